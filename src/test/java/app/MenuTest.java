/*
 * Drives the dashboard's expandable menu. It first checks the toggles that show and hide the menu
 * container, then clicks each entry and reads the activity it starts from the shadow activity's
 * next started intent. Screen entries are listed as id and class pairs, and policy pages as id,
 * title and path triples, so a new entry needs only a new row. The test ends on settings, because
 * that click also finishes MainActivity.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.greatrechargeapp.R;
import com.greatrechargeapp.activity.AboutUsActivity;
import com.greatrechargeapp.activity.BankDetailsActivity;
import com.greatrechargeapp.activity.ChangePasswordActivity;
import com.greatrechargeapp.activity.ContactUsActivity;
import com.greatrechargeapp.activity.DthTollfreeActivity;
import com.greatrechargeapp.activity.ExpandableSocialListViewActivity;
import com.greatrechargeapp.activity.KycActivity;
import com.greatrechargeapp.activity.MainActivity;
import com.greatrechargeapp.activity.PaymentRequestActivity;
import com.greatrechargeapp.activity.PolicyActivity;
import com.greatrechargeapp.activity.ReportServicesActivity;
import com.greatrechargeapp.activity.SettingsActivity;
import com.greatrechargeapp.activity.TransactionActivity;
import com.greatrechargeapp.secure.ForgotMpinActivity;
import com.greatrechargeapp.secure.PinEnableDisActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import config.AppConfig;

public class MenuTest extends AppTestSupport {

    /**
     * Clicks the view and consumes the next started intent, so each tap sees only its own start.
     * If the click starts nothing, the answer is null and the caller's getComponent throws.
     */
    private static Intent tap(MainActivity main, int id) {
        main.findViewById(id).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    private static int expanded(MainActivity main) {
        return main.findViewById(R.id.expand_container).getVisibility();
    }

    // H8: the menu shows and hides, and each entry opens its screen.
    @Test
    public void entriesOpenTheirScreens() {
        MainActivity main = openDashboard(DEALER, DEALER_PASSWORD).get();
        // The menu starts collapsed. Menu and up expand it, down and menu2 collapse it, and while
        // it is expanded the floating menu container is hidden.
        assertEquals(View.GONE, expanded(main));
        tap(main, R.id.menu);
        assertEquals(View.VISIBLE, expanded(main));
        assertEquals(View.GONE, main.findViewById(R.id.container_floating_menu).getVisibility());
        tap(main, R.id.down);
        assertEquals(View.GONE, expanded(main));
        tap(main, R.id.up);
        assertEquals(View.VISIBLE, expanded(main));
        tap(main, R.id.menu2);
        assertEquals(View.GONE, expanded(main));

        Object[][] screens = {{R.id.search_trans, TransactionActivity.class}, {R.id.recharge_comm, ExpandableSocialListViewActivity.class},
                {R.id.payment_req, PaymentRequestActivity.class}, {R.id.report, ReportServicesActivity.class},
                {R.id.report2, ReportServicesActivity.class}, {R.id.bank, BankDetailsActivity.class},
                {R.id.dth_tollfree, DthTollfreeActivity.class}, {R.id.change_pass, ChangePasswordActivity.class},
                {R.id.change_pin, ForgotMpinActivity.class}, {R.id.enable_dis_pin, PinEnableDisActivity.class},
                {R.id.about_us, AboutUsActivity.class}, {R.id.contact_us, ContactUsActivity.class}};
        // Because tap consumes each intent, every row checks only the activity its own click
        // started; report and report2 both open ReportServicesActivity.
        for (Object[] screen : screens) {
            assertEquals(((Class<?>) screen[1]).getName(), tap(main, (Integer) screen[0]).getComponent().getClassName());
        }
        Intent kyc = tap(main, R.id.kyc);
        assertEquals(KycActivity.class.getName(), kyc.getComponent().getClassName());
        // KYC is opened with its type extra as the string "false", not as a boolean.
        assertEquals("false", kyc.getStringExtra(AppConfig.EXTRA_TYPE));

        Object[][] pages = {{R.id.terms, "Terms and Conditions", "/terms-conditions"}, {R.id.privacy_pol, "Privacy Policy", "/privacy-policy"},
                {R.id.refund_pol, "Refund Policy", "/refund-policy"}, {R.id.delete_my, "Delete My Account", "/deletemyaccount"}};
        for (Object[] page : pages) {
            Intent policy = tap(main, (Integer) page[0]);
            assertEquals(PolicyActivity.class.getName(), policy.getComponent().getClassName());
            assertEquals(page[1], policy.getStringExtra(AppConfig.EXTRA_TITLE));
            // The URL extra is the test server's base address followed by the page's path; for
            // example, the terms entry ends in /terms-conditions.
            assertEquals("http://localhost:8089" + page[2], policy.getStringExtra(AppConfig.EXTRA_URL));
        }
        // favourite2 starts no activity and only shows a toast.
        tap(main, R.id.favourite2);
        assertEquals("Coming soon", ShadowToast.getTextOfLatestToast());
        assertEquals(SettingsActivity.class.getName(), tap(main, R.id.settings).getComponent().getClassName());
        // Opening settings also finishes MainActivity, so this has to be the last tap in the test.
        assertTrue(main.isFinishing());
    }
}
