package com.qualcomm.yagatta.core.diag;
import com.qualcomm.yagatta.core.adkprov.ADKProv;
import com.qualcomm.yagatta.core.adkservice.YFClientProperties;
import com.qualcomm.yagatta.core.utility.YFLog;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;

/**
 * Diagnostic logging methods. Each one writes a message header and its fields
 * to the log and, when diagnostics are enabled, packs the same data into a log
 * item for the diagnostic manager.
 */
public class YFLogItem {
    /**
     * While this is null, every method still writes its text block to the log but builds and sends
     * no log item.
     */
    private YFDiagManager mDiagMgr = null;

    /**
     * Logs an RNA response. When enabled, it sends item 0x185D with the layout int 0,
     * responseCode, responseBody.
     */
    public void HTTP_RNA_RESPONSE_v0(int responseCode, String responseBody) {
        try {
            // The text block is written before the enabled check, so it reaches the log even when
            // no item is sent.
            YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem", "Type: HTTP_RNA_RESPONSE_v0");
            YFDiagUtil.print_int("YFLogItem", "responseCode", responseCode);
            YFDiagUtil.print_String("YFLogItem", "responseBody", responseBody);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            // An item needs both the provisioning flag "3061" and a non-null manager. The flag is
            // read on every call, before the manager is checked.
            if (ADKProv.getProvBoolean("3061") && mDiagMgr != null) {
                // Status code 2 suppresses the item. Any other code lets it through.
                if (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
                    // Each call gets a fresh buffer, so one item's bytes never mix with an earlier
                    // call's.
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // The leading 0 is the layout version. The fields follow in the order they
                    // were printed, and reordering them changes the item's byte layout.
                    YFDiagUtil.pack_int("YFLogItem", baos, 0); // version
                    YFDiagUtil.pack_int("YFLogItem", baos, responseCode);
                    YFDiagUtil.pack_String("YFLogItem", baos, responseBody);
                    // Each method in this class uses its own id, running from 0x185D to 0x186F.
                    // The second argument is 4 for every item here.
                    mDiagMgr.writeLogItem(0x185D, 4, baos);
                }
            }
        } catch (Exception e) {
            // Any exception from printing, packing or writing ends here and never reaches the
            // caller. If it is thrown after the text block, the text is logged but no item goes
            // out.
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Logs an app-info routing request. When enabled, it sends item 0x185E with the layout int 0,
     * requestURL, headerCount, headers, requestBody.
     */
    public void HTTP_PTNROUTING_APPINFO_REQUEST_v0(String requestURL, int headerCount, HashMap<String, String> headers, String requestBody) {
        try {
            YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem", "Type: HTTP_PTNROUTING_APPINFO_REQUEST_v0");
            YFDiagUtil.print_String("YFLogItem", "requestURL", requestURL);
            YFDiagUtil.print_int("YFLogItem", "headerCount", headerCount);
            // The headers map is printed as one field after the count.
            YFDiagUtil.print_HashMap("YFLogItem", "headers", headers);
            YFDiagUtil.print_String("YFLogItem", "requestBody", requestBody);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if (ADKProv.getProvBoolean("3061") && mDiagMgr != null) {
                if (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    YFDiagUtil.pack_int("YFLogItem", baos, 0); // version
                    YFDiagUtil.pack_String("YFLogItem", baos, requestURL);
                    // headerCount is packed as passed in, not taken from headers, so the item
                    // records both values independently.
                    YFDiagUtil.pack_int("YFLogItem", baos, headerCount);
                    YFDiagUtil.pack_HashMap("YFLogItem", baos, headers);
                    YFDiagUtil.pack_String("YFLogItem", baos, requestBody);
                    mDiagMgr.writeLogItem(0x185E, 4, baos);
                }
            }
        } catch (Exception e) {
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Logs an app-info routing response. When enabled, it sends item 0x185F with the layout int 0,
     * responseCode, responseBody.
     */
    public void HTTP_PTNROUTING_APPINFO_RESPONSE_v0(int responseCode, String responseBody) {
        try {
            YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem", "Type: HTTP_PTNROUTING_APPINFO_RESPONSE_v0");
            YFDiagUtil.print_int("YFLogItem", "responseCode", responseCode);
            YFDiagUtil.print_String("YFLogItem", "responseBody", responseBody);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if (ADKProv.getProvBoolean("3061") && mDiagMgr != null) {
                if (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    YFDiagUtil.pack_int("YFLogItem", baos, 0); // version
                    YFDiagUtil.pack_int("YFLogItem", baos, responseCode);
                    YFDiagUtil.pack_String("YFLogItem", baos, responseBody);
                    mDiagMgr.writeLogItem(0x185F, 4, baos);
                }
            }
        } catch (Exception e) {
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Logs whether the user properties query is skipped. When enabled, it sends item 0x1860 with
     * int 0 followed by the boolean.
     */
    public void User_Properties_Query_Be_Skipped_v0(boolean bShouldSkipUserPropertiesQuery) {
        try {
            YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem", "Type: User_Properties_Query_Be_Skipped_v0");
            YFDiagUtil.print_boolean("YFLogItem", "bShouldSkipUserPropertiesQuery", bShouldSkipUserPropertiesQuery);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if (ADKProv.getProvBoolean("3061") && mDiagMgr != null) {
                if (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    YFDiagUtil.pack_int("YFLogItem", baos, 0); // version
                    YFDiagUtil.pack_boolean("YFLogItem", baos, bShouldSkipUserPropertiesQuery);
                    mDiagMgr.writeLogItem(0x1860, 4, baos);
                }
            }
        } catch (Exception e) {
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Logs whether the PIC loaded during bootup. When enabled, it sends item 0x1861 with int 0
     * followed by bPICLoaded.
     */
    public void YF_Bootup_State_PIC_Load_v0(boolean bPICLoaded) {
        try {
            YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem", "Type: YF_Bootup_State_PIC_Load_v0");
            YFDiagUtil.print_boolean("YFLogItem", "bPICLoaded", bPICLoaded);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if (ADKProv.getProvBoolean("3061") && mDiagMgr != null) {
                if (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    YFDiagUtil.pack_int("YFLogItem", baos, 0); // version
                    YFDiagUtil.pack_boolean("YFLogItem", baos, bPICLoaded);
                    mDiagMgr.writeLogItem(0x1861, 4, baos);
                }
            }
        } catch (Exception e) {
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Logs the bootup client ready state. When enabled, it sends item 0x1862 with int 0 followed
     * by bClientReady.
     */
    public void YF_Bootup_State_Client_Ready_Status_v0(boolean bClientReady) {
        try {
            YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem", "Type: YF_Bootup_State_Client_Ready_Status_v0");
            YFDiagUtil.print_boolean("YFLogItem", "bClientReady", bClientReady);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if (ADKProv.getProvBoolean("3061") && mDiagMgr != null) {
                if (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    YFDiagUtil.pack_int("YFLogItem", baos, 0); // version
                    YFDiagUtil.pack_boolean("YFLogItem", baos, bClientReady);
                    mDiagMgr.writeLogItem(0x1862, 4, baos);
                }
            }
        } catch (Exception e) {
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Logs a PIC provisioning status. When enabled, it sends item 0x1863 with int 0 followed by
     * provStatus.
     */
    public void PIC_Provisioning_Status_v0(int provStatus) {
        try {
            YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem", "Type: PIC_Provisioning_Status_v0");
            // The log text goes through the ProvEvent enum printer, while the item below carries
            // provStatus as a raw int.
            YFDiagUtil.print_ProvEvent_ENUM("YFLogItem", "provStatus", provStatus);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if (ADKProv.getProvBoolean("3061") && mDiagMgr != null) {
                if (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    YFDiagUtil.pack_int("YFLogItem", baos, 0); // version
                    YFDiagUtil.pack_int("YFLogItem", baos, provStatus);
                    mDiagMgr.writeLogItem(0x1863, 4, baos);
                }
            }
        } catch (Exception e) {
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Logs a login call with no fields. The item 0x1864 holds only the version int 0.
     */
    public void YF_Login_Called_QAAL_v0() {
        try {
            YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem", "Type: YF_Login_Called_QAAL_v0");
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if (ADKProv.getProvBoolean("3061") && mDiagMgr != null) {
                if (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    YFDiagUtil.pack_int("YFLogItem", baos, 0); // version
                    mDiagMgr.writeLogItem(0x1864, 4, baos);
                }
            }
        } catch (Exception e) {
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Logs a login result. When enabled, it sends item 0x1865 with int 0 followed by returnStatus.
     */
    public void YF_Login_Called_QAAL_Result_v0(int returnStatus) {
        try {
            YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem", "Type: YF_Login_Called_QAAL_Result_v0");
            // The log text goes through the YPError enum printer, while the item carries
            // returnStatus as a raw int. The result methods below follow the same split.
            YFDiagUtil.print_YPError_ENUM("YFLogItem", "returnStatus", returnStatus);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if (ADKProv.getProvBoolean("3061") && mDiagMgr != null) {
                if (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    YFDiagUtil.pack_int("YFLogItem", baos, 0); // version
                    YFDiagUtil.pack_int("YFLogItem", baos, returnStatus);
                    mDiagMgr.writeLogItem(0x1865, 4, baos);
                }
            }
        } catch (Exception e) {
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Logs a logout call with no fields. The item 0x1866 holds only the version int 0.
     */
    public void YF_Logout_Called_QAAL_v0() {
        try {
            YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem", "Type: YF_Logout_Called_QAAL_v0");
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if (ADKProv.getProvBoolean("3061") && mDiagMgr != null) {
                if (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    YFDiagUtil.pack_int("YFLogItem", baos, 0); // version
                    mDiagMgr.writeLogItem(0x1866, 4, baos);
                }
            }
        } catch (Exception e) {
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Logs a logout result. When enabled, it sends item 0x1867 with int 0 followed by
     * returnStatus.
     */
    public void YF_Logout_Called_QAAL_Result_v0(int returnStatus) {
        try {
            YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem", "Type: YF_Logout_Called_QAAL_Result_v0");
            YFDiagUtil.print_YPError_ENUM("YFLogItem", "returnStatus", returnStatus);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if (ADKProv.getProvBoolean("3061") && mDiagMgr != null) {
                if (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    YFDiagUtil.pack_int("YFLogItem", baos, 0); // version
                    YFDiagUtil.pack_int("YFLogItem", baos, returnStatus);
                    mDiagMgr.writeLogItem(0x1867, 4, baos);
                }
            }
        } catch (Exception e) {
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Logs whether this is the initial user properties query. When enabled, it sends item 0x1868
     * with int 0 followed by bInitialQuery.
     */
    public void User_Properties_Initial_Query_v0(boolean bInitialQuery) {
        try {
            YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem", "Type: User_Properties_Initial_Query_v0");
            YFDiagUtil.print_boolean("YFLogItem", "bInitialQuery", bInitialQuery);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if (ADKProv.getProvBoolean("3061") && mDiagMgr != null) {
                if (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    YFDiagUtil.pack_int("YFLogItem", baos, 0); // version
                    YFDiagUtil.pack_boolean("YFLogItem", baos, bInitialQuery);
                    mDiagMgr.writeLogItem(0x1868, 4, baos);
                }
            }
        } catch (Exception e) {
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Logs a server config discovery result. When enabled, it sends item 0x1869 with int 0
     * followed by returnStatus.
     */
    public void HTTP_ICP_SERVER_CONFIG_DISCOVERY_REQUEST_RESULT_v0(int returnStatus) {
        try {
            YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem", "Type: HTTP_ICP_SERVER_CONFIG_DISCOVERY_REQUEST_RESULT_v0");
            YFDiagUtil.print_YPError_ENUM("YFLogItem", "returnStatus", returnStatus);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if (ADKProv.getProvBoolean("3061") && mDiagMgr != null) {
                if (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    YFDiagUtil.pack_int("YFLogItem", baos, 0); // version
                    YFDiagUtil.pack_int("YFLogItem", baos, returnStatus);
                    mDiagMgr.writeLogItem(0x1869, 4, baos);
                }
            }
        } catch (Exception e) {
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Logs a user info validation result. When enabled, it sends item 0x186A with int 0 followed
     * by returnStatus.
     */
    public void HTTP_ICP_USERINFO_VALIDATION_REQUEST_RESULT_v0(int returnStatus) {
        try {
            YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem", "Type: HTTP_ICP_USERINFO_VALIDATION_REQUEST_RESULT_v0");
            YFDiagUtil.print_YPError_ENUM("YFLogItem", "returnStatus", returnStatus);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if (ADKProv.getProvBoolean("3061") && mDiagMgr != null) {
                if (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    YFDiagUtil.pack_int("YFLogItem", baos, 0); // version
                    YFDiagUtil.pack_int("YFLogItem", baos, returnStatus);
                    mDiagMgr.writeLogItem(0x186A, 4, baos);
                }
            }
        } catch (Exception e) {
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Logs an initial provisioning result. When enabled, it sends item 0x186B with int 0 followed
     * by returnStatus.
     */
    public void HTTP_ICP_INITIAL_PROVISIONING_REQUEST_RESULT_v0(int returnStatus) {
        try {
            YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem", "Type: HTTP_ICP_INITIAL_PROVISIONING_REQUEST_RESULT_v0");
            YFDiagUtil.print_YPError_ENUM("YFLogItem", "returnStatus", returnStatus);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if (ADKProv.getProvBoolean("3061") && mDiagMgr != null) {
                if (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    YFDiagUtil.pack_int("YFLogItem", baos, 0); // version
                    YFDiagUtil.pack_int("YFLogItem", baos, returnStatus);
                    mDiagMgr.writeLogItem(0x186B, 4, baos);
                }
            }
        } catch (Exception e) {
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Logs a subsequent provisioning result. When enabled, it sends item 0x186C with int 0
     * followed by returnStatus.
     */
    public void HTTP_ICP_SUBSEQUENT_PROVISIONING_REQUEST_RESULT_v0(int returnStatus) {
        try {
            YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem", "Type: HTTP_ICP_SUBSEQUENT_PROVISIONING_REQUEST_RESULT_v0");
            YFDiagUtil.print_YPError_ENUM("YFLogItem", "returnStatus", returnStatus);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if (ADKProv.getProvBoolean("3061") && mDiagMgr != null) {
                if (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    YFDiagUtil.pack_int("YFLogItem", baos, 0); // version
                    YFDiagUtil.pack_int("YFLogItem", baos, returnStatus);
                    mDiagMgr.writeLogItem(0x186C, 4, baos);
                }
            }
        } catch (Exception e) {
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Logs a provisioning results request result. When enabled, it sends item 0x186D with int 0
     * followed by returnStatus.
     */
    public void HTTP_ICP_PROVISIONING_RESULTS_REQUEST_RESULT_v0(int returnStatus) {
        try {
            YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem", "Type: HTTP_ICP_PROVISIONING_RESULTS_REQUEST_RESULT_v0");
            YFDiagUtil.print_YPError_ENUM("YFLogItem", "returnStatus", returnStatus);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if (ADKProv.getProvBoolean("3061") && mDiagMgr != null) {
                if (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    YFDiagUtil.pack_int("YFLogItem", baos, 0); // version
                    YFDiagUtil.pack_int("YFLogItem", baos, returnStatus);
                    mDiagMgr.writeLogItem(0x186D, 4, baos);
                }
            }
        } catch (Exception e) {
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Logs a user properties request result. When enabled, it sends item 0x186E with int 0
     * followed by returnStatus.
     */
    public void HTTP_USER_PROPERTIES_REQUEST_RESULT_v0(int returnStatus) {
        try {
            YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem", "Type: HTTP_USER_PROPERTIES_REQUEST_RESULT_v0");
            YFDiagUtil.print_YPError_ENUM("YFLogItem", "returnStatus", returnStatus);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if (ADKProv.getProvBoolean("3061") && mDiagMgr != null) {
                if (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    YFDiagUtil.pack_int("YFLogItem", baos, 0); // version
                    YFDiagUtil.pack_int("YFLogItem", baos, returnStatus);
                    mDiagMgr.writeLogItem(0x186E, 4, baos);
                }
            }
        } catch (Exception e) {
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Logs an account activation result. When enabled, it sends item 0x186F, the highest id in
     * this class, with int 0 followed by returnStatus.
     */
    public void HTTP_ACCOUNT_ACTIVATION_REQUEST_RESULT_v0(int returnStatus) {
        try {
            YFLog.i("YFLogItem", "----------------------------" + YFClientProperties.version + " Message ----------------------------");
            YFLog.i("YFLogItem", "Type: HTTP_ACCOUNT_ACTIVATION_REQUEST_RESULT_v0");
            YFDiagUtil.print_YPError_ENUM("YFLogItem", "returnStatus", returnStatus);
            YFLog.i("YFLogItem", "---------------------------- End Of Message ----------------------------");

            if (ADKProv.getProvBoolean("3061") && mDiagMgr != null) {
                if (mDiagMgr.getYPDiagStatus().getDiagStatusCode() != 2) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    YFDiagUtil.pack_int("YFLogItem", baos, 0); // version
                    YFDiagUtil.pack_int("YFLogItem", baos, returnStatus);
                    mDiagMgr.writeLogItem(0x186F, 4, baos);
                }
            }
        } catch (Exception e) {
            YFLog.e("YFLogItem", "Exception in Diag: " + e.getMessage());
            e.printStackTrace();
        }
    }

}
