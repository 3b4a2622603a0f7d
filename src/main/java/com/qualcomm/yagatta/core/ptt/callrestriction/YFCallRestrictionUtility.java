package com.qualcomm.yagatta.core.ptt.callrestriction;

import com.qualcomm.yagatta.api.common.YPAddress;
import com.qualcomm.yagatta.api.ptt.callrestriction.YPCallRestrictionEntity;
import com.qualcomm.yagatta.api.ptt.callrestriction.YPCallRestrictionMasks;
import com.qualcomm.yagatta.api.ptt.callrestriction.YPCallRestrictionMode;
import com.qualcomm.yagatta.api.ptt.callrestriction.YPCallRestrictionsConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * Conversions between the call restriction types of the applications, the engine and the
 * database.
 */
public class YFCallRestrictionUtility {

    /** Services that concern a single user */
    private static final int USER_SERVICES_MASK = YPCallRestrictionsConstants.MASK_ALERTS
        | YPCallRestrictionsConstants.MASK_DIRECT_CALLS
        | YPCallRestrictionsConstants.MASK_AD_HOC_CALLS
        | YPCallRestrictionsConstants.MASK_PRESENCEONDEMAND
        | YPCallRestrictionsConstants.MASK_AVAILABILITY_INFO
        | YPCallRestrictionsConstants.MASK_INSTANT_CALLS;

    /** Every service, for the internal entry that stands for all contacts */
    private static final int ALL_SERVICES_MASK = USER_SERVICES_MASK
        | YPCallRestrictionsConstants.MASK_GROUP_CALLS
        | YPCallRestrictionsConstants.MASK_CHATROOM_CALLS;

    private YFCallRestrictionUtility() {
    }

    /**
     * Gets the addresses of the entities, in their order
     *
     * @param entities the entities
     * @return the addresses
     */
    public static List<YPAddress> getAddressesFromEntities(List<YPCallRestrictionEntity> entities) {
        List<YPAddress> addresses = new ArrayList<YPAddress>();
        for (YPCallRestrictionEntity entity : entities) {
            addresses.add(entity.getCallRestrictionAddress());
        }
        return addresses;
    }

    /**
     * Makes an entity for each address, with the default masks of the address
     *
     * @param addresses the addresses
     * @return the entities
     */
    public static List<YPCallRestrictionEntity> getYFCallRestrictionEntitiesFromAddresses(
        List<YPAddress> addresses) {
        List<YPCallRestrictionEntity> entities = new ArrayList<YPCallRestrictionEntity>();
        for (YPAddress address : addresses) {
            entities.add(new YPCallRestrictionEntity(address, getDefaultMask(address)));
        }
        return entities;
    }

    /**
     * Gets the masks an address gets when no masks are given: its default services in both
     * directions
     *
     * @param address the address
     * @return the masks
     */
    public static YPCallRestrictionMasks getDefaultMask(YPAddress address) {
        int mask = getDefaultServiceMaskForAddressForBackwardCompatibility(address);
        return new YPCallRestrictionMasks(mask, mask);
    }

    /**
     * Gets the services that an exception of an address restricts, as entries stored before the
     * masks existed restricted them: every service for all contacts (*@*), group calls for a
     * predefined group, chatroom calls for a chatroom and the single user services otherwise.
     *
     * @param address the address
     * @return bitfield of YPCallRestrictionsConstants masks
     */
    public static int getDefaultServiceMaskForAddressForBackwardCompatibility(YPAddress address) {
        if (YFCallRestrictionManager.ALL_CONTACTS.equalsIgnoreCase(address.getFullAddress())) {
            return ALL_SERVICES_MASK;
        }
        if (address.getAddressType() == YPAddress.YPAddressType.YP_ADDR_TYPE_PREDEFINED_GROUP_ADDRESS) {
            return YPCallRestrictionsConstants.MASK_GROUP_CALLS;
        }
        if (address.getAddressType() == YPAddress.YPAddressType.YP_ADDR_TYPE_CHATROOM_ADDRESS) {
            return YPCallRestrictionsConstants.MASK_CHATROOM_CALLS;
        }
        return USER_SERVICES_MASK;
    }

    /**
     * Gets the exception type under which the exceptions of a mode are stored in the database
     *
     * @param mode the mode
     * @return the exception type
     */
    public static YFCallrestrictionExceptionType getExceptionTypeForDB(YPCallRestrictionMode mode) {
        if (mode == YPCallRestrictionMode.ALLOW) {
            return YFCallrestrictionExceptionType.ALLOW_MODE_EXCEPTION;
        }
        if (mode == YPCallRestrictionMode.DENY) {
            return YFCallrestrictionExceptionType.DENY_MODE_EXCEPTION;
        }
        return YFCallrestrictionExceptionType.UNKNOWN;
    }
}
