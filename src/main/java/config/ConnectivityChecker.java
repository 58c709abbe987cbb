/*
 * Answers whether the device has an active network that is currently connected, asking the system
 * connectivity service on each call; no active network counts as not connected.
 */
package config;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectivityChecker {

    /**
     * One shared instance; the class keeps no state, so every caller gets the same answer.
     */
    public static final ConnectivityChecker instance = new ConnectivityChecker();

    public boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}
