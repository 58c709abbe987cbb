package com.greatrechargeapp.clare.clareactivity;

import android.app.Activity;

// A screen that the dashboard opens; its content lies outside this code.
public class ClareMoneyActivity extends Activity {
}
