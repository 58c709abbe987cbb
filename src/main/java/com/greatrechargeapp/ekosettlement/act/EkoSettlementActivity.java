package com.greatrechargeapp.ekosettlement.act;

import android.app.Activity;

// A screen that the dashboard opens; its content lies outside this code.
public class EkoSettlementActivity extends Activity {
}
