package com.qualcomm.yagatta.core.adkprov;

import android.os.Environment;
import android.util.Log;

import com.qualcomm.yagatta.core.accountmanagement.YFAccountCreationMode;

/**
 * Default values of the ADK config items and the paths of the override config files. The server
 * addresses are settings: by default they point at this machine, and adkconfig.dat, the override
 * file or the setParameters API set the real ones.
 */
public class ADKProvConstants {

    /** Folder of the service's files on the external storage. */
    private static final String YAGATTA_EXTERNAL_ROOT =
            Environment.getExternalStorageDirectory().getAbsolutePath() + "/yagatta/";

    /** Override of adkconfig.dat, read only when READ_ADK_PROV_DATA_FROM_FS is true. */
    public static final String ADKCONFIG_FS_PATH = YAGATTA_EXTERNAL_ROOT + "adkconfig.dat";

    /** Override of adkconfig_legacy.dat, read on upgraded builds under the same rule. */
    public static final String ADKCONFIG_LEGACY_FS_PATH = YAGATTA_EXTERNAL_ROOT + "adkconfig_legacy.dat";

    /** Regional web front end (2000, 2001). */
    public static final String HTTP_HOME_BASE_IP_ADDR_DEFAULT = "127.0.0.1";
    public static final String HTTP_HOME_BASE_PORT_DEFAULT = "8080";

    /** Global web front end (3057, 3058). */
    public static final String GLOBAL_HTTP_HOME_BASE_IP_ADDR_DEFAULT = "127.0.0.1";
    public static final String GLOBAL_HTTP_HOME_BASE_PORT_DEFAULT = "8080";

    /** Web front end of the internal client provisioning (3069, 3070). */
    public static final String ICP_WFE_IP_ADDR_DEFAULT = "127.0.0.1";
    public static final String ICP_WFE_PORT_DEFAULT = "8080";

    /** Deployment mode (2015): accounts are created through the servers. */
    public static final int ACCOUNT_CREATION_MODE_DEFAULT =
            YFAccountCreationMode.AccountCreationMode.D2C.ordinal();

    /** Log level (2025), as android.util.Log levels. */
    public static final int LOG_LEVEL_DEFAULT = Log.WARN;

    /** Size in bytes up to which received media is downloaded automatically (3012). */
    public static final int AUTO_DOWNLOAD_THRESHOLD = 2097152;

    /** Root folder of downloaded media (3018). */
    public static final String DOWNLOAD_LOCATION_ROOT = YAGATTA_EXTERNAL_ROOT;

    /** Dummy user number used for account creation (3015); none by default. */
    public static final String ACCOUNTCREATION_DUMMY_USER_DEFAULT = "";
}
