package com.qualcomm.yagatta.core.servicemanager;

import com.qualcomm.yagatta.core.servicemanager.clientconfig.ClientConfigEvent;
import com.qualcomm.yagatta.core.servicemanager.deviceconfig.DeviceConfigEvent;
import com.qualcomm.yagatta.core.servicemanager.regmanager.RegManagerEvent;

/**
 *
 * - Enum declares the events from other sources
 *      - DeviceConfig Events
 *      - ClientConfig Events
 *      - RegManager Events
 *      - Internal Events
 *
 * - Has functions to convert Device Config Event -> Service Manager Event
 * - Has functions to convert ClientConfig Event -> Service Manager Event
 * - Has functions to convert Regmanager Event -> Service Manager Event
 *
 */

public enum YFServiceManagerInternalEvent {
    // Events from UI
    START_EVENT           			   (YFServiceManagerInternalEvent.INTERNAL_EVENT_BASE + 0x0000),
    CONNECT_EVENT                      (YFServiceManagerInternalEvent.INTERNAL_EVENT_BASE + 0x0001),
    DISCONNECT_EVENT                   (YFServiceManagerInternalEvent.INTERNAL_EVENT_BASE + 0x0002),
    QUICK_DISCONNECT_EVENT             (YFServiceManagerInternalEvent.INTERNAL_EVENT_BASE + 0x0003),
    
    // Events from DeviceConfig
    PIC_NOT_LOADED_EVENT              (YFServiceManagerInternalEvent.DEVICE_CONFIG_EVENT_BASE + 0x0000),
    PIC_LOADED_EVENT                  (YFServiceManagerInternalEvent.DEVICE_CONFIG_EVENT_BASE + 0x0001),
    // ClientConfig Events
    PROV_FAILED_EVENT                 (YFServiceManagerInternalEvent.CLIENT_CONFIG_EVENT_BASE + 0x0000),
    PROV_COMPLETED_EVENT              (YFServiceManagerInternalEvent.CLIENT_CONFIG_EVENT_BASE + 0x0001),
    // RegManager Events
    ONLINE_EVENT                      (YFServiceManagerInternalEvent.REGMANAGER_EVENT_BASE + 0x0000),
    OFFLINE_EVENT                     (YFServiceManagerInternalEvent.REGMANAGER_EVENT_BASE + 0x0001),
    ONLINE_REFRESH_EVENT              (YFServiceManagerInternalEvent.REGMANAGER_EVENT_BASE + 0x0002),
    GROUP_UPDATE_EVENT                (YFServiceManagerInternalEvent.REGMANAGER_EVENT_BASE + 0x0003),
	
    // Events Generated as Response for Platform Bootup Start
    SERVICE_INITIALIZED_SUCCESS       (YFServiceManagerInternalEvent.PLATFORM_BOOTUP_EVENT_BASE + 0x0000),
    SERVICE_INITIALIZATION_FAILED     (YFServiceManagerInternalEvent.PLATFORM_BOOTUP_EVENT_BASE + 0x0001),
    /**
     * 0xFFFF lies outside every group range and marks a source event with no mapping.
     */
    UNKNOWN_EVENT                     (0xFFFF);
    

    /**
     * Each group gets its own base, and the value is base plus offset; for example CONNECT_EVENT
     * is 0x0100 + 1 = 0x0101. Offsets must stay below 0x100 so that REGMANAGER (0x0800) and
     * PLATFORM_BOOTUP (0x0900) do not overlap.
     */
    private static final int INTERNAL_EVENT_BASE = 0x0100;
    private static final int DEVICE_CONFIG_EVENT_BASE = 0x0200;
    private static final int CLIENT_CONFIG_EVENT_BASE = 0x0400;
    private static final int REGMANAGER_EVENT_BASE = 0x0800;
    private static final int PLATFORM_BOOTUP_EVENT_BASE = 0x0900;

    /**
     * The bases must remain compile-time constants. The enum constants are built before other
     * static fields are initialized, so any other kind of value would still read as 0 here.
     */
    private int mValue;
    
    YFServiceManagerInternalEvent(int value) {
        mValue = value;
    }
    
    /**
     * This method Translates DeviceConfig Event -> Service Manager Event
     * @param event --> DeviceConfig Events
     * @return YFServiceManagerInternalEvent --> Service Manager Events
     */

    public static YFServiceManagerInternalEvent convertFrom(DeviceConfigEvent event) {
        // Source values not listed map to UNKNOWN_EVENT, and a null event throws
        // NullPointerException at the switch.
        YFServiceManagerInternalEvent e = UNKNOWN_EVENT;
        switch (event) {
            case DEVICE_NOT_READY:
                e = PIC_NOT_LOADED_EVENT;
                break;
            case DEVICE_READY:
                e = PIC_LOADED_EVENT;
                break;
            default:
                break;
        }
        return e;
    }

    /**
     * This method Translates ClientConfig Event -> Service Manager Event
     * @param event --> ClientConfig Events
     * @return YFServiceManagerInternalEvent --> Service Manager Events
     */

    public static YFServiceManagerInternalEvent convertFrom(ClientConfigEvent event) {
        YFServiceManagerInternalEvent e = UNKNOWN_EVENT;
        switch (event) {
            case CLIENT_SERVICE_INITIALIZED_SUCCESSFULLY:
                e = SERVICE_INITIALIZED_SUCCESS;
                break;
            case CLIENT_SERVICE_INITIALIZATION_FAILED:
                e = SERVICE_INITIALIZATION_FAILED;
                break;
            // A client that is not ready is treated as a provisioning failure, which leads to the
            // offline handling in the manager.
            case CLIENT_NOT_READY:
                e = PROV_FAILED_EVENT;
                break;
            case CLIENT_PROVISIONING_COMPLETED:
                e = PROV_COMPLETED_EVENT;
                break;
             default:
                break;
        }
        return e;
    }

    /**
     * This method Translates RegManager Event -> Service Manager Event
     * @param event --> RegManager Events
     * @return YFServiceManagerInternalEvent --> Service Manager Events
     */

    public static YFServiceManagerInternalEvent convertFrom(RegManagerEvent event) {
        YFServiceManagerInternalEvent e = UNKNOWN_EVENT;
        switch (event) {
            case OFFLINE:
                e = OFFLINE_EVENT;
                break;
            case ONLINE:
                e = ONLINE_EVENT;
                break;
            case ONLINE_REFRESH:
                e = ONLINE_REFRESH_EVENT;
                break;
            case GROUP_UPDATE:
                e = GROUP_UPDATE_EVENT;
                break;
            default:
                break;
        }
        return e;
    }
}
