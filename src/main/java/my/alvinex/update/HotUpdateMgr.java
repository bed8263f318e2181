package my.alvinex.update;

import android.app.Activity;
import android.content.Intent;

import app.util.IoUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/**
 * The start's hot update: reads the game's config, shows the splash, loads Version.json (the first URL, then the
 * one after '#'), and opens the game activity once both the splash and the version are done. Its update state is
 * ConfigInfo's (inherited static).
 */
public class HotUpdateMgr extends ConfigInfo {
    private static HotUpdateMgr instance;

    public static HotUpdateMgr getInstance() {
        if (instance == null) {
            instance = new HotUpdateMgr();
        }
        return instance;
    }

    public VersionManager mVersionManager;
    public ActivityState mActivityState = ActivityState.splash;
    /** How many Version.json URLs have failed in this round. */
    int failCount;
    private Activity activity;
    private Class<?> nextActivity;

    public void Init(Activity activity, Class<?> nextActivity, String versionUrls, boolean showSplash) {
        this.activity = activity;
        this.nextActivity = nextActivity;
        VersionURL = versionUrls;
        mUpdateState = UpdateState.checking;
        failCount = 0;
        SplashScreen splash = SplashScreen.getInstance();
        int config = activity.getResources().getIdentifier("game_config", "raw", activity.getPackageName());
        if (config == 0) {
            splash.showConfigMissingDialog();
            return;
        }
        String localResVersion;
        try {
            PackageVersion = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
            JSONObject json = new JSONObject(IoUtils.readAll(new BufferedReader(new InputStreamReader(
                    activity.getResources().openRawResource(config), StandardCharsets.UTF_8))));
            ChannelID = json.getString("ChannelID");
            SDKGameID = json.getString("SDKGameID");
            gameType = json.getString("gameType");
            env = json.getString("env");
            externalNet = json.getInt("externalNet");
            localResVersion = json.getString("localResVersion");
        } catch (Exception e) {
            utils.LogUtil.log("game_config: " + e);
            splash.showIoErrorDialog();
            return;
        }
        mVersionManager = new VersionManager(activity, versionUrls, localResVersion);
        if (showSplash) {
            mActivityState = ActivityState.splash;
            splash.playLogoAnimation();
        } else {
            mActivityState = ActivityState.splashFinish;
            splash.showFirstWindow();
        }
        mVersionManager.loadVersionInfo();
    }

    /** The splash screen's message 12: show the loading window, and go on if the version is in. */
    public void onSplashFinish() {
        SplashScreen.getInstance().showFirstWindow();
        enterIfReady();
    }

    void onVersionLoaded() {
        mUpdateState = UpdateState.finished;
        enterIfReady();
    }

    void onVersionFailed(UpdateState state) {
        mUpdateState = state;
        SplashScreen.getInstance().showVersionErrorDialog();
    }

    /** Clears the failures, so the next load starts again at the first URL. */
    public void ResetFaile() {
        failCount = 0;
    }

    private void enterIfReady() {
        if (mUpdateState != UpdateState.finished || mActivityState != ActivityState.splashFinish) {
            return;
        }
        SplashScreen.getInstance().hideLoading();
        activity.startActivity(new Intent(activity, nextActivity));
        activity.finish();
    }
}
