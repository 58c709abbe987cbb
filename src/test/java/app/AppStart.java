/*
 * Signs in with credentials from system properties, falling back to the dealer pair, then opens
 * the dashboard and prints its visible text depth-first. Each adapter's rows are built fresh and
 * printed one level deeper, and a banner slider is reported only by its child count.
 */
package app;

import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import com.greatrechargeapp.activity.MainActivity;

import org.junit.Test;

import bannerslider.views.BannerSlider;

// The README's start command (not part of the test run): signs in on the launcher screen against
// the stand-in backend and prints what the dashboard shows.
public class AppStart extends AppTestSupport {

    @Test
    public void start() {
        String user = System.getProperty("user", DEALER);
        String password = System.getProperty("password", DEALER_PASSWORD);
        System.out.println("Signing in as " + user + " against " + config.AppConfig.BASE_URL);
        // signIn answers null when an alert appeared instead of a new screen, so a rejected
        // sign-in fails here.
        assertNotNull("sign-in opened no screen", signIn(user, password));
        // openDashboard signs in again, then waits until the banners and the last transactions are
        // loaded before anything is printed.
        MainActivity main = openDashboard(user, password).get();
        System.out.println("Dashboard of " + user + ":");
        print(main.getWindow().getDecorView(), "  ");
    }

    private static void print(View view, String indent) {
        // Invisible and gone views are skipped together with everything inside them.
        if (view.getVisibility() != View.VISIBLE) return;
        // Checked before the generic ViewGroup branch, so slides are counted rather than walked.
        if (view instanceof BannerSlider) {
            System.out.println(indent + "[banner slider: " + ((BannerSlider) view).getChildCount() + " slides]");
        } else if (view instanceof AdapterView) {
            Adapter adapter = ((AdapterView<?>) view).getAdapter();
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                // getView with a null convertView builds every row anew, including rows that are
                // not on screen.
                print(adapter.getView(i, null, (ViewGroup) view), indent + "  ");
            }
        } else if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Empty texts are left out.
            if (text.length() > 0) System.out.println(indent + text);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
