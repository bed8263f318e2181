/*
 * Returns a random UUID string kept in private shared preferences, creating and saving one on the
 * first call so later calls return the same value.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class DeviceIdProvider {

    public static String prefName = "device_id";
    public static String uuidKey = "uuid";

    public static String getDeviceId(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(DeviceIdProvider.prefName, Context.MODE_PRIVATE);

        String uuid = preferences.getString(DeviceIdProvider.uuidKey, null);

        // An empty stored value is treated like a missing one, and the new value is returned right
        // away while apply() saves it in the background.
        if (uuid == null || uuid.isEmpty()) {
            uuid = UUID.randomUUID().toString();

            preferences
                    .edit()
                    .putString(DeviceIdProvider.uuidKey, uuid)
                    .apply();
        }

        return uuid;
    }

}
