/*
 * Reuses TopBannerApi's parsing of the banners array and changes only the answer key, the model
 * class and where the list is stored.
 */
package app.login;

import android.content.Context;

import com.greatrechargeapp.model.Banner2Model;
import com.greatrechargeapp.model.BannerModel;

import java.util.List;

import util.AppData;

// The dashboard's bottom banners: fills AppData.bottomBanners and answers "900".
public class BottomBannerApi extends TopBannerApi {

    /**
     * Hides TopBannerApi.instance, so each class keeps its own singleton and getInstance on one
     * never hands back the other.
     */
    public static BottomBannerApi instance = null;

    public BottomBannerApi(Context context) {
        super(context);
        key = "900";
    }

    public static BottomBannerApi getInstance(Context context) {
        if (instance == null) {
            instance = new BottomBannerApi(context);
        }
        return instance;
    }

    @Override
    public BannerModel banner(String url) {
        return new Banner2Model(url);
    }

    @Override
    public void store(List banners) {
        AppData.bottomBanners = banners;
    }
}
