package com.qualcomm.yagatta.core.http.exception;

import com.qualcomm.yagatta.core.exception.YFRuntimeException;

/**
 * An HTTP exception.
 *
 */
public class YFHttpException extends YFRuntimeException {
	private static final long serialVersionUID = -1800579640502441201L;

	/**
	 * The constructor.
	 * 
	 * @param exceptionCode The exception code.
	 */
	public YFHttpException(int exceptionCode) {
		super(exceptionCode);
	}
}
