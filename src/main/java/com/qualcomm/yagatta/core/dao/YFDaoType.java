/*
 * Names the two native sources, messages and calls, each paired with the shared preference key
 * that getSharedPrefKey returns.
 */
package com.qualcomm.yagatta.core.dao;

enum YFDaoType {
    MMSSMS("mmssmsKey"),
    CALL("callKey");

    private String sharedPrefKey;
    
    YFDaoType(String sharedPrefKey){
        this.sharedPrefKey = sharedPrefKey;
    }

    String getSharedPrefKey(){
        return this.sharedPrefKey;
    }
}
