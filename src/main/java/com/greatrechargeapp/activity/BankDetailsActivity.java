package com.greatrechargeapp.activity;

import android.app.Activity;

// A screen that the dashboard opens; its content lies outside this code.
public class BankDetailsActivity extends Activity {
}
