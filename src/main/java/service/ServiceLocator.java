package service;

import android.app.Application;
import android.content.ClipDescription;
import android.net.Uri;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Per-application holder of the one-key login callbacks (a BridgeHolder), the pending carrier
 * request (a CompatHolder) and its executor (a ScheduledExecutorService). Before API 25 it also
 * stands for an input content info: the content URI, its description and the link URI.
 */
public final class ServiceLocator {
    private static final Map<Application, ServiceLocator> INSTANCES = new WeakHashMap<>();

    public Object callbacks;
    public Object pending;
    public Object executor;

    public final Uri contentUri;
    public final ClipDescription description;
    public final Uri linkUri;

    private ServiceLocator() {
        this(null, null, null);
    }

    public ServiceLocator(Uri contentUri, ClipDescription description, Uri linkUri) {
        this.contentUri = contentUri;
        this.description = description;
        this.linkUri = linkUri;
    }

    public static ServiceLocator getInstance(Application application) {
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
