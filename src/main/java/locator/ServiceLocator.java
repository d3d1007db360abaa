package locator;

import android.app.Application;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Per-application holder of the one-key login SDK helper (a PhoneNumberAuthHelper) and the Flutter
 * plugin (a FlutterLoginPlugin), filled when the plugin is attached.
 */
public final class ServiceLocator {
    private static final Map<Application, ServiceLocator> INSTANCES = new WeakHashMap<>();

    public Object authHelper;
    public Object loginPlugin;

    public static ServiceLocator get(Application application) {
        synchronized (INSTANCES) {
            ServiceLocator locator = INSTANCES.get(application);
            if (locator == null) {
                locator = new ServiceLocator();
                INSTANCES.put(application, locator);
            }
            return locator;
        }
    }
}
