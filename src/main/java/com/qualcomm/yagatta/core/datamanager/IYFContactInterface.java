/*
 * Declares operations on contacts and contact groups that take YPContact values, for adding,
 * editing, removing, grouping, favoriting, listing and logging calls. Most methods return an int
 * and leave its meaning to the implementation. The noSynch flag on add, create-group and
 * edit-group calls is passed through unchanged.
 */
package com.qualcomm.yagatta.core.datamanager;

import com.qualcomm.yagatta.api.common.YPContact;
import com.qualcomm.yagatta.api.common.YPContactType;

import java.util.List;

public interface IYFContactInterface
{
	public int addContact(final YPContact contact,final boolean noSynch);
	public int editAddress(final YPContact yfcontact,final String address);
	public int editDomain(final YPContact yfcontact,final String address);
	public int markContactAsFavorite(final YPContact yfcontact,final boolean makeFavorite);
	public int removeContact(final List<YPContact> yfcontactList);
	public int createGroup(final List<YPContact> yfcontactList, final String groupname,final boolean noSynch);
	/**
	 * The target group is passed as a YPContact, alongside the member list and the new name.
	 */
	public int editGroup(YPContact yfcontact,List<YPContact> yfcontactList, String groupName,final boolean noSynch);
	public boolean isExistingYFContact(YPContact yfcontact);
	public YPContactType getContactType(YPContact yfcontact);
	public YPContact createYFContact(String userid, String domainname);
	
	/**
	 * The boolean selects blacklisted entries instead of ordinary ones, and the result comes back
	 * as an int, not as a list.
	 */
	public int listAllDirectYFContacts(boolean isBlackList);
	public int listAllGroupsYFContacts(boolean isBlackList);
	
	public int updateContactLog(YPContact yfcontact, long startTime, long endTime);
}
