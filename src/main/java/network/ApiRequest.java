/*
 * Volley string request fixed to POST: Volley calls getParams when it builds the body, so the map
 * given here is sent form-encoded, and the answer reaches the listener as a string.
 */
package network;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

// A POST that sends the params as a form.
public class ApiRequest extends StringRequest {

    private final Map<String, String> params;

    public ApiRequest(String url, Map<String, String> params, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(Request.Method.POST, url, listener, errorListener);
        // The map is kept by reference, so changes made to it before Volley builds the body still
        // end up in what is sent.
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }
}
