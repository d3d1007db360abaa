/*
 * Names the active network's kind by reading its capabilities and taking the first name that
 * CompatHolder.getNetworkTypes gives for them.
 */
package network;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import app.AppHolder;
import ui.coordinator.CompatHolder;

/** The kind of the active network: "wifi", "ethernet", "vpn", "mobile", "bluetooth", "other", "none". */
public final class NetworkUtils {
    private NetworkUtils() {
    }

    public static String networkType() {
        NetworkCapabilities capabilities = null;
        // With no application, no manager or no active network, capabilities stays null and
        // getNetworkTypes is passed null.
        ConnectivityManager manager = AppHolder.app == null ? null
                : AppHolder.app.getSystemService(ConnectivityManager.class);
        Network active = manager == null ? null : manager.getActiveNetwork();
        if (active != null) {
            capabilities = manager.getNetworkCapabilities(active);
        }
        return (String) CompatHolder.getNetworkTypes(capabilities).get(0);
    }
}
