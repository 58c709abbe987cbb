package security;

// Holds the PIN security helper once it is set up.
public class SecurityManager {

    private static final SecurityManager instance = new SecurityManager();
    private SecurityHelper helper;

    public static SecurityManager getInstance() {
        return instance;
    }

    public boolean isInitialized() {
        return helper != null;
    }

    public void initialize(SecurityHelper helper) {
        this.helper = helper;
    }
}
