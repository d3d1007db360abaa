package device;

import android.content.SharedPreferences;
import android.os.Build;

import java.util.UUID;

import app.AppHolder;

/**
 * Device identifiers: a device id made once per install and kept in the app's preferences, the
 * first supported ABI, and the android id that the caller sets.
 */
public final class DeviceInfo {
    private static final String PREFS = "device_info";
    private static final String KEY_DEVICE_ID = "device_id";
    private static volatile String androidId;

    private DeviceInfo() {
    }

    public static synchronized String getDeviceId() {
        if (AppHolder.app == null) {
            return null;
        }
        SharedPreferences prefs = AppHolder.app.getSharedPreferences(PREFS, 0);
        String id = prefs.getString(KEY_DEVICE_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_DEVICE_ID, id).apply();
        }
        return id;
    }

    public static String getAbi() {
        String[] abis = Build.SUPPORTED_ABIS;
        return abis != null && abis.length > 0 ? abis[0] : null;
    }

    public static String getAndroidId() {
        return androidId;
    }

    public static void setAndroidId(String id) {
        androidId = id;
    }
}
