/*
 * Robolectric tests that open the dashboard with the dealer credentials, tap tiles in the home
 * fragment's grids and check the activity each tap starts. They read that activity from the
 * shadow's record of started intents, which tap and the loop below take one intent at a time.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;

import com.greatrechargeapp.activity.DyanmicActivity;
import com.greatrechargeapp.activity.LoadMoneyActivity;
import com.greatrechargeapp.activity.MainActivity;
import com.greatrechargeapp.activity.OperatorsActivity;
import com.greatrechargeapp.activity.PancardActivity;
import com.greatrechargeapp.activity.UserListActivity;
import com.greatrechargeapp.ipaydmr.activity.MoneyIPayActivity;
import com.greatrechargeapp.model.HomeTabBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import app.home.HomeFragment;
import config.AppConfig;

public class TilesTest extends AppTestSupport {

    /**
     * Clicks the first tile whose trimmed name equals the given name, so a tile named " Mobile "
     * matches "Mobile". It returns the intent that click started, or null if the tile started
     * nothing. A missing tile throws instead of returning null, so a renamed tile can't pass for a
     * "Coming soon" tile.
     */
    private static Intent tap(MainActivity main, GridView grid, String name) {
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (((HomeTabBean) grid.getAdapter().getItem(i)).getName().trim().equals(name)) {
                grid.performItemClick(null, i, grid.getAdapter().getItemId(i));
                return shadowOf(main).getNextStartedActivity();
            }
        }
        throw new AssertionError("no tile " + name);
    }

    /**
     * The intent must be explicit. The YouTube tile sends an implicit intent, so its action and
     * data are checked instead.
     */
    private static void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    // H5: each tile opens its screen with its extras.
    @Test
    public void tilesOpenTheirScreens() {
        MainActivity main = openDashboard(DEALER, DEALER_PASSWORD).get();
        HomeFragment home = home(main);
        Intent mobile = tap(main, home.rechargeGrid, "Mobile");
        assertOpens(OperatorsActivity.class, mobile);
        assertEquals("Mobile", mobile.getStringExtra(AppConfig.EXTRA_TITLE));
        assertEquals(AppConfig.TYPE_PREPAID, mobile.getStringExtra(AppConfig.EXTRA_TYPE));
        Intent play = tap(main, home.rechargeGrid, "Google Play");
        assertOpens(DyanmicActivity.class, play);
        assertEquals("GLF", play.getStringExtra(AppConfig.EXTRA_SERVICE_CODE));
        // The expected host and port match StubBackend's default PORT of 8089, so this holds only
        // while backend.port is left unset.
        assertEquals("http://localhost:8089/images/icons/GooglePlay.png", play.getStringExtra(AppConfig.EXTRA_ICON_URL));
        assertOpens(MoneyIPayActivity.class, tap(main, home.rechargeGrid, "Money Transfer 1"));
        Intent electricity = tap(main, home.billGrid, "Electricity");
        assertEquals("Electricity Bill", electricity.getStringExtra(AppConfig.EXTRA_TITLE));
        assertEquals(AppConfig.TYPE_ELECTRICITY, electricity.getStringExtra(AppConfig.EXTRA_TYPE));
        assertEquals("1", tap(main, home.addMoneyGrid, "UPI Gateway").getStringExtra(AppConfig.EXTRA_TYPE));
        assertOpens(LoadMoneyActivity.class, tap(main, home.addMoneyGrid, "BHIM UPI"));
        Intent masters = tap(main, home.panelGrid, "Master Distributors");
        assertOpens(UserListActivity.class, masters);
        assertEquals("MDealer", masters.getStringExtra(AppConfig.EXTRA_USER_ROLE));
        assertOpens(PancardActivity.class, tap(main, home.bookingGrid, "PAN Card"));
        // Bus starts nothing, so tap returns null and the toast is what shows the tile was
        // handled.
        assertNull(tap(main, home.bookingGrid, "Bus"));
        assertEquals("Coming soon", ShadowToast.getTextOfLatestToast());
        Intent youtube = tap(main, home.socialGrid, "YouTube");
        assertEquals(Intent.ACTION_VIEW, youtube.getAction());
        assertEquals(AppConfig.YOUTUBE_URL, youtube.getDataString());
    }

    @Test
    public void everyTileOpensADeclaredScreenOrSaysComingSoon() throws Exception {
        MainActivity main = openDashboard(DEALER, DEALER_PASSWORD).get();
        HomeFragment home = home(main);
        // socialGrid is left out because its YouTube tile sends an implicit ACTION_VIEW intent
        // with no component, which the manifest lookup below can't take.
        for (GridView grid : new GridView[] {home.addMoneyGrid, home.rechargeGrid, home.billGrid, home.utilityGrid,
                home.bookingGrid, home.panelGrid}) {
            for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                // Clearing the toast keeps a "Coming soon" from an earlier tile from passing for
                // this one.
                ShadowToast.reset();
                grid.performItemClick(null, i, grid.getAdapter().getItemId(i));
                // getNextStartedActivity removes the intent it returns, so each pass sees only
                // this tap's start.
                Intent next = shadowOf(main).getNextStartedActivity();
                if (next == null) {
                    assertEquals("Coming soon", ShadowToast.getTextOfLatestToast());
                } else {
                    // getActivityInfo throws NameNotFoundException for a component that isn't
                    // declared in the manifest, which fails the test through its throws clause.
                    assertNotNull(main.getPackageManager().getActivityInfo(next.getComponent(), 0).loadLabel(main.getPackageManager()));
                }
            }
        }
    }
}
