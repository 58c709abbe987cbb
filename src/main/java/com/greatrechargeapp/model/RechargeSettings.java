/*
 * Holds one fixed flag from the login answer, whether the Google Play recharge is enabled, read
 * through isEnablegoogleplayrecharge.
 */
package com.greatrechargeapp.model;

// The recharge settings of the login answer.
public class RechargeSettings {

    private final boolean enablegoogleplayrecharge;

    public RechargeSettings(boolean enablegoogleplayrecharge) {
        this.enablegoogleplayrecharge = enablegoogleplayrecharge;
    }

    public boolean isEnablegoogleplayrecharge() {
        return enablegoogleplayrecharge;
    }
}
