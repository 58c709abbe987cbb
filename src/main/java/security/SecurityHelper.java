/*
 * Opens the private preferences file named security; construction goes only through create, which
 * passes the application context so that no activity is retained.
 */
package security;

import android.content.Context;
import android.content.SharedPreferences;

// Reaches the PIN settings of the app.
public class SecurityHelper {

    public final SharedPreferences prefs;

    private SecurityHelper(Context context) {
        prefs = context.getSharedPreferences("security", Context.MODE_PRIVATE);
    }

    public static SecurityHelper create(Context context) {
        return new SecurityHelper(context.getApplicationContext());
    }
}
