/*
 * Reads the MIUI version properties once by reflection and answers presence checks from the kept
 * map; hasProperty goes through getCache, so the first call of either one does the reading.
 */
package rom;

import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads the MIUI system properties once (through android.os.SystemProperties) and keeps them;
 * hasProperty says whether a key is set among them.
 */
public final class MiuiUtils {
    private static final String[] KEYS = {"ro.miui.ui.version.code", "ro.miui.ui.version.name"};
    private static Map<String, String> cache;

    private MiuiUtils() {
    }

    public static synchronized Map<String, String> getCache() {
        if (cache == null) {
            Map<String, String> props = new HashMap<>();
            try {
                Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
                for (String key : KEYS) {
                    String value = (String) get.invoke(null, key);
                    // An unset key comes back empty, so it is left out and hasProperty answers
                    // false for it.
                    if (!TextUtils.isEmpty(value)) {
                        props.put(key, value);
                    }
                }
            } catch (ReflectiveOperationException e) {
                e.printStackTrace();
            }
            // The map is stored even after a reflection failure, so a failed read leaves an empty
            // map that is never read again.
            cache = props;
        }
        return cache;
    }

    public static boolean hasProperty(String key) {
        return getCache().containsKey(key);
    }
}
