/*
 * Builds one Volley queue on first use and hands out that same queue afterwards; the static field
 * is public, and the tests stop and null it between runs.
 */
package network;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

// The app's one Volley queue.
public class RequestQueueProvider {

    public static RequestQueueProvider instance;
    private final RequestQueue requestQueue;

    private RequestQueueProvider(Context context) {
        // The application context is used, so a passed activity is not held by a queue that
        // outlives it.
        requestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    public static synchronized RequestQueueProvider getInstance(Context context) {
        // Only the first call's context is used, and synchronized ensures that concurrent first
        // calls still create a single queue.
        if (instance == null) {
            instance = new RequestQueueProvider(context);
        }
        return instance;
    }

    public RequestQueue getRequestQueue() {
        return requestQueue;
    }
}
