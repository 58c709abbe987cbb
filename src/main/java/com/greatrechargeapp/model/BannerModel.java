/*
 * Holds one banner's image URL, read from the bannerurl field of the answer and fixed at
 * construction.
 */
package com.greatrechargeapp.model;

public class BannerModel {

    private final String bannerurl;

    public BannerModel(String bannerurl) {
        this.bannerurl = bannerurl;
    }

    public String getBannerurl() {
        return bannerurl;
    }
}
