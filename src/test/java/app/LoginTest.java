/*
 * Exercises LoginManager's sign-in handling in two ways. The shared sign-in helper covers the full
 * path to the next screen and the stored session. Direct calls to handleResponse, sendRequest and
 * onErrorResponse cover how server bodies and Volley errors map to callback keys and texts. The
 * manager comes from getInstance on the application context, and its callback field is replaced so
 * that every answer is recorded as "key: text" in arrival order. The assertions then compare that
 * whole list.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import com.greatrechargeapp.activity.MainActivity;
import com.greatrechargeapp.activity.OTPActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import app.login.LoginManager;
import config.AppConfig;
import util.AppData;

public class LoginTest extends AppTestSupport {

    /**
     * Collects the callback answers in arrival order. JUnit builds a fresh test instance for each
     * test method, so each test starts with an empty list.
     */
    private final List<String> answers = new ArrayList<>();

    private LoginManager manager() {
        LoginManager manager = LoginManager.getInstance(RuntimeEnvironment.getApplication());
        // Replaces the callback field on the returned manager, so any answer the manager gives
        // through that field is recorded here.
        manager.callback = (key, response) -> answers.add(key + ": " + response);
        return manager;
    }

    // L1 and L3: the launcher signs in, stores the session and opens the dashboard's host.
    @Test
    public void signInStoresTheSessionAndOpensTheDashboard() {
        Intent next = signIn(DEALER, DEALER_PASSWORD);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(DEALER, session().getUsername());
        assertEquals(DEALER_PASSWORD, session().getPassword());
        assertEquals("login", session().getLoginStatus());
        // A signed-in session id is 32 characters long, whereas the OTP and refused paths leave it
        // at "00".
        assertEquals(32, session().getSessionId().length());
        assertEquals("SDealer", session().getUserRole());
        assertEquals("true", session().getIpayDmtEnabled());
        assertEquals(2, AppData.notices.size());
        assertEquals("Festive cashback", session().getTodayOfferTitle());
    }

    @Test
    public void otpSignInStoresNoSessionAndOpensOtp() {
        Intent next = signIn(OTP_USER, OTP_PASSWORD);
        assertEquals(OTPActivity.class.getName(), next.getComponent().getClassName());
        // The OTP path stores the username but leaves the session id at "00" and the status at
        // "logout".
        assertEquals("00", session().getSessionId());
        assertEquals("logout", session().getLoginStatus());
        assertEquals(OTP_USER, session().getUsername());
    }

    @Test
    public void wrongPasswordShowsTheServersText() {
        // A refused sign-in starts no activity, so the helper answers null. The server's status
        // text then shows in the alert under the "Oops!" title.
        assertNull(signIn(DEALER, "wrong"));
        assertEquals("Oops!: Invalid mobile number or password", alertText());
        assertEquals("00", session().getSessionId());
    }

    @Test
    public void otherStatusesAndBadBodiesAnswerError() {
        LoginManager manager = manager();
        // Traced mapping: FAILED keeps its key and the status text. MAINTENANCE is answered as
        // ERROR with the server's text. A body that is not JSON, and a SUCCESS body carrying only
        // statuscode and status, both answer ERROR with the generic text.
        manager.handleResponse("{\"statuscode\":\"FAILED\",\"status\":\"Blocked\"}");
        manager.handleResponse("{\"statuscode\":\"MAINTENANCE\",\"status\":\"Back soon\"}");
        manager.handleResponse("<html>gateway</html>");
        manager.handleResponse("{\"statuscode\":\"SUCCESS\",\"status\":\"ok\"}");
        assertEquals(List.of("FAILED: Blocked", "ERROR: Back soon", "ERROR: Something wrong happening!!!",
                "ERROR: Something wrong happening!!!"), answers);
    }

    // L2: each HTTP error answers its text; an error with no HTTP answer (no connection) answers too.
    @Test
    public void httpErrorsAnswerTheirTexts() {
        LoginManager manager = manager();
        // Posts to a path the test server does not serve, then waits for that first answer before
        // feeding errors by hand, so not-found comes first in the list.
        manager.sendRequest(manager.callback, DEALER, DEALER_PASSWORD, true, AppConfig.BASE_URL + "/missing", new HashMap<>());
        waitFor(() -> answers.size() == 1);
        // Each code maps to its text: 500 to the server error, 503 to unavailable, 504 to timeout,
        // and an unlisted code such as 418 to the generic text. A NoConnectionError, which carries
        // no network response, also answers the generic text.
        for (int code : new int[] {500, 503, 504, 418}) {
            manager.onErrorResponse(new VolleyError(new NetworkResponse(code, new byte[0], false, 0, new ArrayList<>())));
        }
        manager.onErrorResponse(new NoConnectionError());
        assertEquals(List.of("ERROR: " + AppConfig.ERROR_NOT_FOUND, "ERROR: " + AppConfig.ERROR_SERVER,
                "ERROR: " + AppConfig.ERROR_UNAVAILABLE, "ERROR: " + AppConfig.ERROR_TIMEOUT, "ERROR: " + AppConfig.ERROR_GENERIC,
                "ERROR: " + AppConfig.ERROR_GENERIC), answers);
    }
}
