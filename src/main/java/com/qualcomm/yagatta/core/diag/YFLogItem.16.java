package com.qualcomm.yagatta.core.diag;

import com.qualcomm.yagatta.api.common.YPAddress;
import com.qualcomm.yagatta.api.common.YPParcelableLong;
import com.qualcomm.yagatta.api.common.YPTarget;
import com.qualcomm.yagatta.api.mediashare.YPTTLInfo;
import com.qualcomm.yagatta.core.adkprov.ADKProv;
import com.qualcomm.yagatta.core.adkservice.YFClientProperties;
import com.qualcomm.yagatta.core.utility.YFLog;

import java.io.ByteArrayOutputStream;
import java.util.List;

/**
 * Diagnostic logging methods for call restriction and conversation operations.
 * Each one prints its message and, when diag logging is enabled, writes a log
 * item through the diagnostic manager.
 */
public class YFLogItem {

    /**
     * Stays null unless something assigns it; while it is null every method still prints its text
     * lines but writes no binary log item.
     */
    private YFDiagManager mDiagMgr = null;

    /**
     * Records the returnStatus of a setRestrictionMode call: it prints the status and packs it
     * after the leading 0.
     */
    public void YPCallRestriction_API_setRestrictionMode_Result_v0(int returnStatus)
    {
        try{
            YFLog.i("YFLogItem", "----------------------------" +
                    YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem", "Type: YPCallRestriction_API_setRestrictionMode_Result_v0");
            YFDiagUtil.print_YPError_ENUM("YFLogItem", "returnStatus", returnStatus);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            // The text lines above do not depend on this flag; only the binary item does. The flag
            // is looked up again on every call, so a change takes effect on the next logged event.
            if (ADKProv.getProvBoolean("3061")) {
                // Both checks are needed. The null check covers an unset mDiagMgr. A status code
                // of 2 suppresses the binary item even though the provisioning flag is on. The
                // text lines above are printed either way.
                if ((mDiagMgr != null) && (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)) {
                    // A fresh buffer is used for every call, so no bytes from an earlier item end
                    // up in this one, and separate calls never share a buffer.
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // Every item in this class starts with an int 0, followed by the fields in
                    // parameter order. That order is the byte layout of the item. Reordering,
                    // inserting or dropping a pack call changes what a reader of this item number
                    // decodes.
                    YFDiagUtil.pack_int("YFLogItem", baos, 0);
                    YFDiagUtil.pack_int("YFLogItem", baos, returnStatus);
                    // Each method in this class passes its own first argument (6353 here, 6355 for
                    // the add-exception failure, and so on), and all of them pass 4 as the second.
                    // A copied method that kept the same first number would produce items that
                    // cannot be told apart from this one.
                    mDiagMgr.writeLogItem(6353, 4, baos);
                }
            }
        }catch(Exception ex){
            // Any exception from printing, the provisioning lookup, packing or writing stops here,
            // so a diagnostic failure never reaches the caller of the API being logged.
            // writeLogItem is the last step, so an exception during packing means no partial item
            // is written.
            YFLog.e("YFLogItem", "Exception in Diag: " +  ex.getMessage());
            ex.printStackTrace();
        }
    }

    /**
     * Takes a failure reason instead of a return status. The layout is the same as the other
     * single-status items: the leading 0, then reason.
     */
    public void YPCallRestriction_EVENT_ADD_EXCEPTION_FAILURE_v0(int reason)
    {
        try{
            YFLog.i("YFLogItem", "----------------------------" +
                    YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem", "Type: YPCallRestriction_EVENT_ADD_EXCEPTION_FAILURE_v0");
            YFDiagUtil.print_YPError_ENUM("YFLogItem", "reason", reason);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if (ADKProv.getProvBoolean("3061")) {
                if ((mDiagMgr != null) && (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    YFDiagUtil.pack_int("YFLogItem", baos, 0);
                    YFDiagUtil.pack_int("YFLogItem", baos, reason);
                    mDiagMgr.writeLogItem(6355, 4, baos);
                }
            }
        }catch(Exception ex){
            YFLog.e("YFLogItem", "Exception in Diag: " +  ex.getMessage());
            ex.printStackTrace();
        }
    }

    /**
     * Success events carry no fields, so the packed item holds only the leading int 0.
     */
    public void YPCallRestriction_EVENT_ADD_EXCEPTION_SUCCESS_v0()
    {
        try{
            YFLog.i("YFLogItem", "----------------------------" +
                    YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem", "Type: YPCallRestriction_EVENT_ADD_EXCEPTION_SUCCESS_v0");
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if (ADKProv.getProvBoolean("3061")) {
                if ((mDiagMgr != null) && (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    YFDiagUtil.pack_int("YFLogItem", baos, 0);
                    mDiagMgr.writeLogItem(6356, 4, baos);
                }
            }
        }catch(Exception ex){
            YFLog.e("YFLogItem", "Exception in Diag: " +  ex.getMessage());
            ex.printStackTrace();
        }
    }

    public void YPCallRestriction_EVENT_REMOVE_EXCEPTION_FAILURE_v0(int reason)
    {
        try{
            YFLog.i("YFLogItem", "----------------------------" +
                    YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem", "Type: YPCallRestriction_EVENT_REMOVE_EXCEPTION_FAILURE_v0");
            YFDiagUtil.print_YPError_ENUM("YFLogItem", "reason", reason);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if (ADKProv.getProvBoolean("3061")) {
                if ((mDiagMgr != null) && (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    YFDiagUtil.pack_int("YFLogItem", baos, 0);
                    YFDiagUtil.pack_int("YFLogItem", baos, reason);
                    mDiagMgr.writeLogItem(6357, 4, baos);
                }
            }
        }catch(Exception ex){
            YFLog.e("YFLogItem", "Exception in Diag: " +  ex.getMessage());
            ex.printStackTrace();
        }
    }

    /**
     * The layout is identical to the add-exception success item. Only the item number 6358 tells
     * them apart.
     */
    public void YPCallRestriction_EVENT_REMOVE_EXCEPTION_SUCCESS_v0()
    {
        try{
            YFLog.i("YFLogItem", "----------------------------" +
                    YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem", "Type: YPCallRestriction_EVENT_REMOVE_EXCEPTION_SUCCESS_v0");
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if (ADKProv.getProvBoolean("3061")) {
                if ((mDiagMgr != null) && (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    YFDiagUtil.pack_int("YFLogItem", baos, 0);
                    mDiagMgr.writeLogItem(6358, 4, baos);
                }
            }
        }catch(Exception ex){
            YFLog.e("YFLogItem", "Exception in Diag: " +  ex.getMessage());
            ex.printStackTrace();
        }
    }

    public void YPCallRestriction_EVENT_SET_RESTRICTION_MODE_FAILURE_v0(int reason)
    {
        try{
            YFLog.i("YFLogItem", "----------------------------" +
                    YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem", "Type: YPCallRestriction_EVENT_SET_RESTRICTION_MODE_FAILURE_v0");
            YFDiagUtil.print_YPError_ENUM("YFLogItem", "reason", reason);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if (ADKProv.getProvBoolean("3061")) {
                if ((mDiagMgr != null) && (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    YFDiagUtil.pack_int("YFLogItem", baos, 0);
                    YFDiagUtil.pack_int("YFLogItem", baos, reason);
                    mDiagMgr.writeLogItem(6359, 4, baos);
                }
            }
        }catch(Exception ex){
            YFLog.e("YFLogItem", "Exception in Diag: " +  ex.getMessage());
            ex.printStackTrace();
        }
    }

    /**
     * The item holds only the leading 0. The matching failure item, 6359, adds the reason after
     * it.
     */
    public void YPCallRestriction_EVENT_SET_RESTRICTION_MODE_SUCCESS_v0()
    {
        try{
            YFLog.i("YFLogItem", "----------------------------" +
                    YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem", "Type: YPCallRestriction_EVENT_SET_RESTRICTION_MODE_SUCCESS_v0");
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if (ADKProv.getProvBoolean("3061")) {
                if ((mDiagMgr != null) && (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    YFDiagUtil.pack_int("YFLogItem", baos, 0);
                    mDiagMgr.writeLogItem(6360, 4, baos);
                }
            }
        }catch(Exception ex){
            YFLog.e("YFLogItem", "Exception in Diag: " +  ex.getMessage());
            ex.printStackTrace();
        }
    }

    /**
     * All six arguments are printed and packed in parameter order. direction is packed as a plain
     * int even though it is printed through the enum formatter, so the item carries the raw value.
     */
    public void YPConversation_API_addItem_v0(YPTarget target, String data, String metadata,
                                              String mimeType, int direction, boolean bDraft)
    {
        try{
            YFLog.i("YFLogItem", "----------------------------" +
                    YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem", "Type: YPConversation_API_addItem_v0");
            YFDiagUtil.print_YPTarget("YFLogItem", "target", target);
            YFDiagUtil.print_String("YFLogItem", "data", data);
            YFDiagUtil.print_String("YFLogItem", "metadata", metadata);
            YFDiagUtil.print_String("YFLogItem", "mimeType", mimeType);
            YFDiagUtil.print_YPDirection_ENUM("YFLogItem", "direction", direction);
            YFDiagUtil.print_boolean("YFLogItem", "bDraft", bDraft);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if (ADKProv.getProvBoolean("3061")) {
                if ((mDiagMgr != null) && (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    YFDiagUtil.pack_int("YFLogItem", baos, 0);
                    YFDiagUtil.pack_YPTarget("YFLogItem", baos, target);
                    YFDiagUtil.pack_String("YFLogItem", baos, data);
                    YFDiagUtil.pack_String("YFLogItem", baos, metadata);
                    YFDiagUtil.pack_String("YFLogItem", baos, mimeType);
                    YFDiagUtil.pack_int("YFLogItem", baos, direction);
                    // bDraft is the last field. New fields belong after it so that readers of the
                    // existing layout still find the earlier fields at the same positions.
                    YFDiagUtil.pack_boolean("YFLogItem", baos, bDraft);
                    mDiagMgr.writeLogItem(6365, 4, baos);
                }
            }
        }catch(Exception ex){
            YFLog.e("YFLogItem", "Exception in Diag: " +  ex.getMessage());
            ex.printStackTrace();
        }
    }

    public void YPConversation_API_addItem_Result_v0(int returnStatus)
    {
        try{
            YFLog.i("YFLogItem", "----------------------------" +
                    YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem", "Type: YPConversation_API_addItem_Result_v0");
            YFDiagUtil.print_YPError_ENUM("YFLogItem", "returnStatus", returnStatus);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if (ADKProv.getProvBoolean("3061")) {
                if ((mDiagMgr != null) && (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    YFDiagUtil.pack_int("YFLogItem", baos, 0);
                    YFDiagUtil.pack_int("YFLogItem", baos, returnStatus);
                    mDiagMgr.writeLogItem(6366, 4, baos);
                }
            }
        }catch(Exception ex){
            YFLog.e("YFLogItem", "Exception in Diag: " +  ex.getMessage());
            ex.printStackTrace();
        }
    }

    /**
     * Both arguments are printed and packed exactly as received, including outConvID.
     */
    public void YPConversation_API_createConversation_v0(YPAddress address, YPParcelableLong outConvID)
    {
        try{
            YFLog.i("YFLogItem", "----------------------------" +
                    YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem", "Type: YPConversation_API_createConversation_v0");
            YFDiagUtil.print_YPAddress("YFLogItem", "address", address);
            YFDiagUtil.print_YPParcelableLong("YFLogItem", "outConvID", outConvID);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if (ADKProv.getProvBoolean("3061")) {
                if ((mDiagMgr != null) && (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    YFDiagUtil.pack_int("YFLogItem", baos, 0);
                    YFDiagUtil.pack_YPAddress("YFLogItem", baos, address);
                    YFDiagUtil.pack_YPParcelableLong("YFLogItem", baos, outConvID);
                    mDiagMgr.writeLogItem(6367, 4, baos);
                }
            }
        }catch(Exception ex){
            YFLog.e("YFLogItem", "Exception in Diag: " +  ex.getMessage());
            ex.printStackTrace();
        }
    }

    public void YPConversation_API_createConversation_Result_v0(int returnStatus, YPParcelableLong outConvID)
    {
        try{
            YFLog.i("YFLogItem", "----------------------------" +
                    YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem", "Type: YPConversation_API_createConversation_Result_v0");
            YFDiagUtil.print_YPError_ENUM("YFLogItem", "returnStatus", returnStatus);
            // Same condition as the packing step below. If one of the two changes, change the
            // other, or the text log and the binary item will disagree about what a failed result
            // contains.
            if (returnStatus == 0)
                YFDiagUtil.print_YPParcelableLong("YFLogItem", "outConvID", outConvID);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if (ADKProv.getProvBoolean("3061")) {
                if ((mDiagMgr != null) && (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    YFDiagUtil.pack_int("YFLogItem", baos, 0);
                    YFDiagUtil.pack_int("YFLogItem", baos, returnStatus);
                    // The output ID is packed only when returnStatus is 0, so a failed result
                    // yields a shorter item that ends right after returnStatus. Anything reading
                    // item 6368 has to check returnStatus before expecting the ID. The text log
                    // above follows the same rule, and the two should be kept in step.
                    if (returnStatus == 0)
                        YFDiagUtil.pack_YPParcelableLong("YFLogItem", baos, outConvID);
                    mDiagMgr.writeLogItem(6368, 4, baos);
                }
            }
        }catch(Exception ex){
            YFLog.e("YFLogItem", "Exception in Diag: " +  ex.getMessage());
            ex.printStackTrace();
        }
    }

    /**
     * conversationId goes through the long packer. Every other field of this item is the leading
     * 0.
     */
    public void YPConversation_API_deleteConversation_v0(long conversationId)
    {
        try{
            YFLog.i("YFLogItem", "----------------------------" +
                    YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem", "Type: YPConversation_API_deleteConversation_v0");
            YFDiagUtil.print_long("YFLogItem", "conversationId", conversationId);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if (ADKProv.getProvBoolean("3061")) {
                if ((mDiagMgr != null) && (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    YFDiagUtil.pack_int("YFLogItem", baos, 0);
                    YFDiagUtil.pack_long("YFLogItem", baos, conversationId);
                    mDiagMgr.writeLogItem(6369, 4, baos);
                }
            }
        }catch(Exception ex){
            YFLog.e("YFLogItem", "Exception in Diag: " +  ex.getMessage());
            ex.printStackTrace();
        }
    }

    public void YPConversation_API_deleteConversation_Result_v0(int returnStatus)
    {
        try{
            YFLog.i("YFLogItem", "----------------------------" +
                    YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem", "Type: YPConversation_API_deleteConversation_Result_v0");
            YFDiagUtil.print_YPError_ENUM("YFLogItem", "returnStatus", returnStatus);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if (ADKProv.getProvBoolean("3061")) {
                if ((mDiagMgr != null) && (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    YFDiagUtil.pack_int("YFLogItem", baos, 0);
                    YFDiagUtil.pack_int("YFLogItem", baos, returnStatus);
                    mDiagMgr.writeLogItem(6370, 4, baos);
                }
            }
        }catch(Exception ex){
            YFLog.e("YFLogItem", "Exception in Diag: " +  ex.getMessage());
            ex.printStackTrace();
        }
    }

    /**
     * itemId is packed as a long and itemType as an int in that order. itemType is printed through
     * the type enum formatter but packed as its raw int value.
     */
    public void YPConversation_API_deleteItem_v0(long itemId, int itemType)
    {
        try{
            YFLog.i("YFLogItem", "----------------------------" +
                    YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem", "Type: YPConversation_API_deleteItem_v0");
            YFDiagUtil.print_long("YFLogItem", "itemId", itemId);
            YFDiagUtil.print_YPType_ENUM("YFLogItem", "itemType", itemType);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if (ADKProv.getProvBoolean("3061")) {
                if ((mDiagMgr != null) && (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    YFDiagUtil.pack_int("YFLogItem", baos, 0);
                    YFDiagUtil.pack_long("YFLogItem", baos, itemId);
                    YFDiagUtil.pack_int("YFLogItem", baos, itemType);
                    mDiagMgr.writeLogItem(6371, 4, baos);
                }
            }
        }catch(Exception ex){
            YFLog.e("YFLogItem", "Exception in Diag: " +  ex.getMessage());
            ex.printStackTrace();
        }
    }

    public void YPConversation_API_deleteItem_Result_v0(int returnStatus)
    {
        try{
            YFLog.i("YFLogItem", "----------------------------" +
                    YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem", "Type: YPConversation_API_deleteItem_Result_v0");
            YFDiagUtil.print_YPError_ENUM("YFLogItem", "returnStatus", returnStatus);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if (ADKProv.getProvBoolean("3061")) {
                if ((mDiagMgr != null) && (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    YFDiagUtil.pack_int("YFLogItem", baos, 0);
                    YFDiagUtil.pack_int("YFLogItem", baos, returnStatus);
                    mDiagMgr.writeLogItem(6372, 4, baos);
                }
            }
        }catch(Exception ex){
            YFLog.e("YFLogItem", "Exception in Diag: " +  ex.getMessage());
            ex.printStackTrace();
        }
    }

    /**
     * arraySize and outItemIds are logged exactly as given. Nothing here checks that arraySize
     * matches the size of the list, so both values are recorded independently.
     */
    public void YPConversation_API_forwardItem_v0(long itemId, YPTarget target, YPTTLInfo ttl,
                                                  int arraySize, List<YPParcelableLong> outItemIds)
    {
        try{
            YFLog.i("YFLogItem", "----------------------------" +
                    YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem", "Type: YPConversation_API_forwardItem_v0");
            YFDiagUtil.print_long("YFLogItem", "itemId", itemId);
            YFDiagUtil.print_YPTarget("YFLogItem", "target", target);
            YFDiagUtil.print_YPTTLInfo("YFLogItem", "ttl", ttl);
            YFDiagUtil.print_int("YFLogItem", "arraySize", arraySize);
            YFDiagUtil.print_List_YPParcelableLong("YFLogItem", "outItemIds", outItemIds);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if (ADKProv.getProvBoolean("3061")) {
                if ((mDiagMgr != null) && (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    YFDiagUtil.pack_int("YFLogItem", baos, 0);
                    YFDiagUtil.pack_long("YFLogItem", baos, itemId);
                    YFDiagUtil.pack_YPTarget("YFLogItem", baos, target);
                    YFDiagUtil.pack_YPTTLInfo("YFLogItem", baos, ttl);
                    YFDiagUtil.pack_int("YFLogItem", baos, arraySize);
                    // The list comes after arraySize. Any reader must follow this order even if
                    // the two values disagree.
                    YFDiagUtil.pack_List_YPParcelableLong("YFLogItem", baos, outItemIds);
                    mDiagMgr.writeLogItem(6373, 4, baos);
                }
            }
        }catch(Exception ex){
            YFLog.e("YFLogItem", "Exception in Diag: " +  ex.getMessage());
            ex.printStackTrace();
        }
    }

    /**
     * On success the item carries returnStatus, arraySize and the ID list; on failure it carries
     * returnStatus only.
     */
    public void YPConversation_API_forwardItem_Result_v0(int returnStatus, int arraySize,
                                                         List<YPParcelableLong> outConvIDs)
    {
        try{
            YFLog.i("YFLogItem", "----------------------------" +
                    YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem", "Type: YPConversation_API_forwardItem_Result_v0");
            YFDiagUtil.print_YPError_ENUM("YFLogItem", "returnStatus", returnStatus);
            // Mirrors the conditional packing below, so the printed fields match what goes into
            // the binary item.
            if (returnStatus == 0)
                YFDiagUtil.print_int("YFLogItem", "arraySize", arraySize);
            if (returnStatus == 0)
                YFDiagUtil.print_List_YPParcelableLong("YFLogItem", "outConvIDs", outConvIDs);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if (ADKProv.getProvBoolean("3061")) {
                if ((mDiagMgr != null) && (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    YFDiagUtil.pack_int("YFLogItem", baos, 0);
                    YFDiagUtil.pack_int("YFLogItem", baos, returnStatus);
                    // arraySize and outConvIDs depend on the same returnStatus check. If only one
                    // of them were made conditional, the fields after returnStatus would be laid
                    // out differently on success and on failure. On failure the item ends right
                    // after returnStatus.
                    if (returnStatus == 0)
                        YFDiagUtil.pack_int("YFLogItem", baos, arraySize);
                    if (returnStatus == 0)
                        YFDiagUtil.pack_List_YPParcelableLong("YFLogItem", baos, outConvIDs);
                    mDiagMgr.writeLogItem(6374, 4, baos);
                }
            }
        }catch(Exception ex){
            YFLog.e("YFLogItem", "Exception in Diag: " +  ex.getMessage());
            ex.printStackTrace();
        }
    }

    /**
     * This call takes no arguments, so the item carries only the leading 0 under number 6375.
     */
    public void YPConversation_API_markAllConversationsRead_v0()
    {
        try{
            YFLog.i("YFLogItem", "----------------------------" +
                    YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem", "Type: YPConversation_API_markAllConversationsRead_v0");
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if (ADKProv.getProvBoolean("3061")) {
                if ((mDiagMgr != null) && (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2)) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    YFDiagUtil.pack_int("YFLogItem", baos, 0);
                    mDiagMgr.writeLogItem(6375, 4, baos);
                }
            }
        }catch(Exception ex){
            YFLog.e("YFLogItem", "Exception in Diag: " +  ex.getMessage());
            ex.printStackTrace();
        }
    }

}
