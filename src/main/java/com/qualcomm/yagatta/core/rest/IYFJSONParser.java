/*
 * Contract for parsers that decode a response body, given an HTTP status hint.
 */
package com.qualcomm.yagatta.core.rest;

import com.qualcomm.yagatta.core.exception.YFJSONParsingException;

public interface IYFJSONParser {
    void parse(int returnCodeHint, byte[] body) throws YFJSONParsingException;
}
