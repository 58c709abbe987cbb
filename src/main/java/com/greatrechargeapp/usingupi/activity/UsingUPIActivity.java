package com.greatrechargeapp.usingupi.activity;

import android.app.Activity;

// A screen that the dashboard opens; its content lies outside this code.
public class UsingUPIActivity extends Activity {
}
