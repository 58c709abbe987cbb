/*
 * Adds HomeFragment on first creation. Registered as AppConfig.activityListener, it swaps itself
 * for the sign-in screen on a logout update.
 */
package com.greatrechargeapp.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.greatrechargeapp.R;
import com.greatrechargeapp.model.RechargeBean;

import app.home.HomeFragment;
import callback.SessionListener;
import config.AppConfig;
import store.SessionStore;

// Hosts the dashboard; returns to sign-in when the session ends.
public class MainActivity extends FragmentActivity implements SessionListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the listener is already in place while restored fragments
        // are created.
        AppConfig.activityListener = this;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // On recreation the fragment manager restores the existing fragment, and adding again
        // would stack a second one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.home_container, HomeFragment.newInstance()).commitNow();
        }
    }

    @Override
    protected void onDestroy() {
        // Cleared only if it still holds this activity, so a newer instance that registered itself
        // is kept.
        if (AppConfig.activityListener == this) AppConfig.activityListener = null;
        super.onDestroy();
    }

    @Override
    public void onSessionUpdate(SessionStore session, RechargeBean rechargeBean, String event, String newValue) {
        if ("logout".equals(newValue)) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }
}
