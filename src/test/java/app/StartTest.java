package app;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.greatrechargeapp.activity.MainActivity;
import com.greatrechargeapp.activity.OTPActivity;

import org.junit.Test;

public class StartTest extends AppTestSupport {

    @Test
    public void signInOpensTheDashboard() {
        Intent next = signIn(DEALER, DEALER_PASSWORD);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(DEALER, session().getUsername());
    }
}
