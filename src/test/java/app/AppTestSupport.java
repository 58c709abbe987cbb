/*
 * Base for Robolectric tests: the backend starts once per class, and before each test every static
 * singleton and shared list is cleared, so state from one test does not reach the next. The
 * helpers drive the real screens: signIn fills the login form and clicks, waitFor runs the main
 * looper until a condition holds or 15 seconds pass, and openDashboard builds the main screen
 * after a sign-in.
 */
package app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.greatrechargeapp.R;
import com.greatrechargeapp.activity.LoginActivity;
import com.greatrechargeapp.activity.MainActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import app.home.HomeFragment;
import app.login.BottomBannerApi;
import app.login.LastTransactionsApi;
import app.login.LoginManager;
import app.login.LogoutApi;
import app.login.TopBannerApi;
import app.login.UserDetailsApi;
import backend.StubBackend;
import config.AppConfig;
import network.RequestQueueProvider;
import store.SessionStore;
import util.AppData;

// Starts the stand-in backend, gives each test a fresh app and drives it as a user would.
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {

    /**
     * Fixed credentials for the tests; AppStart uses the dealer pair unless system properties give
     * others.
     */
    public static final String DEALER = "9000000001", DEALER_PASSWORD = "dealer123";
    public static final String OTP_USER = "9000000002", OTP_PASSWORD = "otp123";
    public static final String RETAILER = "9000000003", RETAILER_PASSWORD = "retail123";

    @BeforeClass
    public static void startBackend() throws Exception {
        // Runs once per test class, before any per-test setup.
        StubBackend.start();
    }

    @Before
    public void freshApp() {
        // The old queue is stopped first so its threads cannot deliver answers into the next test;
        // the field is then nulled so getInstance builds a new queue.
        if (RequestQueueProvider.instance != null) RequestQueueProvider.instance.getRequestQueue().stop();
        RequestQueueProvider.instance = null;
        // These static instances are reset to null, like the queue above, so nothing one test left
        // in them is seen by the next.
        LoginManager.instance = null;
        TopBannerApi.instance = null;
        BottomBannerApi.instance = null;
        LastTransactionsApi.instance = null;
        UserDetailsApi.instance = null;
        LogoutApi.instance = null;
        // New lists are assigned instead of calling clear, so a list still held by an earlier
        // screen is not emptied underneath it.
        AppData.notices = new ArrayList();
        AppData.topBanners = new ArrayList();
        AppData.bottomBanners = new ArrayList();
        AppData.lastTenTransactions = new ArrayList();
        AppConfig.activityListener = null;
        // a device has an ANDROID_ID; Robolectric's host has none until it is given
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
    }

    // Runs the main looper until the condition holds (server answers come on Volley's threads).
    public static void waitFor(BooleanSupplier condition) {
        // Each pass runs the queued main-thread work, tests the condition, and sleeps 10 ms when
        // it is unmet so the Volley threads can progress.
        long deadline = System.currentTimeMillis() + 15000;
        boolean met = false;
        while (!met && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            met = condition.getAsBoolean();
            if (!met) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    // Rethrown unchecked, so callers need no throws clause.
                    throw new RuntimeException(e);
                }
            }
        }
        // Fails the test with "timed out" when the 15 seconds pass and the condition is still
        // false.
        assertTrue("timed out", met);
    }

    public static SessionStore session() {
        // A new store on the application context reads the same preferences file the app wrote.
        return new SessionStore(RuntimeEnvironment.getApplication());
    }

    // Signs in on the launcher screen; answers the screen it opens.
    public static Intent signIn(String user, String password) {
        // setup runs create, start and resume, so the form views exist before text is typed.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.username)).setText(user);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.sign_in).performClick();
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda keep the started intent. The wait ends on either a
        // new screen or an alert, and for an alert the returned value stays null.
        waitFor(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null || latestAlertShown());
        return next[0];
    }

    public static boolean latestAlertShown() {
        return ShadowAlertDialog.getLatestAlertDialog() != null;
    }

    public static String alertText() {
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        // Joined as "title: message".
        return shadowOf(alert).getTitle() + ": " + shadowOf(alert).getMessage();
    }

    // Signs in and opens the dashboard, waiting for its banners and last transactions.
    public static ActivityController<MainActivity> openDashboard(String user, String password) {
        // The result is ignored here; when sign-in fails, the wait below is the step that fails.
        signIn(user, password);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> {
            HomeFragment home = home(controller.get());
            // Ready once the transactions list has an adapter and each banner slider has at least
            // one child.
            return home.lastTenRecycler.getAdapter() != null && home.topBannerSlider.getChildCount() > 0
                    && home.bottomBannerSlider.getChildCount() > 0;
        });
        return controller;
    }

    // Pulls the dashboard down, as a swipe does.
    public static void swipe(HomeFragment home) throws Exception {
        // mListener is SwipeRefreshLayout's private field for the refresh listener; reading it by
        // reflection lets the test call the listener without any touch gesture, and a renamed
        // field would throw NoSuchFieldException.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(home.swipeRefresh)).onRefresh();
    }

    public static HomeFragment home(MainActivity activity) {
        // Gives null when no fragment sits in home_container; the cast lets null through, so
        // callers fail only when they use the result.
        return (HomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.home_container);
    }
}
