/*
 * Sorts call-restriction entities into user and group lists while enforcing a separate cap on how
 * many restrictions each category may hold. Group entries are those with a chatroom or
 * predefined-group address; all others count as user entries. An entity's weight is the number of
 * its mask categories that are set (inbound only, outbound only, both), so one entity can use up
 * to three restrictions, and an entity with no mask set is left out. Admitted entities are also
 * kept in the combined list in input order; the remove methods adjust only the per-category lists
 * and counts.
 */
package com.qualcomm.yagatta.core.ptt.callrestriction;

import com.qualcomm.yagatta.api.common.YPAddress;
import com.qualcomm.yagatta.api.ptt.callrestriction.YPCallRestrictionEntity;
import com.qualcomm.yagatta.api.ptt.callrestriction.YPCallRestrictionMasks;
import com.qualcomm.yagatta.core.exception.YFException;
import com.qualcomm.yagatta.core.utility.YFLog;

import java.util.ArrayList;
import java.util.List;

public class YFCallRestrictionList {
	private static final String TAG = YFCallRestrictionList.class.getSimpleName();
	
	/**
	 * Weighted totals, not entry counts: each sums the mask weights of the admitted entities.
	 */
	private int userRestrictionsCount = 0;
	private int groupRestrictionsCount = 0;

	/**
	 * Holds every admitted entity in input order; the remove methods below do not change it.
	 */
	private List<YPCallRestrictionEntity> restrictionsList;
	
	private List<YPCallRestrictionEntity> userRestrictionsList;
	private List<YPCallRestrictionEntity> groupRestrictionsList;
	
	/**
	 * Uses the manager's maximum user and group counts as the caps.
	 */
	public YFCallRestrictionList(List<YPCallRestrictionEntity> addresses) throws IllegalArgumentException {
		if (addresses == null) {
			throw new IllegalArgumentException("invalid address list");
		}
		restrictionsList = new ArrayList<YPCallRestrictionEntity>();
		initEntities(addresses, getMaximumUsersRestrictionsCount(), getMaximumGroupRestrictionsCount()); 
	}
	
	/**
	 * The caps come from the caller instead of from the manager.
	 */
	public YFCallRestrictionList(List<YPCallRestrictionEntity> addresses, int availableUserCount, int availableGroupCount) throws IllegalArgumentException {
		if (addresses == null) {
			throw new IllegalArgumentException("invalid address list");
		}
		restrictionsList = new ArrayList<YPCallRestrictionEntity>();
		initEntities(addresses, availableUserCount, availableGroupCount);
	}
	
	private void initEntities(List<YPCallRestrictionEntity> entities, int availableUserCount, int availableGroupCount) {
		userRestrictionsList = new ArrayList<YPCallRestrictionEntity>();
		groupRestrictionsList = new ArrayList<YPCallRestrictionEntity>();

		boolean bAdded = false;
		for(YPCallRestrictionEntity entity : entities) {
			bAdded = false;
			YPAddress address = entity.getCallRestrictionAddress();
			// User and group entries are capped separately; an entity that fails its cap or mask
			// check is dropped from every list.
			if (isGroupAddress(address)) {
				bAdded = processAddingNewGroupAddress(availableGroupCount, entity);
			} else {
				bAdded = processAddingNewUserAddress(availableUserCount, entity);
			}
			if (bAdded) {
				restrictionsList.add(entity);
			}
		}
	}
	
	protected boolean processAddingNewUserAddress(int availableUserCount,
			YPCallRestrictionEntity entity) {
		boolean bAdded = false;
		// The cap is compared with the count before this entity is added, so the total can pass
		// it: with a cap of 5 and a count of 4, a weight-3 entity brings the count to 7.
		if (availableUserCount > userRestrictionsCount) {
			YPCallRestrictionMasks ypMasks = entity.getCallRestrictionMasks();
			
			// Limit the reach of this call restrictions masks
			YFCallRestrictionMask yfMasks = null;
			try {
				yfMasks = new YFCallRestrictionMask(ypMasks);
				int userRestrictionsCountLocal = getRestrictionsCountForPIC(yfMasks);
				if (userRestrictionsCountLocal > 0) {
					userRestrictionsList.add(entity);
					userRestrictionsCount += userRestrictionsCountLocal;
					bAdded = true;
				}
			} catch (YFException e) {
				e.printStackTrace();
				YFLog.e(TAG, "Mask for user address " + entity.getCallRestrictionAddress() + " issue: " + e.getMessage());
			}
		}
		return bAdded;
	}
	
	protected boolean processAddingNewGroupAddress(
			int availableGroupCount, YPCallRestrictionEntity entity) {
		boolean bAdded = false;
		if (availableGroupCount > groupRestrictionsCount) {
			YPCallRestrictionMasks ypMasks = entity.getCallRestrictionMasks();
			
			// Limit the reach of this call restrictions masks
			YFCallRestrictionMask yfMasks = null;
			try {
				yfMasks = new YFCallRestrictionMask(ypMasks);
				int groupRestrictionsCountLocal = getRestrictionsCountForPIC(yfMasks);
				if (groupRestrictionsCountLocal > 0) {
					groupRestrictionsCount += groupRestrictionsCountLocal;
					// ArrayList.add returns true, so bAdded ends up true here just as in the user
					// path.
					bAdded = groupRestrictionsList.add(entity);
				}
			} catch (YFException e) {
				e.printStackTrace();
				YFLog.e(TAG, "Mask for group address " + entity.getCallRestrictionAddress() + " issue: " + e.getMessage());
			}
		}
		return bAdded;
	}

	/**
	 * Recomputes the weight from the entity's current masks and subtracts it only if an equal
	 * entity was found and removed from the user list; a weight-0 entity is never removed.
	 */
	protected boolean processRemovingUserAddress(YPCallRestrictionEntity entity) {
		boolean bRemoved = false;
		YPCallRestrictionMasks ypMasks = entity.getCallRestrictionMasks();
		// Limit the reach of this call restrictions masks
		YFCallRestrictionMask yfMasks = null;
		try {
			yfMasks = new YFCallRestrictionMask(ypMasks);
			int userRestrictionsCountLocal = getRestrictionsCountForPIC(yfMasks);
			if (userRestrictionsCountLocal > 0) {
				bRemoved = userRestrictionsList.remove(entity);
				if (bRemoved) {
					userRestrictionsCount -= userRestrictionsCountLocal;
				}
			}
		} catch (YFException e) {
			e.printStackTrace();
			YFLog.e(TAG, "Mask for group address " + entity.getCallRestrictionAddress() + " issue: " + e.getMessage());
		}
		return bRemoved;
	}
	

	/**
	 * Same as the user case, applied to the group list and count.
	 */
	protected boolean processRemovingGroupAddress(YPCallRestrictionEntity entity) {
		boolean bRemoved = false;
		YPCallRestrictionMasks ypMasks = entity.getCallRestrictionMasks();
		// Limit the reach of this call restrictions masks
		YFCallRestrictionMask yfMasks = null;
		try {
			yfMasks = new YFCallRestrictionMask(ypMasks);
			int groupRestrictionsCountLocal = getRestrictionsCountForPIC(yfMasks);
			if (groupRestrictionsCountLocal > 0) {
				bRemoved = groupRestrictionsList.remove(entity);
				if (bRemoved) {
					groupRestrictionsCount -= groupRestrictionsCountLocal;
				}
			}
		} catch (YFException e) {
			e.printStackTrace();
			YFLog.e(TAG, "Mask for group address " + entity.getCallRestrictionAddress() + " issue: " + e.getMessage());
		}
		return bRemoved;
	}

	/**
	 * Counts how many of the three mask categories are non-zero, giving 0 to 3; for example,
	 * inbound-only and both-ways set gives 2.
	 */
	protected int getRestrictionsCountForPIC(YFCallRestrictionMask yfMasks) {
		int restrictionsCountLocal = 0;
		if (yfMasks.getInbound_ONLY_Masks() != 0) restrictionsCountLocal++;
		if (yfMasks.getOutbound_ONLY_Masks() != 0) restrictionsCountLocal++;
		if (yfMasks.getInboundAndOutbound_ONLY_Masks() != 0) restrictionsCountLocal++;
		return restrictionsCountLocal;
	}

	private boolean isGroupAddress(YPAddress address) {
		if (address.getAddressType() == YPAddress.YPAddressType.YP_ADDR_TYPE_CHATROOM_ADDRESS
				|| address.getAddressType() == YPAddress.YPAddressType.YP_ADDR_TYPE_PREDEFINED_GROUP_ADDRESS) {
			return true;
		}
		return false;
	}

	/**
	 * Returns the internal list itself, so changes made by the caller change this object.
	 */
	public List<YPCallRestrictionEntity> getAllRestrictions() {
		return restrictionsList;
	}
	
	public List<YPCallRestrictionEntity> getUserRestrictions() {
		return userRestrictionsList;
	}
	
	public List<YPCallRestrictionEntity> getGroupRestrictions() {
		return groupRestrictionsList;
	}
	
	public int getTotalRestrictionsCount() {
		return userRestrictionsCount + groupRestrictionsCount;
	}
	
	public int getUserRestrictionsCount() {
		return userRestrictionsCount;
	}
	
	public int getGroupRestrictionsCount() {
		return groupRestrictionsCount;
	}
	
	/**
	 * Measured against the manager's maximum even when the constructor was given other caps, and
	 * negative once the count has passed that maximum.
	 */
	public int getAvailableUserRestrictionsCount() {
		return getMaximumUsersRestrictionsCount() - userRestrictionsCount;
	}
	
	public int getAvailableGroupRestrictionsCount() {
		return getMaximumGroupRestrictionsCount() - groupRestrictionsCount;
	}
	
	protected int getMaximumUsersRestrictionsCount() {
		return YFCallRestrictionManager.getInstance().getMaxUserRestrictionsCount();
	}
	
	protected int getMaximumGroupRestrictionsCount() {
		return YFCallRestrictionManager.getInstance().getMaxGroupRestrictionsCount();
	}
}
