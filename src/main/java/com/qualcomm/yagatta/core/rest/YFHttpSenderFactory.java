/*
 * Creates YFHttpSender objects; createSender forwards its four arguments unchanged to the sender
 * constructor and keeps no state.
 */
package com.qualcomm.yagatta.core.rest;

import com.qualcomm.yagatta.core.http.IYFHttp;

/**
 * Factory for the Yagatta sender
 */
public class YFHttpSenderFactory {

    public YFHttpSenderFactory(){
      
    }
   
    public YFHttpSender createSender(YFHttpSender.REQ_TYPE eReqType , YFHttpRequest requestBuilder,
            IYFHttp.HttpQChatAuthOption auth,
            IYFHttp.HttpMessageIntegrityOption naIH){
        return new YFHttpSender(eReqType,requestBuilder,auth,naIH);
    }
}
