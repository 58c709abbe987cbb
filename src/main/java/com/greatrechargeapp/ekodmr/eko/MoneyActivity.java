package com.greatrechargeapp.ekodmr.eko;

import android.app.Activity;

// A screen that the dashboard opens; its content lies outside this code.
public class MoneyActivity extends Activity {
}
