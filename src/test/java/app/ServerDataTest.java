/*
 * Checks what the dashboard builds from server data. Banners are stored in AppData and shown as
 * slider children, placeholder images appear for a user with no banners, and last-transaction rows
 * show their text, status colour, progress bar and relative time. Rows are built by calling the
 * adapter's onCreateViewHolder and onBindViewHolder directly, so they do not depend on
 * RecyclerView layout. Images load asynchronously, so the tests poll until the ImageView holds a
 * BitmapDrawable.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.greatrechargeapp.R;
import com.greatrechargeapp.model.Banner2Model;
import com.greatrechargeapp.model.BannerModel;

import org.junit.Test;
import org.robolectric.Shadows;

import app.home.HomeFragment;
import util.AppData;

public class ServerDataTest extends AppTestSupport {

    // H2: the banners fetched with the session id fill AppData and the sliders.
    @Test
    public void bannersFillTheSliders() {
        HomeFragment home = home(openDashboard(DEALER, DEALER_PASSWORD).get());
        assertEquals(2, AppData.topBanners.size());
        // The second top banner's URL ends with the second served image path, so AppData keeps the
        // server's order.
        assertTrue(((BannerModel) AppData.topBanners.get(1)).getBannerurl().endsWith("/images/banners/top2.png"));
        assertTrue(AppData.bottomBanners.get(0) instanceof Banner2Model);
        assertEquals(2, home.topBannerSlider.getChildCount());
        // Two top banners give two slider children, and the single bottom banner gives one.
        assertEquals(1, home.bottomBannerSlider.getChildCount());
        ImageView slide = (ImageView) home.topBannerSlider.getChildAt(0);
        waitFor(() -> slide.getDrawable() instanceof BitmapDrawable);
        // A width of 160 shows that the bitmap was decoded from the served image rather than being
        // a placeholder resource.
        assertEquals(160, ((BitmapDrawable) slide.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void noBannersShowThePlaceholders() {
        HomeFragment home = home(openDashboard(RETAILER, RETAILER_PASSWORD).get());
        // With no banners, each slider holds one placeholder: a transparent image on top and the
        // logo at the bottom.
        assertEquals(1, home.topBannerSlider.getChildCount());
        assertEquals(R.drawable.ic_transparent, Shadows.shadowOf(((ImageView) home.topBannerSlider.getChildAt(0)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.logo, Shadows.shadowOf(((ImageView) home.bottomBannerSlider.getChildAt(0)).getDrawable()).getCreatedFromResId());
    }

    private static HomeFragment.LastTransactionAdapter.LastTransactionViewHolder row(HomeFragment home, int position) {
        HomeFragment.LastTransactionAdapter adapter = home.lastTenAdapter;
        // Creates a fresh holder with view type 0 on every call, so repeated calls for the same
        // position (as for row 2) bind separate holders.
        HomeFragment.LastTransactionAdapter.LastTransactionViewHolder holder = adapter.onCreateViewHolder(home.lastTenRecycler, 0);
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    // H3: each last transaction shows amount, mobile, provider, status in its colour and its time.
    @Test
    public void lastTransactionsShowTheirStatusAndTime() {
        HomeFragment home = home(openDashboard(DEALER, DEALER_PASSWORD).get());
        HomeFragment.LastTransactionAdapter.LastTransactionViewHolder success = row(home, 0);
        assertEquals("199.0", success.amountText.getText().toString());
        assertEquals("9811111111", success.mobileText.getText().toString());
        assertEquals("Airtel", success.providerText.getText().toString());
        assertEquals("SUCCESS", success.statusText.getText().toString());
        // Status colours by row: SUCCESS green, row 1 orange with its progress bar shown, row 2
        // blue, row 3 red, and the unlisted HOLD black with no progress bar.
        assertEquals(Color.parseColor("#2E7D32"), success.statusText.getCurrentTextColor());
        // The served time is shown relative to now, here as "5 minutes ago".
        assertEquals("5 minutes ago", success.timeText.getText().toString());
        assertEquals(View.GONE, success.progressBar.getVisibility());
        waitFor(() -> success.providerIcon.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void eachStatusHasItsColourAndNullTimesStayAsTheyAre() {
        HomeFragment home = home(openDashboard(DEALER, DEALER_PASSWORD).get());
        HomeFragment.LastTransactionAdapter.LastTransactionViewHolder pending = row(home, 1);
        assertEquals(Color.parseColor("#EF6C00"), pending.statusText.getCurrentTextColor());
        assertEquals(View.VISIBLE, pending.progressBar.getVisibility());
        assertEquals("1 hour ago", pending.timeText.getText().toString());
        assertEquals(Color.parseColor("#1565C0"), row(home, 2).statusText.getCurrentTextColor());
        assertEquals("3 hours ago", row(home, 2).timeText.getText().toString());
        HomeFragment.LastTransactionAdapter.LastTransactionViewHolder failed = row(home, 3);
        assertEquals(Color.parseColor("#C62828"), failed.statusText.getCurrentTextColor());
        // A row whose time is null shows the text "null" instead of a relative time.
        assertEquals("null", failed.timeText.getText().toString());
        HomeFragment.LastTransactionAdapter.LastTransactionViewHolder other = row(home, 4);
        assertEquals("HOLD", other.statusText.getText().toString());
        assertEquals(Color.BLACK, other.statusText.getCurrentTextColor());
        assertEquals(View.GONE, other.progressBar.getVisibility());
    }
}
