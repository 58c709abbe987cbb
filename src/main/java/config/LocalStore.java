package config;

import android.content.Context;
import android.content.SharedPreferences;

// The app's local settings, apart from the session.
public class LocalStore {

    public SharedPreferences prefs;

    public LocalStore(Context context) {
        prefs = context.getSharedPreferences("local", Context.MODE_PRIVATE);
    }
}
