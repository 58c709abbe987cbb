package in.co.eko.ekopay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

// Stand-in for the payment SDK's onboarding screen, which can't be had here: it takes the
// credentials as extras and returns at once, cancelled, with a "result" extra.
public class EkoPayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED, new Intent().putExtra("result", "cancelled"));
        finish();
    }
}
