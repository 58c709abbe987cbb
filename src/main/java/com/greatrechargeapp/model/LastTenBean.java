/*
 * Holds one transaction row as LastTransactionsApi read it. Every field, the amount and timestamp
 * included, is kept as the server's text, so callers parse them if they need numbers or times.
 */
package com.greatrechargeapp.model;

// One of the last transactions.
public class LastTenBean {

    private String providername;
    private String mn;
    private String amt;
    private String status;
    private String timestamp;

    public LastTenBean(String providername, String mn, String amt, String status, String timestamp) {
        this.providername = providername;
        this.mn = mn;
        this.amt = amt;
        this.status = status;
        this.timestamp = timestamp;
    }

    public String getProvidername() {
        return providername;
    }

    public String getMn() {
        return mn;
    }

    public String getAmt() {
        return amt;
    }

    public String getStatus() {
        return status;
    }

    public String getTimestamp() {
        return timestamp;
    }
}
