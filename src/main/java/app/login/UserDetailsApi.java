package app.login;

import android.content.Context;

import org.json.JSONObject;

// The user's payment-SDK details: answers "100" with the raw answer, "101" with a failure's text.
public class UserDetailsApi extends ServerApi {

    public static UserDetailsApi instance = null;

    public UserDetailsApi(Context context) {
        super(context);
        errorKey = "101";
    }

    public static UserDetailsApi getInstance(Context context) {
        if (instance == null) {
            instance = new UserDetailsApi(context);
        }
        return instance;
    }

    // HomeFragment reads the statuscode of the raw answer itself.
    @Override
    public void onResponse(String response) {
        callback.onResponse("100", response);
    }

    @Override
    public void handleResponse(JSONObject answer) {
    }
}
