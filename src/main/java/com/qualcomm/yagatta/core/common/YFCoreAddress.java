package com.qualcomm.yagatta.core.common;

/**
 * Address of a user or group as the core hands it from the engine to the notifiers.
 */
public class YFCoreAddress {

    /**
     * Kind of address. The order matches YPAddress.YPAddressType, which the notifiers map by
     * ordinal.
     */
    public enum YFCoreAddressType {
        YF_ADDR_TYPE_UNSPECIFIED,
        YF_ADDR_TYPE_USER_ADDRESS,
        YF_ADDR_TYPE_PREDEFINED_GROUP_ADDRESS,
        YF_ADDR_TYPE_CHATROOM_ADDRESS
    }

    public String userName = null;
    public String domainName = null;
    public YFCoreAddressType addressType = YFCoreAddressType.YF_ADDR_TYPE_UNSPECIFIED;
}
