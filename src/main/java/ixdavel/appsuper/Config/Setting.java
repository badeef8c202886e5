/*
 * Holds only mutable public static fields shared by the whole process; any code can read or
 * overwrite them, and nothing here checks or persists the values.
 */
package ixdavel.appsuper.Config;

/**
 * Ad and app settings. EasySplash fills them from the remote config at CONFIG_URL; until then
 * they hold these defaults.
 */
public class Setting {
    public static String CONFIG_URL = "https://config.example/KPL13.json";
    /**
     * ON_OFF_ADS, STATUS_APP and BACKUP_MODE keep their flags as strings such as "1" and "0";
     * TESTMODE_FAN is the only boolean among them.
     */
    public static String ON_OFF_ADS = "1";
    public static boolean TESTMODE_FAN = true;
    public static String STATUS_APP = "0";
    public static String LINK_REDIRECT = "";
    public static String PUBID = "";
    public static String ADMOBAPPID = "";
    public static String ADMOB_INTER = "";
    public static String ADMOB_NATIVE = "";
    public static String ADMOB_BANNER = "";
    public static String ADMOB_REWARD = "";
    public static String ADMOB_OPEN_ADS = "";
    public static String SELECT_ADS = "ADMOB";
    public static String SELECT_BACKUP_ADS = "FACEBOOK";
    public static String BACKUP_MODE = "1";
    public static String STARAPPID = "";
    public static String FAN_INTER = "";
    public static String FAN_NATIVE = "";
    public static String FAN_BANNER = "";
    public static String BANNER_MOPUB = "";
    public static String INTER_MOPUB = "";
    public static String MREC_MOPUB = "";
    public static String APPLOVIN_BANNER = "";
    public static String APPLOVIN_INTER = "";
}
