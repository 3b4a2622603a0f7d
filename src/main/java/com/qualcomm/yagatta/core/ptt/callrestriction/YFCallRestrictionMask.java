package com.qualcomm.yagatta.core.ptt.callrestriction;

import com.qualcomm.yagatta.api.ptt.callrestriction.YPCallRestrictionMasks;
import com.qualcomm.yagatta.core.exception.YFException;

/**
 * The masks of an address split by direction, the way the engine (PIC) stores them: services
 * restricted inbound only, outbound only, and in both directions. A service appears in one part
 * only.
 */
public class YFCallRestrictionMask {

    /** All the services a mask may name, MASK_ALERTS to MASK_INSTANT_CALLS */
    private static final int ALL_SERVICES_MASK = 0x00FF;

    private int mInboundOnlyMasks = 0;

    private int mOutboundOnlyMasks = 0;

    private int mInboundAndOutboundMasks = 0;

    public YFCallRestrictionMask() {
    }

    public YFCallRestrictionMask(int inboundOnlyMasks, int outboundOnlyMasks,
        int inboundAndOutboundMasks) {
        mInboundOnlyMasks = inboundOnlyMasks;
        mOutboundOnlyMasks = outboundOnlyMasks;
        mInboundAndOutboundMasks = inboundAndOutboundMasks;
    }

    /**
     * Splits the inbound and outbound masks of an application: services in both go to the
     * inbound-and-outbound part, the others to the inbound-only or outbound-only part.
     *
     * @param ypMasks the masks
     * @throws YFException 1005 when the masks are null or name an unknown service
     */
    public YFCallRestrictionMask(YPCallRestrictionMasks ypMasks) throws YFException {
        if (ypMasks == null) {
            throw new YFException(1005, "masks are null");
        }
        int inMasks = ypMasks.getInBoundCallRestrictionMasks();
        int outMasks = ypMasks.getOutBoundCallRestrictionMasks();
        if (((inMasks | outMasks) & ~ALL_SERVICES_MASK) != 0) {
            throw new YFException(1005, "unknown service in " + ypMasks);
        }
        mInboundAndOutboundMasks = inMasks & outMasks;
        mInboundOnlyMasks = inMasks & ~outMasks;
        mOutboundOnlyMasks = outMasks & ~inMasks;
    }

    public int getInbound_ONLY_Masks() {
        return mInboundOnlyMasks;
    }

    public void setInbound_ONLY_Masks(int masks) {
        mInboundOnlyMasks = masks;
    }

    public int getOutbound_ONLY_Masks() {
        return mOutboundOnlyMasks;
    }

    public void setOutbound_ONLY_Masks(int masks) {
        mOutboundOnlyMasks = masks;
    }

    public int getInboundAndOutbound_ONLY_Masks() {
        return mInboundAndOutboundMasks;
    }

    public void setInboundAndOutbound_ONLY_Masks(int masks) {
        mInboundAndOutboundMasks = masks;
    }

    /**
     * Joins the three parts back into the inbound and outbound masks of an application
     *
     * @return the masks
     */
    public YPCallRestrictionMasks getYpMask() {
        return new YPCallRestrictionMasks(mInboundOnlyMasks | mInboundAndOutboundMasks,
            mOutboundOnlyMasks | mInboundAndOutboundMasks);
    }
}
