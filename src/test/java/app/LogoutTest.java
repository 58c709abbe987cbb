/*
 * Checks both logout menu entries. Each one ends the session on the server, resets the stored
 * session id to "00", shows a toast and starts LoginActivity. Whether a session is still live is
 * probed by calling the last-transactions API with its id: a live session answers "LAST: OK", an
 * ended one answers the expired-session error. Each test signs in once beforehand to get a second
 * session, which the test treats as another device's.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.greatrechargeapp.R;
import com.greatrechargeapp.activity.LoginActivity;
import com.greatrechargeapp.activity.MainActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.login.LastTransactionsApi;
import config.AppConfig;

public class LogoutTest extends AppTestSupport {

    // Asks the server for the last transactions with the given session id; answers its key and text.
    private static String lastTransactionsWith(String sessionId) {
        List<String> answers = new ArrayList<>();
        Map<String, String> params = new HashMap<>();
        params.put(AppConfig.KEY_SESSION_ID, sessionId);
        LastTransactionsApi.getInstance(RuntimeEnvironment.getApplication())
                .sendRequest((key, response) -> answers.add(key + ": " + response), AppConfig.LAST_TRANSACTIONS_URL, params);
        // Blocks until the request's first answer arrives; only that first answer is returned.
        waitFor(() -> !answers.isEmpty());
        return answers.get(0);
    }

    // Logs out from the dashboard's menu; answers the session id that was ended.
    private static String logOut(int entry) {
        MainActivity main = openDashboard(DEALER, DEALER_PASSWORD).get();
        String ended = session().getSessionId();
        main.findViewById(entry).performClick();
        // The logout goes to the server before LoginActivity starts, so the helper waits for the
        // start instead of checking right after the click.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals("00", session().getSessionId());
        return ended;
    }

    // H9: logout ends the session on the server and returns to sign-in.
    @Test
    public void logoutEndsTheSession() {
        signIn(DEALER, DEALER_PASSWORD);
        // Kept from the first sign-in. The dashboard opened inside logOut yields its own id, and a
        // plain logout must leave this one live.
        String otherDevice = session().getSessionId();
        String ended = logOut(R.id.logout);
        assertEquals("Logged out successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("ERROR: Session expired, please sign in again", lastTransactionsWith(ended));
        assertEquals("LAST: OK", lastTransactionsWith(otherDevice));
    }

    @Test
    public void logoutFromAllDevicesEndsEverySession() {
        signIn(DEALER, DEALER_PASSWORD);
        String otherDevice = session().getSessionId();
        logOut(R.id.logoutalldevices);
        assertEquals("Logged out from all devices", ShadowToast.getTextOfLatestToast());
        // Logging out from all devices also ends the session from the earlier sign-in.
        assertEquals("ERROR: Session expired, please sign in again", lastTransactionsWith(otherDevice));
    }
}
