package com.greatrechargeapp.secure;

import android.app.Activity;

// A screen that the dashboard opens; its content lies outside this code.
public class PinEnableDisActivity extends Activity {
}
