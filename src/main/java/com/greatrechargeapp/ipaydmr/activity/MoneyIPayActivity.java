package com.greatrechargeapp.ipaydmr.activity;

import android.app.Activity;

// A screen that the dashboard opens; its content lies outside this code.
public class MoneyIPayActivity extends Activity {
}
