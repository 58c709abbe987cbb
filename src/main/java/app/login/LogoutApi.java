package app.login;

import android.content.Context;

import org.json.JSONObject;

// Ends the session (or all of the user's) on the server: answers "LOGOUT" with the server's message.
public class LogoutApi extends ServerApi {

    public static LogoutApi instance = null;

    public LogoutApi(Context context) {
        super(context);
    }

    public static LogoutApi getInstance(Context context) {
        if (instance == null) {
            instance = new LogoutApi(context);
        }
        return instance;
    }

    @Override
    public void handleResponse(JSONObject answer) {
        callback.onResponse("LOGOUT", answer.optString("status"));
    }
}
