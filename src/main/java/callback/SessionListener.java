package callback;

import com.greatrechargeapp.model.RechargeBean;

import store.SessionStore;

// Told when the session changes (newValue "logout" when it has ended).
public interface SessionListener {

    void onSessionUpdate(SessionStore session, RechargeBean rechargeBean, String event, String newValue);
}
