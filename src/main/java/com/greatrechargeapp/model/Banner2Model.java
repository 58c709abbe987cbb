/*
 * Adds nothing to BannerModel; its class alone marks a banner as one that BottomBannerApi built.
 */
package com.greatrechargeapp.model;

// A bottom banner.
public class Banner2Model extends BannerModel {

    public Banner2Model(String bannerurl) {
        super(bannerurl);
    }
}
