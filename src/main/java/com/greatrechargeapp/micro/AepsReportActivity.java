package com.greatrechargeapp.micro;

import android.app.Activity;

// A screen that the dashboard opens; its content lies outside this code.
public class AepsReportActivity extends Activity {
}
