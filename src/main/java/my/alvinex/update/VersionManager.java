/*
 * Splits the '#'-separated Version.json URLs, tries them in order on a background thread, and
 * posts success or failure to HotUpdateMgr on the main thread. The position in the list is
 * HotUpdateMgr's failCount, so a later call resumes at the URL that last failed unless ResetFaile
 * clears it first. The constructor also sets ConfigInfo.CurAPKVersion to the package version and
 * replaces it with the contents of CurAPKVersion.txt when that file exists. applyResUpdate writes
 * the current value back to that file.
 */
package my.alvinex.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.util.IoUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/** Loads Version.json from each URL in turn and keeps the applied resource version in the app's files. */
public class VersionManager {
    public VersionInfo versionInfo = new VersionInfo();
    private final String[] urls;
    private final File appliedVersionFile;

    VersionManager(Context context, String urls, String localResVersion) {
        // For example, "a#b" gives two URLs, and a string without '#' gives one.
        this.urls = urls.split("#");
        versionInfo.localResVersion = localResVersion;
        appliedVersionFile = new File(context.getExternalFilesDir(""), "CurAPKVersion.txt");
        // The package version is the default; a saved file overrides it, because it holds the
        // version written by applyResUpdate.
        ConfigInfo.CurAPKVersion = ConfigInfo.PackageVersion;
        if (appliedVersionFile.exists()) {
            try {
                ConfigInfo.CurAPKVersion = IoUtils.readAll(new BufferedReader(new FileReader(appliedVersionFile)));
            } catch (IOException e) {
                // If the file can't be read, the package version stays in place.
                utils.LogUtil.log("read " + appliedVersionFile + ": " + e);
            }
        }
    }

    /** Fetches Version.json on a worker thread, from the URL after the last one that failed, and reports back. */
    public void loadVersionInfo() {
        HotUpdateMgr mgr = HotUpdateMgr.getInstance();
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            // The counter lives on the manager, so it survives between calls. Only an IOException
            // advances it to the next URL.
            for (; mgr.failCount < urls.length; mgr.failCount++) {
                try {
                    String text = fetch(urls[mgr.failCount]);
                    JSONObject json = new JSONObject(text);
                    versionInfo.serverResVersion = json.getString("serverResVersion");
                    versionInfo.resUpdateUrl = json.getString("resUpdateUrl");
                    versionInfo.commonResUpdateUrl = json.getString("commonResUpdateUrl");
                    ConfigInfo.versionConfig = text;
                    // The fields and versionConfig are set before the post, so onVersionLoaded on
                    // the main thread sees them.
                    main.post(mgr::onVersionLoaded);
                    return;
                } catch (JSONException e) {
                    utils.LogUtil.log("Version.json " + urls[mgr.failCount] + ": " + e);
                    // failCount is not advanced here, so a retry fetches the same URL again.
                    main.post(() -> mgr.onVersionFailed(ConfigInfo.UpdateState.VersionInvalid));
                    return;
                } catch (IOException e) {
                    utils.LogUtil.log("Version.json " + urls[mgr.failCount] + ": " + e);
                }
            }
            // Reached only when every URL failed with an I/O error. failCount then equals
            // urls.length, so another call made without ResetFaile fails at once.
            main.post(() -> mgr.onVersionFailed(ConfigInfo.UpdateState.LoadVersionFailed));
        }).start();
    }

    /**
     * Any status other than 200 is raised as an IOException, so the loop moves on to the next URL.
     * The finally block disconnects on every path.
     */
    private static String fetch(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        // Timeouts are in milliseconds: 5 s to connect and 5 s for each blocking read.
        conn.setConnectTimeout(5000);
        conn.setReadTimeout(5000);
        try {
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + conn.getResponseCode());
            }
            return IoUtils.readAll(new BufferedReader(
                    new InputStreamReader(conn.getInputStream(), StandardCharsets.UTF_8)));
        } finally {
            conn.disconnect();
        }
    }

    /** Keeps the resource version the game has just applied (ConfigInfo.CurAPKVersion) for the next start. */
    public void applyResUpdate() {
        // Writes the current CurAPKVersion to the file the constructor reads on the next start, so
        // set CurAPKVersion before calling this.
        IoUtils.writeFile(ConfigInfo.CurAPKVersion, appliedVersionFile.getPath());
    }
}
