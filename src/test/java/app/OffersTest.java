/*
 * Covers the offers carousel on the dashboard: its three cards and what clicking each one does,
 * the payment-SDK launch that follows the user-details request, and the failures that request can
 * show. Cards are clicked through the RecyclerView holder at an adapter position, so the card must
 * already be laid out. After the SDK starts, the test feeds a cancelled result back to the
 * activity and waits for the stored session id to change.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.greatrechargeapp.R;
import com.greatrechargeapp.activity.CashBackActivity;
import com.greatrechargeapp.activity.MainActivity;
import com.greatrechargeapp.activity.ReferActivity;

import java.util.HashMap;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.home.HomeFragment;
import app.login.UserDetailsApi;
import config.AppConfig;
import in.co.eko.ekopay.EkoPayActivity;

public class OffersTest extends AppTestSupport {

    private static void tapOffer(HomeFragment home, int position) {
        // findViewHolderForAdapterPosition answers null for a position that is not laid out, which
        // would throw here rather than fail an assertion.
        home.offersRecycler.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    // H6: Refer and Cashback open their screens; Today's offer shows its dialog.
    @Test
    public void offersOpenTheirScreensAndTheOfferDialog() {
        MainActivity main = openDashboard(DEALER, DEALER_PASSWORD).get();
        HomeFragment home = home(main);
        // Position 0 opens ReferActivity and position 2 opens CashBackActivity. Position 1 shows
        // the today's-offer dialog, whose title matches the offer title LoginTest finds in the
        // stored session.
        tapOffer(home, 0);
        assertEquals(ReferActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tapOffer(home, 2);
        assertEquals(CashBackActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tapOffer(home, 1);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("Festive cashback", ((TextView) offer.findViewById(R.id.title)).getText().toString());
        assertEquals("<p>Get <b>2%</b> cashback on every DTH recharge today.</p>",
                shadowOf((WebView) offer.findViewById(R.id.content)).getLastLoadDataWithBaseURL().data);
    }

    // H7: the user's payment-SDK details start the SDK; its result refreshes the dashboard.
    @Test
    public void userDetailsStartThePaymentSdk() {
        MainActivity main = openDashboard(DEALER, DEALER_PASSWORD).get();
        // After this click, the user-details answer starts the payment SDK for result.
        tapOffer(home(main), 1);
        Intent[] sdk = new Intent[1];
        waitFor(() -> {
            // every start is listed here, the sign-in's too: look for the SDK's
            for (ShadowActivity.IntentForResult started; (started = shadowOf(main).getNextStartedActivityForResult()) != null; ) {
                if (started.intent.getComponent().getClassName().equals(EkoPayActivity.class.getName())) sdk[0] = started.intent;
            }
            return sdk[0] != null;
        });
        Intent intent = sdk[0];
        // The SDK intent carries exactly ten extras; only three of them are checked by value.
        assertEquals(10, intent.getExtras().size());
        assertEquals("sk-test-asha", intent.getStringExtra("secret_key"));
        assertEquals("Verma Telecom", intent.getStringExtra("partner_name"));
        assertEquals("20810200", intent.getStringExtra("user_code"));
        String oldSession = session().getSessionId();
        // A cancelled result from the SDK makes the dashboard refresh, which the test sees as a
        // changed session id.
        shadowOf(main).receiveResult(intent, Activity.RESULT_CANCELED, new Intent().putExtra("result", "cancelled"));
        waitFor(() -> !oldSession.equals(session().getSessionId()));
    }

    @Test
    public void refusedOrFailedUserDetailsAreShown() {
        MainActivity main = openDashboard(DEALER, DEALER_PASSWORD).get();
        HomeFragment home = home(main);
        // An apiToken the server does not accept makes the user-details request answer with the
        // expired-session toast.
        session().prefs.edit().putString("apiToken", "ended").apply();
        tapOffer(home, 1);
        waitFor(() -> "Session expired, please sign in again".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // Sends the request straight to an unserved path, with the fragment as listener; the
        // not-found error appears as an alert titled "Oops!".
        UserDetailsApi.getInstance(main).sendRequest(home, AppConfig.BASE_URL + "/missing", new HashMap<>());
        waitFor(() -> latestAlertShown() && alertText().equals("Oops!: " + AppConfig.ERROR_NOT_FOUND));
    }
}
