/*
 * Checks, under Robolectric, how the dashboard's HomeFragment lays out its sections for each
 * signed-in role: the tiles in each grid, whether the notice, menu entries and tabs are shown, and
 * the title of the role's panel. Each test opens MainActivity through the shared sign-in helpers.
 * It then reads the tiles back from each GridView adapter as trimmed names, so stray spaces around
 * a name do not matter. The panel test rewrites the stored session preferences between activity
 * builds, so each new MainActivity reads the changed role and flags during setup.
 */
package app;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.greatrechargeapp.R;
import com.greatrechargeapp.activity.MainActivity;
import com.greatrechargeapp.model.HomeTabBean;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.home.HomeFragment;

public class DashboardTest extends AppTestSupport {

    /**
     * Walks the grid's adapter by index and casts each item to HomeTabBean, keeping the adapter's
     * order. The assertions compare these lists exactly, so an added, removed or reordered tile
     * fails the test.
     */
    private static List<String> tiles(GridView grid) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            names.add(((HomeTabBean) grid.getAdapter().getItem(i)).getName().trim());
        }
        return names;
    }

    /**
     * Answers the visibility constant of the view with that id. An id missing from the layout
     * makes findViewById return null, so this throws a NullPointerException instead of failing an
     * assertion.
     */
    private static int shown(MainActivity main, int id) {
        return main.findViewById(id).getVisibility();
    }

    // H1: the dealer's dashboard, built from the stored session.
    @Test
    public void opensFromTheStoredSession() {
        MainActivity main = openDashboard(DEALER, DEALER_PASSWORD).get();
        HomeFragment home = home(main);
        // The dealer's sign-in yields notices (LoginTest expects two in AppData.notices), and the
        // notice strip is expected to be visible. The retailer test expects it gone.
        assertEquals(View.VISIBLE, shown(main, R.id.notice));
        assertEquals("Recharge services run 24x7 | New DTH plans added", home.marqueeText.getText().toString());
        assertEquals(List.of("UPI Gateway", "BHIM UPI", "Scan QR", "Payment Request"), tiles(home.addMoneyGrid));
        assertEquals(List.of("Cashback", "Mobile", "DTH", "Datacard", "FASTag", "Wallet", "Google Play",
                "Money Transfer 1", "Money Transfer 2", "Money Transfer 3"), tiles(home.rechargeGrid));
        assertEquals(List.of("Postpaid", "Landline", "Broadband", "Electricity", "Gas", "Water"), tiles(home.billGrid));
        assertEquals(List.of("Insurance", "Loan"), tiles(home.utilityGrid));
        assertEquals(List.of("DTH Connection", "PAN Card", "Phone Booking", "Bus", "Train", "Shopping"), tiles(home.bookingGrid));
        assertEquals(List.of("YouTube", "Telegram", "Instagram", "Facebook"), tiles(home.socialGrid));
        assertEquals("Super Distributor Dashboard", ((TextView) main.findViewById(R.id.text_panel)).getText().toString());
        assertEquals(List.of("Add Users", "Credit / Debit", "Master Distributors", "Distributors", "Retailers",
                "User Payment Requests", "Downline History"), tiles(home.panelGrid));
        // Three offer cards for the dealer; OffersTest clicks positions 0 to 2 as Refer, today's
        // offer and Cashback.
        assertEquals(3, home.offersAdapter.getItemCount());
        assertEquals(View.VISIBLE, shown(main, R.id.kyc));
        assertEquals(View.VISIBLE, shown(main, R.id.kyc_status));
        assertEquals(View.VISIBLE, shown(main, R.id.payment_req));
        assertEquals(View.GONE, shown(main, R.id.change_pin));
        assertEquals(View.GONE, shown(main, R.id.services_tab_aeps));
        assertEquals(View.GONE, shown(main, R.id.services_tab_dmt));
    }

    @Test
    public void aPlainRetailerGetsNoPanelNoticeOrEmptySections() {
        MainActivity main = openDashboard(RETAILER, RETAILER_PASSWORD).get();
        HomeFragment home = home(main);
        assertEquals(View.GONE, shown(main, R.id.notice));
        assertEquals(View.GONE, shown(main, R.id.services_tab_panel));
        assertEquals(View.GONE, shown(main, R.id.services_tab_bill));
        assertEquals(View.GONE, shown(main, R.id.services_tab_Utility));
        assertEquals(View.VISIBLE, shown(main, R.id.services_tab_addmoney));
        assertEquals(List.of("Scan QR"), tiles(home.addMoneyGrid));
        assertEquals(List.of("Cashback", "Mobile"), tiles(home.rechargeGrid));
        assertEquals(2, home.offersAdapter.getItemCount());
        assertEquals(View.GONE, shown(main, R.id.kyc));
        assertEquals(View.GONE, shown(main, R.id.payment_req));
    }

    @Test
    public void thePanelFollowsTheRoleAndItsFlags() {
        signIn(DEALER, DEALER_PASSWORD);
        // Writes the role and flag straight into the session's SharedPreferences. apply() updates
        // the in-memory values at once, so the MainActivity built on the next line already reads
        // MDealer with reverse balance off.
        session().prefs.edit().putString("role", "MDealer").putString("allowreversebalance", "false").apply();
        HomeFragment home = home(Robolectric.buildActivity(MainActivity.class).setup().get());
        // The super distributor has seven tiles. This master distributor, with reverse balance
        // off, shows "Credit" in place of "Credit / Debit" and loses "Master Distributors",
        // leaving six.
        assertEquals("Master Distributor Dashboard", home.panelTitleText.getText().toString());
        assertEquals(List.of("Add Users", "Credit", "Distributors", "Retailers", "User Payment Requests", "Downline History"),
                tiles(home.panelGrid));

        // The reverse-balance flag written above stays false, so the Dealer role is checked with
        // both add and reverse balance off. The credit tile and "Distributors" both drop out,
        // leaving four tiles.
        session().prefs.edit().putString("role", "Dealer").putString("allowaddbalance", "false").apply();
        home = home(Robolectric.buildActivity(MainActivity.class).setup().get());
        assertEquals("Distributor Dashboard", home.panelTitleText.getText().toString());
        assertEquals(List.of("Add Users", "Retailers", "User Payment Requests", "Downline History"), tiles(home.panelGrid));
    }
}
