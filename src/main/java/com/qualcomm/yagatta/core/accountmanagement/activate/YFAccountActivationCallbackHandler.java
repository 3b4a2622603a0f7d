/*
 * Turns the server's reply to an account activation into a single callback on the listener. A
 * non-null success body goes to the shared YFUserAccount instance for parsing; the handler then
 * sets the provisioning sync type to partial sync and reports success. A parse error or a null
 * body reports failure code 1001. A failure reply is decoded with YFJSONError, and that error code
 * is passed on.
 */
package com.qualcomm.yagatta.core.accountmanagement.activate;

import android.content.Context;

import com.android.qualcomm.qchat.prov.QCIProvResponseCodeType;
import com.qualcomm.yagatta.core.accountmanagement.create.YFUserAccount;
import com.qualcomm.yagatta.core.adkservice.YFCore;
import com.qualcomm.yagatta.core.exception.YFJSONParsingException;
import com.qualcomm.yagatta.core.rest.YFJSONError;
import com.qualcomm.yagatta.core.rest.YFRestCallbackHandler;
import com.qualcomm.yagatta.core.servicemanager.prov.Prov;
import com.qualcomm.yagatta.core.utility.IYFAsyncronousOperationListener;
import com.qualcomm.yagatta.core.utility.YFLog;

import java.util.HashMap;

public class YFAccountActivationCallbackHandler extends YFRestCallbackHandler<Object>
{

    private IYFAsyncronousOperationListener listener;
    private Context context;

    public YFAccountActivationCallbackHandler(IYFAsyncronousOperationListener listener)
    {
        context = YFCore.getInstance().getApplicationContext();
        this.listener = listener;
    }
    /*
     * (non-Javadoc)
     * @see com.qualcomm.yagatta.core.rest.YFRestCallbackHandler#successResponse(int, java.lang.Object,java.util.HashMap)
     */
    @Override
    public void successResponse(int statusCode, Object t, HashMap<String, String> headers)
    {
        if (null != t)
        {
            YFLog.d("YFUserAccount", "Account activation success");
            YFUserAccount userAccount = YFUserAccount.getInstance();
            try
            {
                // The body is cast to byte[], so this handler expects raw response bytes from the
                // HTTP layer.
                userAccount.parseAccountActivation(statusCode, (byte[]) t);
            }
            catch (YFJSONParsingException e)
            {
                YFLog.d("YFUserAccount", "Account activation parse failure");
                e.printStackTrace();                
                listener.asyncOperationFailed(1001);               
                // Returning here keeps the provisioning state untouched and gives the listener
                // only the failure callback.
                return;
            }
            Prov prov = Prov.getInstance();
            // The sync type changes only after a successful parse.
            prov.setProvSyncType(QCIProvResponseCodeType.QCI_PROV_RESPCODE_PARTIAL_SYNC);                        
            listener.asyncOperationSucceeded();
        }
        else
        {
            YFLog.e("YFRestCallbackHandler","Null response");            
            listener.asyncOperationFailed(1001);            
        }

    }

    /*
     * (non-Javadoc)
     * @see com.qualcomm.yagatta.core.rest.YFRestCallbackHandler#failureResponse(int, java.lang.Object)
     */
    @Override
    public void failureResponse(int statusCode, Object t)
    {
        YFJSONError parser = new YFJSONError();
        parser.parse(statusCode, (byte[]) t);
        int error = parser.getCode();
        String reason = parser.getMessage();        
        YFLog.d("YFRestCallbackHandler", "Error: " + error + " Reason: " + reason);
        // The listener gets the error code parsed from the response body, not the HTTP status
        // code.
        listener.asyncOperationFailed(error);

    }
}
