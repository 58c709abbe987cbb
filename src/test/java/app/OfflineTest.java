/*
 * Covers the dashboard's alert handling. With no active network, the home screen shows the network
 * alert and sets up none of its API calls. HomeFragment.onResponse maps each answer key to an
 * alert title and text.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.greatrechargeapp.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.home.HomeFragment;
import app.login.LastTransactionsApi;
import app.login.TopBannerApi;

public class OfflineTest extends AppTestSupport {

    // H10: with no connection the dashboard shows the network alert instead of calling the server.
    @Test
    public void offlineShowsTheNetworkAlertInsteadOfCalling() throws Exception {
        signIn(DEALER, DEALER_PASSWORD);
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clears the active network only after sign-in, so the sign-in still reaches the server
        // and only the new MainActivity sees no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        HomeFragment home = home(Robolectric.buildActivity(MainActivity.class).setup().get());
        assertEquals("Oops!: No internet connection. Check your network and try again.", alertText());
        // The null instance fields and the missing adapter on the last-ten list show that no API
        // call was set up.
        assertNull(TopBannerApi.instance);
        assertNull(LastTransactionsApi.instance);
        assertNull(home.lastTenRecycler.getAdapter());
    }

    @Test
    public void answersShowTheirAlerts() {
        HomeFragment home = home(openDashboard(RETAILER, RETAILER_PASSWORD).get());
        // CALL keeps its key as the title, while ERROR and a numeric code show "Oops!" with the
        // server's text. An unknown key shows a fixed unreachable-server text and drops its own
        // text.
        home.onResponse("CALL", "Call support");
        assertEquals("CALL: Call support", alertText());
        home.onResponse("ERROR", "Server busy");
        assertEquals("Oops!: Server busy", alertText());
        home.onResponse("101", "Details unavailable");
        assertEquals("Oops!: Details unavailable", alertText());
        home.onResponse("UNKNOWN", "ignored");
        assertEquals("Oops!: The server could not be reached. Please try again.", alertText());
    }
}
