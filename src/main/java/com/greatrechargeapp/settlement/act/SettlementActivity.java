package com.greatrechargeapp.settlement.act;

import android.app.Activity;

// A screen that the dashboard opens; its content lies outside this code.
public class SettlementActivity extends Activity {
}
