/*
 * Checks swipe-to-refresh on the dashboard. With a live session, a swipe signs in again with the
 * stored credentials, reloads the last transactions and the marquee, and stops the spinner;
 * without one it only shows a toast. Changing the stored password or mobile before a swipe steers
 * the repeated sign-in to LoginActivity or OTPActivity instead.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.greatrechargeapp.activity.LoginActivity;
import com.greatrechargeapp.activity.MainActivity;
import com.greatrechargeapp.activity.OTPActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import app.home.HomeFragment;

public class RefreshTest extends AppTestSupport {

    // H4: a swipe with a live session signs in again and reloads the last transactions.
    @Test
    public void refreshSignsInAgain() throws Exception {
        MainActivity main = openDashboard(DEALER, DEALER_PASSWORD).get();
        HomeFragment home = home(main);
        List<String> told = new ArrayList<>();
        // Replaces the listener with one that records each call as its event followed by its
        // value, so the expected list means exactly one call.
        home.storedListener = (session, recharge, event, value) -> told.add(event + value);
        String oldSession = session().getSessionId();
        Object oldTransactions = home.lastTenAdapter;
        swipe(home);
        // The reload installs a new adapter object, so the test compares identity, not contents.
        waitFor(() -> home.lastTenAdapter != oldTransactions);
        assertNotEquals(oldSession, session().getSessionId());
        assertEquals(List.of("12"), told);
        assertEquals("Recharge services run 24x7 | New DTH plans added", home.marqueeText.getText().toString());
        assertFalse(home.swipeRefresh.isRefreshing());
    }

    @Test
    public void refreshWithoutALiveSessionOnlyToasts() throws Exception {
        HomeFragment home = home(openDashboard(DEALER, DEALER_PASSWORD).get());
        // Saving "00" as the session id marks the session as not live, and the swipe then only
        // shows a toast.
        home.session.saveSession("00", "", "");
        swipe(home);
        assertEquals("Please sign in again to refresh.", ShadowToast.getTextOfLatestToast());
        assertFalse(home.swipeRefresh.isRefreshing());
    }

    private static String refreshOpens(MainActivity main) throws Exception {
        swipe(home(main));
        Intent[] next = new Intent[1];
        // Assigns inside the condition so that the intent consumed by the successful poll is kept
        // rather than lost.
        waitFor(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null);
        return next[0].getComponent().getClassName();
    }

    @Test
    public void refusedAndOtpRefreshesOpenTheirScreens() throws Exception {
        MainActivity main = openDashboard(DEALER, DEALER_PASSWORD).get();
        // A changed stored password makes the repeated sign-in fail, which opens LoginActivity.
        session().prefs.edit().putString("password", "changed").apply();
        assertEquals(LoginActivity.class.getName(), refreshOpens(main));

        // Opens the dashboard again with the real credentials before switching the stored ones to
        // the OTP user.
        main = openDashboard(DEALER, DEALER_PASSWORD).get();
        session().prefs.edit().putString("mobile", OTP_USER).putString("password", OTP_PASSWORD).apply();
        assertEquals(OTPActivity.class.getName(), refreshOpens(main));
    }
}
