/*
 * Parses a SUCCESS answer's banners array into models through two hooks, banner and store, which
 * BottomBannerApi overrides. It then answers the callback under key with the status text.
 */
package app.login;

import android.content.Context;

import com.greatrechargeapp.model.BannerModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import util.AppData;

// The dashboard's top banners: fills AppData.topBanners and answers "899".
public class TopBannerApi extends ServerApi {

    public static TopBannerApi instance = null;
    /**
     * The callback key; a subclass sets its own in its constructor, after this default has been
     * assigned.
     */
    public String key = "899";

    public TopBannerApi(Context context) {
        super(context);
    }

    public static TopBannerApi getInstance(Context context) {
        if (instance == null) {
            instance = new TopBannerApi(context);
        }
        return instance;
    }

    @Override
    public void handleResponse(JSONObject answer) throws Exception {
        List banners = new ArrayList();
        JSONArray array = answer.getJSONArray("banners");
        for (int i = 0; i < array.length(); i++) {
            banners.add(banner(array.getJSONObject(i).getString("bannerurl")));
        }
        // Stored only after every entry has parsed, so a missing bannerurl leaves the old list in
        // place; an empty array stores an empty list.
        store(banners);
        callback.onResponse(key, answer.getString("status"));
    }

    public BannerModel banner(String url) {
        return new BannerModel(url);
    }

    public void store(List banners) {
        AppData.topBanners = banners;
    }
}
