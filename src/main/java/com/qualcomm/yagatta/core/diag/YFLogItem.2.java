package com.qualcomm.yagatta.core.diag;

import com.qualcomm.yagatta.api.common.YPAddress;
import com.qualcomm.yagatta.api.ptt.call.YPPttCallGroupMember;
import com.qualcomm.yagatta.api.ptt.call.YPPttCallGroupMemberStatus;
import com.qualcomm.yagatta.core.adkprov.ADKProv;
import com.qualcomm.yagatta.core.adkservice.YFClientProperties;
import com.qualcomm.yagatta.core.utility.YFLog;

import java.io.ByteArrayOutputStream;
import java.util.List;

/**
 * Formats PTT call events two ways: as a text block through YFLog, and as a packed binary log item
 * handed to YFDiagManager. Each public method covers one event type and writes its fields in the
 * same order to both outputs.
 */
public class YFLogItem
{
	/**
	 * When this is null, every method still writes its text block but skips the binary item.
	 */
	private YFDiagManager                 mDiagMgr = null;

	/**
	 * Logs a missed call as item 6054: int 0, eMissedReason, CallType, originatorAddress, then
	 * callId. The byte layout is fixed only by the order of the pack calls, so reordering or
	 * inserting a field changes what item 6054 contains.
	 */
	public void YPPTTCall_EVENT_CALL_MISSED_v0(int eMissedReason,int CallType,YPAddress originatorAddress,long callId)
	{
		try
		{
			// The text block is written on every call, whatever the provisioning flag or manager
			// state below.
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: YPPTTCall_EVENT_CALL_MISSED_v0");
			YFDiagUtil.print_YPError_ENUM("YFLogItem", "eMissedReason",eMissedReason);
			YFDiagUtil.print_YPPttCallType_ENUM("YFLogItem", "CallType",CallType);
			YFDiagUtil.print_YPAddress("YFLogItem", "originatorAddress",originatorAddress);
			YFDiagUtil.print_long("YFLogItem", "callId",callId);
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
			// Binary logging needs provisioning flag "3061" set. The flag is read again on each
			// event, so a change takes effect on the next one.
			if (ADKProv.getProvBoolean("3061"))
			{
				// The null check comes first so getYPDiagStatus is never called on a missing
				// manager. A status code of 2 suppresses the binary item.
				if ((null != mDiagMgr) && (2 != mDiagMgr.getYPDiagStatus().getDiagStatusCode()))
				{
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					// Every item in this class starts with this int 0 before its own fields. Keep
					// it when adding an event so all layouts share the same prefix.
					YFDiagUtil.pack_int("YFLogItem", baos, 0);
					YFDiagUtil.pack_int("YFLogItem", baos,eMissedReason);
					YFDiagUtil.pack_int("YFLogItem", baos,CallType);
					YFDiagUtil.pack_YPAddress("YFLogItem", baos,originatorAddress);
					YFDiagUtil.pack_long("YFLogItem", baos,callId);
					// The item number is passed with the constant 4. Each method here uses its own
					// number, 6054 through 6066 in declaration order.
					mDiagMgr.writeLogItem(6054,4, baos);
				}
			}
		} catch (Exception e)
		{
			// Any failure while printing or packing is logged and swallowed, so it never reaches
			// the caller. If packing throws, the partly filled stream is never written. getMessage
			// may return null, which prints as "null".
			YFLog.e("YFLogItem","Exception in Diag: "+e.getMessage());				
			e.printStackTrace();
		}
	}

	/**
	 * Logs an incoming call as item 6055: int 0, CallType, originator, target, callId, then
	 * bAllowAddMember.
	 */
	public void YPPTTCall_EVENT_CALL_RECEIVED_v0(int CallType,YPAddress originatorAddress,YPAddress targetAddress,long callId,boolean bAllowAddMember)
	{
		try
		{
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: YPPTTCall_EVENT_CALL_RECEIVED_v0");
			YFDiagUtil.print_YPPttCallType_ENUM("YFLogItem", "CallType",CallType);
			YFDiagUtil.print_YPAddress("YFLogItem", "originatorAddress",originatorAddress);
			YFDiagUtil.print_YPAddress("YFLogItem", "targetAddress",targetAddress);
			YFDiagUtil.print_long("YFLogItem", "callId",callId);
			YFDiagUtil.print_boolean("YFLogItem", "bAllowAddMember",bAllowAddMember);
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
			if (ADKProv.getProvBoolean("3061"))
			{
				if ((null != mDiagMgr) && (2 != mDiagMgr.getYPDiagStatus().getDiagStatusCode()))
				{
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					YFDiagUtil.pack_int("YFLogItem", baos, 0);
					YFDiagUtil.pack_int("YFLogItem", baos,CallType);
					YFDiagUtil.pack_YPAddress("YFLogItem", baos,originatorAddress);
					YFDiagUtil.pack_YPAddress("YFLogItem", baos,targetAddress);
					YFDiagUtil.pack_long("YFLogItem", baos,callId);
					YFDiagUtil.pack_boolean("YFLogItem", baos,bAllowAddMember);
					mDiagMgr.writeLogItem(6055,4, baos);
				}
			}
		} catch (Exception e)
		{
			YFLog.e("YFLogItem","Exception in Diag: "+e.getMessage());				
			e.printStackTrace();
		}
	}

	/**
	 * Logs call setup progress as item 6056: two longs after the leading 0. expectedDelay is
	 * passed through unchanged, in whatever unit the caller uses.
	 */
	public void YPPTTCall_EVENT_CALL_SETUP_IN_PROGRESS_v0(long callId,long expectedDelay)
	{
		try
		{
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: YPPTTCall_EVENT_CALL_SETUP_IN_PROGRESS_v0");
			YFDiagUtil.print_long("YFLogItem", "callId",callId);
			YFDiagUtil.print_long("YFLogItem", "expectedDelay",expectedDelay);
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
			if (ADKProv.getProvBoolean("3061"))
			{
				if ((null != mDiagMgr) && (2 != mDiagMgr.getYPDiagStatus().getDiagStatusCode()))
				{
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					YFDiagUtil.pack_int("YFLogItem", baos, 0);
					YFDiagUtil.pack_long("YFLogItem", baos,callId);
					YFDiagUtil.pack_long("YFLogItem", baos,expectedDelay);
					mDiagMgr.writeLogItem(6056,4, baos);
				}
			}
		} catch (Exception e)
		{
			YFLog.e("YFLogItem","Exception in Diag: "+e.getMessage());				
			e.printStackTrace();
		}
	}

	/**
	 * Logs item 6057: the reason int, then callId.
	 */
	public void YPPTTCall_EVENT_CONVERSION_TO_INSTANT_CALL_MISSED_v0(int eMissedReason,long callId)
	{
		try
		{
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: YPPTTCall_EVENT_CONVERSION_TO_INSTANT_CALL_MISSED_v0");
			YFDiagUtil.print_YPError_ENUM("YFLogItem", "eMissedReason",eMissedReason);
			YFDiagUtil.print_long("YFLogItem", "callId",callId);
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
			if (ADKProv.getProvBoolean("3061"))
			{
				if ((null != mDiagMgr) && (2 != mDiagMgr.getYPDiagStatus().getDiagStatusCode()))
				{
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					YFDiagUtil.pack_int("YFLogItem", baos, 0);
					YFDiagUtil.pack_int("YFLogItem", baos,eMissedReason);
					YFDiagUtil.pack_long("YFLogItem", baos,callId);
					mDiagMgr.writeLogItem(6057,4, baos);
				}
			}
		} catch (Exception e)
		{
			YFLog.e("YFLogItem","Exception in Diag: "+e.getMessage());				
			e.printStackTrace();
		}
	}

	/**
	 * Logs item 6058: only callId follows the leading 0.
	 */
	public void YPPTTCall_EVENT_CONVERSION_TO_INSTANT_CALL_REQUEST_RECEIVED_v0(long callId)
	{
		try
		{
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: YPPTTCall_EVENT_CONVERSION_TO_INSTANT_CALL_REQUEST_RECEIVED_v0");
			YFDiagUtil.print_long("YFLogItem", "callId",callId);
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
			if (ADKProv.getProvBoolean("3061"))
			{
				if ((null != mDiagMgr) && (2 != mDiagMgr.getYPDiagStatus().getDiagStatusCode()))
				{
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					YFDiagUtil.pack_int("YFLogItem", baos, 0);
					YFDiagUtil.pack_long("YFLogItem", baos,callId);
					mDiagMgr.writeLogItem(6058,4, baos);
				}
			}
		} catch (Exception e)
		{
			YFLog.e("YFLogItem","Exception in Diag: "+e.getMessage());				
			e.printStackTrace();
		}
	}

	/**
	 * Logs item 6059. callId is packed before the status here, unlike the missed-call items where
	 * the enum comes first.
	 */
	public void YPPTTCall_EVENT_CONVERSION_TO_INSTANT_CALL_STATUS_v0(long callId,int callConversionStatus)
	{
		try
		{
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: YPPTTCall_EVENT_CONVERSION_TO_INSTANT_CALL_STATUS_v0");
			YFDiagUtil.print_long("YFLogItem", "callId",callId);
			YFDiagUtil.print_YPCallConversionStatus_ENUM("YFLogItem", "callConversionStatus",callConversionStatus);
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
			if (ADKProv.getProvBoolean("3061"))
			{
				if ((null != mDiagMgr) && (2 != mDiagMgr.getYPDiagStatus().getDiagStatusCode()))
				{
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					YFDiagUtil.pack_int("YFLogItem", baos, 0);
					YFDiagUtil.pack_long("YFLogItem", baos,callId);
					YFDiagUtil.pack_int("YFLogItem", baos,callConversionStatus);
					mDiagMgr.writeLogItem(6059,4, baos);
				}
			}
		} catch (Exception e)
		{
			YFLog.e("YFLogItem","Exception in Diag: "+e.getMessage());				
			e.printStackTrace();
		}
	}

	/**
	 * Logs item 6060. All three floor ints are packed every time, so the layout does not vary with
	 * FloorStatus.
	 */
	public void YPPTTCall_EVENT_FLOOR_STATUS_INFO_v0(int FloorStatus,int FloorDeniedReason,int FloorRevokedReason,YPAddress SpeakerAddress,long callId)
	{
		try
		{
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: YPPTTCall_EVENT_FLOOR_STATUS_INFO_v0");
			YFDiagUtil.print_YPPttFloorStatus_ENUM("YFLogItem", "FloorStatus",FloorStatus);
			YFDiagUtil.print_YPPttFloorDeniedReason_ENUM("YFLogItem", "FloorDeniedReason",FloorDeniedReason);
			YFDiagUtil.print_YPPttFloorRevokedReason_ENUM("YFLogItem", "FloorRevokedReason",FloorRevokedReason);
			YFDiagUtil.print_YPAddress("YFLogItem", "SpeakerAddress",SpeakerAddress);
			YFDiagUtil.print_long("YFLogItem", "callId",callId);
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
			if (ADKProv.getProvBoolean("3061"))
			{
				if ((null != mDiagMgr) && (2 != mDiagMgr.getYPDiagStatus().getDiagStatusCode()))
				{
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					YFDiagUtil.pack_int("YFLogItem", baos, 0);
					YFDiagUtil.pack_int("YFLogItem", baos,FloorStatus);
					YFDiagUtil.pack_int("YFLogItem", baos,FloorDeniedReason);
					YFDiagUtil.pack_int("YFLogItem", baos,FloorRevokedReason);
					YFDiagUtil.pack_YPAddress("YFLogItem", baos,SpeakerAddress);
					YFDiagUtil.pack_long("YFLogItem", baos,callId);
					mDiagMgr.writeLogItem(6060,4, baos);
				}
			}
		} catch (Exception e)
		{
			YFLog.e("YFLogItem","Exception in Diag: "+e.getMessage());				
			e.printStackTrace();
		}
	}

	/**
	 * Logs item 6061. memberCount is taken as given and packed ahead of the list. Nothing here
	 * checks it against the size of memberList.
	 */
	public void YPPTTCall_EVENT_GET_MEMBERS_LIST_v0(YPAddress groupAddress,long callId,boolean bMemberListTruncated,int memberCount,List<YPPttCallGroupMember> memberList)
	{
		try
		{
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: YPPTTCall_EVENT_GET_MEMBERS_LIST_v0");
			YFDiagUtil.print_YPAddress("YFLogItem", "groupAddress",groupAddress);
			YFDiagUtil.print_long("YFLogItem", "callId",callId);
			YFDiagUtil.print_boolean("YFLogItem", "bMemberListTruncated",bMemberListTruncated);
			YFDiagUtil.print_int("YFLogItem", "memberCount",memberCount);
			YFDiagUtil.print_List_YPPttCallGroupMember("YFLogItem", "memberList",memberList);
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
			if (ADKProv.getProvBoolean("3061"))
			{
				if ((null != mDiagMgr) && (2 != mDiagMgr.getYPDiagStatus().getDiagStatusCode()))
				{
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					YFDiagUtil.pack_int("YFLogItem", baos, 0);
					YFDiagUtil.pack_YPAddress("YFLogItem", baos,groupAddress);
					YFDiagUtil.pack_long("YFLogItem", baos,callId);
					YFDiagUtil.pack_boolean("YFLogItem", baos,bMemberListTruncated);
					YFDiagUtil.pack_int("YFLogItem", baos,memberCount);
					YFDiagUtil.pack_List_YPPttCallGroupMember("YFLogItem", baos,memberList);
					mDiagMgr.writeLogItem(6061,4, baos);
				}
			}
		} catch (Exception e)
		{
			YFLog.e("YFLogItem","Exception in Diag: "+e.getMessage());				
			e.printStackTrace();
		}
	}

	/**
	 * Logs item 6062: the reason int, groupAddress, then callId.
	 */
	public void YPPTTCall_EVENT_GET_MEMBERS_LIST_FAILURE_v0(int FailureReason,YPAddress groupAddress,long callId)
	{
		try
		{
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: YPPTTCall_EVENT_GET_MEMBERS_LIST_FAILURE_v0");
			YFDiagUtil.print_YPError_ENUM("YFLogItem", "FailureReason",FailureReason);
			YFDiagUtil.print_YPAddress("YFLogItem", "groupAddress",groupAddress);
			YFDiagUtil.print_long("YFLogItem", "callId",callId);
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
			if (ADKProv.getProvBoolean("3061"))
			{
				if ((null != mDiagMgr) && (2 != mDiagMgr.getYPDiagStatus().getDiagStatusCode()))
				{
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					YFDiagUtil.pack_int("YFLogItem", baos, 0);
					YFDiagUtil.pack_int("YFLogItem", baos,FailureReason);
					YFDiagUtil.pack_YPAddress("YFLogItem", baos,groupAddress);
					YFDiagUtil.pack_long("YFLogItem", baos,callId);
					mDiagMgr.writeLogItem(6062,4, baos);
				}
			}
		} catch (Exception e)
		{
			YFLog.e("YFLogItem","Exception in Diag: "+e.getMessage());				
			e.printStackTrace();
		}
	}

	/**
	 * Logs item 6063. The layout varies: the status list follows only when bMemberListPresent is
	 * true, and the boolean packed just before it is what shows whether the list is there.
	 */
	public void YPPTTCall_EVENT_GROUP_STATUS_INFO_v0(YPAddress originatorAddress,String groupName,long callId,int memberCount,int participantCount,boolean bMemberListPresent,List<YPPttCallGroupMemberStatus> memberStatusList)
	{
		try
		{
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: YPPTTCall_EVENT_GROUP_STATUS_INFO_v0");
			YFDiagUtil.print_YPAddress("YFLogItem", "originatorAddress",originatorAddress);
			YFDiagUtil.print_String("YFLogItem", "groupName",groupName);
			YFDiagUtil.print_long("YFLogItem", "callId",callId);
			YFDiagUtil.print_int("YFLogItem", "memberCount",memberCount);
			YFDiagUtil.print_int("YFLogItem", "participantCount",participantCount);
			YFDiagUtil.print_boolean("YFLogItem", "bMemberListPresent",bMemberListPresent);
			// memberStatusList is not read when the flag is false, so it may be null in that case.
			if (bMemberListPresent)
			{
				YFDiagUtil.print_List_YPPttCallGroupMemberStatus("YFLogItem", "memberStatusList",memberStatusList);
			}
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
			if (ADKProv.getProvBoolean("3061"))
			{
				if ((null != mDiagMgr) && (2 != mDiagMgr.getYPDiagStatus().getDiagStatusCode()))
				{
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					YFDiagUtil.pack_int("YFLogItem", baos, 0);
					YFDiagUtil.pack_YPAddress("YFLogItem", baos,originatorAddress);
					YFDiagUtil.pack_String("YFLogItem", baos,groupName);
					YFDiagUtil.pack_long("YFLogItem", baos,callId);
					YFDiagUtil.pack_int("YFLogItem", baos,memberCount);
					YFDiagUtil.pack_int("YFLogItem", baos,participantCount);
					YFDiagUtil.pack_boolean("YFLogItem", baos,bMemberListPresent);
					// This must use the same condition as the print above, so the text and binary
					// outputs describe the same fields.
					if (bMemberListPresent)
					{
						YFDiagUtil.pack_List_YPPttCallGroupMemberStatus("YFLogItem", baos,memberStatusList);
					}
					mDiagMgr.writeLogItem(6063,4, baos);
				}
			}
		} catch (Exception e)
		{
			YFLog.e("YFLogItem","Exception in Diag: "+e.getMessage());				
			e.printStackTrace();
		}
	}

	/**
	 * Logs item 6064, with the same layout as item 6056.
	 */
	public void YPPTTCall_EVENT_INVITE_IN_PROGRESS_v0(long callId,long expectedDelay)
	{
		try
		{
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: YPPTTCall_EVENT_INVITE_IN_PROGRESS_v0");
			YFDiagUtil.print_long("YFLogItem", "callId",callId);
			YFDiagUtil.print_long("YFLogItem", "expectedDelay",expectedDelay);
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
			if (ADKProv.getProvBoolean("3061"))
			{
				if ((null != mDiagMgr) && (2 != mDiagMgr.getYPDiagStatus().getDiagStatusCode()))
				{
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					YFDiagUtil.pack_int("YFLogItem", baos, 0);
					YFDiagUtil.pack_long("YFLogItem", baos,callId);
					YFDiagUtil.pack_long("YFLogItem", baos,expectedDelay);
					mDiagMgr.writeLogItem(6064,4, baos);
				}
			}
		} catch (Exception e)
		{
			YFLog.e("YFLogItem","Exception in Diag: "+e.getMessage());				
			e.printStackTrace();
		}
	}

	/**
	 * Logs item 6065. itemID sits where other items carry callId.
	 */
	public void YPPTTCall_EVENT_INVITE_RECEIVED_v0(int InviteStatus,int CallType,YPAddress originatorAddress,YPAddress targetAddress,long itemID)
	{
		try
		{
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: YPPTTCall_EVENT_INVITE_RECEIVED_v0");
			YFDiagUtil.print_YPError_ENUM("YFLogItem", "InviteStatus",InviteStatus);
			YFDiagUtil.print_YPPttCallType_ENUM("YFLogItem", "CallType",CallType);
			YFDiagUtil.print_YPAddress("YFLogItem", "originatorAddress",originatorAddress);
			YFDiagUtil.print_YPAddress("YFLogItem", "targetAddress",targetAddress);
			YFDiagUtil.print_long("YFLogItem", "itemID",itemID);
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
			if (ADKProv.getProvBoolean("3061"))
			{
				if ((null != mDiagMgr) && (2 != mDiagMgr.getYPDiagStatus().getDiagStatusCode()))
				{
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					YFDiagUtil.pack_int("YFLogItem", baos, 0);
					YFDiagUtil.pack_int("YFLogItem", baos,InviteStatus);
					YFDiagUtil.pack_int("YFLogItem", baos,CallType);
					YFDiagUtil.pack_YPAddress("YFLogItem", baos,originatorAddress);
					YFDiagUtil.pack_YPAddress("YFLogItem", baos,targetAddress);
					YFDiagUtil.pack_long("YFLogItem", baos,itemID);
					mDiagMgr.writeLogItem(6065,4, baos);
				}
			}
		} catch (Exception e)
		{
			YFLog.e("YFLogItem","Exception in Diag: "+e.getMessage());				
			e.printStackTrace();
		}
	}

	/**
	 * Logs item 6066: InviteStatus, CallType, then callId.
	 */
	public void YPPTTCall_EVENT_INVITE_STATUS_v0(int InviteStatus,int CallType,long callId)
	{
		try
		{
			YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
			YFLog.i("YFLogItem", "Type: YPPTTCall_EVENT_INVITE_STATUS_v0");
			YFDiagUtil.print_YPError_ENUM("YFLogItem", "InviteStatus",InviteStatus);
			YFDiagUtil.print_YPPttCallType_ENUM("YFLogItem", "CallType",CallType);
			YFDiagUtil.print_long("YFLogItem", "callId",callId);
			YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");
			if (ADKProv.getProvBoolean("3061"))
			{
				if ((null != mDiagMgr) && (2 != mDiagMgr.getYPDiagStatus().getDiagStatusCode()))
				{
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					YFDiagUtil.pack_int("YFLogItem", baos, 0);
					YFDiagUtil.pack_int("YFLogItem", baos,InviteStatus);
					YFDiagUtil.pack_int("YFLogItem", baos,CallType);
					YFDiagUtil.pack_long("YFLogItem", baos,callId);
					mDiagMgr.writeLogItem(6066,4, baos);
				}
			}
		} catch (Exception e)
		{
			YFLog.e("YFLogItem","Exception in Diag: "+e.getMessage());				
			e.printStackTrace();
		}
	}

}
