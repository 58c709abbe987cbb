package com.greatrechargeapp.model;

// The display names of the add-money gateways, from the login answer.
public class GatewayNames {

    private final String clareinfotech;
    private final String nativeupi;

    public GatewayNames(String clareinfotech, String nativeupi) {
        this.clareinfotech = clareinfotech;
        this.nativeupi = nativeupi;
    }

    public String getClareinfotech() {
        return clareinfotech;
    }

    public String getnativeupi() {
        return nativeupi;
    }
}
