package com.qualcomm.yagatta.core.conversation;

import com.qualcomm.yagatta.api.common.YPParcelableLong;
import com.qualcomm.yagatta.api.common.YPTarget;
import com.qualcomm.yagatta.api.mediashare.YPTTLInfo;

import java.util.List;

/**
 * Chosen per mime type by forwardItem, which first checks that the item exists, belongs to the
 * calling app and is a data share.
 */
public interface IYFMimeTypeForwarder {
	/**
	 * This function is to be implemented by the MimeType classes that 
	 * want to support forward.
	 * 
	 * @param mediaShareItemIdToForward item id of history entry which needs to be forwarded
	 * @param yptarget target address 
	 * @param yptttlInfo TTL information for the forwarded item
	 * @param outItemIds item id of newly stored (newly forwarded) history entry
	 * @return status code of the forward operation
	 */
	public int forward(long mediaShareItemIdToForward,
			YPTarget yptarget, YPTTLInfo yptttlInfo,
			List<YPParcelableLong> outItemIds);
}
