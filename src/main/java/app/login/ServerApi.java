/*
 * sendRequest queues an ApiRequest with this object as both listeners. onResponse passes SUCCESS
 * answers to the subclass's handleResponse, and onErrorResponse turns transport failures into an
 * errorKey answer. The callback lives in a field and the getInstance singletons are reused, so
 * each answer goes to whichever callback the latest sendRequest set.
 */
package app.login;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.Map;

import org.json.JSONObject;

import callback.ApiCallback;
import config.AppConfig;
import logging.ErrorLogger;
import network.ApiRequest;
import network.RequestQueueProvider;

// A server call in LoginManager's way: posts the params plus the common parameter and hands the
// answer to handleResponse; a failure answers errorKey with its text.
public abstract class ServerApi implements Response.Listener<String>, Response.ErrorListener {

    public Context context;
    public ApiCallback callback;
    public String errorKey = "ERROR";

    public ServerApi(Context context) {
        this.context = context;
    }

    public void sendRequest(ApiCallback callback, String url, Map<String, String> params) {
        // Writes into the caller's map, so that map must be mutable; any apptype entry already
        // there is replaced.
        params.put(AppConfig.COMMON_PARAM_KEY, AppConfig.COMMON_PARAM_VALUE);
        this.callback = callback;
        ApiRequest request = new ApiRequest(url, params, this, this);
        // Sets a 300000 ms timeout with one retry; Volley grows the timeout by the multiplier on
        // retry, so the second attempt gets 600000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(300000, 1, 1.0F));
        RequestQueueProvider.getInstance(context).getRequestQueue().add(request);
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject answer = new JSONObject(response);
            // The match is exact and case-sensitive. A missing statuscode or status throws and
            // lands in the catch, as does any exception from handleResponse.
            if (answer.getString("statuscode").equals("SUCCESS")) {
                handleResponse(answer);
            } else {
                callback.onResponse(errorKey, answer.getString("status"));
            }
        } catch (Exception e) {
            callback.onResponse(errorKey, "Something wrong happening!!!");
            ErrorLogger.getInstance().recordException(e);
        }
    }

    // Reads a SUCCESS answer and tells the callback.
    public abstract void handleResponse(JSONObject answer) throws Exception;

    @Override
    public void onErrorResponse(VolleyError error) {
        // networkResponse is null when no HTTP answer arrived, such as on a timeout or a lost
        // connection; 0 is passed for that case.
        NetworkResponse response = error.networkResponse;
        callback.onResponse(errorKey, LoginManager.errorMessage(response == null ? 0 : response.statusCode));
        ErrorLogger.getInstance().recordException(error);
    }
}
