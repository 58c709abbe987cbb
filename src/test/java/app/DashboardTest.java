package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.greatrechargeapp.R;
import com.greatrechargeapp.activity.MainActivity;

import org.junit.Test;

import app.home.HomeFragment;

public class DashboardTest extends AppTestSupport {

    @Test
    public void opensFromTheStoredSession() {
        MainActivity main = openDashboard(DEALER, DEALER_PASSWORD).get();
        HomeFragment home = home(main);
        assertEquals(View.VISIBLE, main.findViewById(R.id.notice).getVisibility());
        assertEquals("Recharge services run 24x7 | New DTH plans added", home.marqueeText.getText().toString());
        assertEquals("Super Distributor Dashboard", ((TextView) main.findViewById(R.id.text_panel)).getText().toString());
        assertEquals(2, home.topBannerSlider.getChildCount());
        assertEquals(5, home.lastTenRecycler.getAdapter().getItemCount());
        assertTrue(home.rechargeGrid.getAdapter().getCount() > 0);
    }
}
