/*
 * Reads the sign-in form and sends it with the device id, push token and domain through
 * LoginManager. It then routes the answer key to the dashboard, the OTP screen or an error dialog.
 */
package com.greatrechargeapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.greatrechargeapp.R;

import java.util.HashMap;
import java.util.Map;

import alert.AlertPopup;
import app.login.LoginManager;
import callback.ApiCallback;
import config.AppConfig;
import store.SessionStore;

// The start: signs in with user and password through LoginManager.
public class LoginActivity extends Activity implements ApiCallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        findViewById(R.id.sign_in).setOnClickListener(v -> signIn());
    }

    private void signIn() {
        // Only the user name is trimmed; the password is sent exactly as typed.
        String user = ((EditText) findViewById(R.id.username)).getText().toString().trim();
        String password = ((EditText) findViewById(R.id.password)).getText().toString();
        SessionStore session = new SessionStore(this);
        Map<String, String> params = new HashMap<>();
        params.put(AppConfig.KEY_USERNAME, user);
        params.put(AppConfig.KEY_PASSWORD, password);
        params.put(AppConfig.KEY_DEVICE_ID, session.getDeviceId());
        params.put(AppConfig.KEY_PUSH_TOKEN, session.getPushToken());
        params.put(AppConfig.KEY_DOMAIN, AppConfig.DOMAIN);
        LoginManager.getInstance(this).sendRequest(this, user, password, true, AppConfig.LOGIN_URL, params);
    }

    @Override
    public void onResponse(String key, String response) {
        // finish removes the sign-in screen, so going back from the dashboard does not return
        // here.
        if (key.equals("SUCCESS")) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else if (key.equals("LOGINOTP")) {
            // Not finished, so going back from the OTP screen returns to the form.
            startActivity(new Intent(this, OTPActivity.class));
        } else {
            // Type 3 is not TYPE_NOTICE, so the dialog shows the alert icon with the text that
            // came with the key.
            new AlertPopup(this, 3).setTitleText(getString(R.string.oops)).setContentText(response).show();
        }
    }
}
