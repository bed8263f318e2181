package my.alvinex.update;

/**
 * The hot update's shared state: the game's config (res/raw/game_config.json), the Version.json that was read,
 * and the update state. {@link HotUpdateMgr} extends this class, so its mUpdateState is this one field.
 */
public class ConfigInfo {
    public enum UpdateState { checking, LoadVersionFailed, VersionInvalid, apkInstallFailed, finished }

    public enum ActivityState { splash, splashFinish }

    public static UpdateState mUpdateState = UpdateState.checking;
    public static String ErrorMsg = "";
    /** The Version.json URLs, primary#backup. */
    public static String VersionURL = "";
    /** The text of the Version.json that was read. */
    public static String versionConfig = "";
    /** The installed package's version (versionName) and the resource version the game runs (after updates). */
    public static String PackageVersion = "";
    public static String CurAPKVersion = "";
    public static String ChannelID = "";
    public static String SDKGameID = "";
    public static String gameType = "";
    public static String env = "";
    public static int externalNet;
}
