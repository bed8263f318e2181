/*
 * Application start-up that clears the app's external files directory when a newer version code is
 * installed, then initializes KyzhSdk. The last seen version code is kept in default shared
 * preferences, so the wipe runs once per upgrade.
 */
package com.alvinex.mu712;

import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

import com.tellerel.sdk2.init.KyzhSdk;

import f2.Logger;

import java.io.File;

import my.alvinex.BaseApplication;

public class MuApplication extends BaseApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        checkForAppUpdate();
        KyzhSdk.init(this);


    }

    /**
     * Deletes children before their directory, because File.delete fails on a directory that still
     * has entries.
     */
    private void RecursionDeleteFile(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory()) {
            for (File child : fileOrDirectory.listFiles()) {
                RecursionDeleteFile(child);
            }
        }
        fileOrDirectory.delete();
    }


    private void checkForAppUpdate() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Defaults to 0 when nothing is saved, so the first launch after install counts as an
        // update.
        int savedVersionCode = prefs.getInt("version_code", 0);
        int currentVersionCode = 0;

        try {
            Logger.debug("packageName:" + getPackageName());
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            currentVersionCode = info.versionCode;
            // For example, saved 12 and installed 13 triggers the wipe and stores 13; a later
            // launch with 13 does nothing, and a downgrade never wipes. The new code is saved only
            // after the wipe finishes.
            if (currentVersionCode > savedVersionCode) {
                onAppUpdated();
                prefs.edit().putInt("version_code", currentVersionCode).apply();
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


    }

    private void onAppUpdated() {
        // getExternalFilesDir returns null when shared storage is unavailable, and then nothing is
        // deleted.
        File dir = this.getExternalFilesDir("");
        if (dir != null) {
            RecursionDeleteFile(dir);
        }
    }
}
