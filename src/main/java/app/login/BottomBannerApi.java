package app.login;

import android.content.Context;

import com.greatrechargeapp.model.Banner2Model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import util.AppData;

// The dashboard's bottom banners: fills AppData.bottomBanners and answers "900".
public class BottomBannerApi extends ServerApi {

    public static BottomBannerApi instance = null;

    public BottomBannerApi(Context context) {
        super(context);
    }

    public static BottomBannerApi getInstance(Context context) {
        if (instance == null) {
            instance = new BottomBannerApi(context);
        }
        return instance;
    }

    @Override
    public void handleResponse(JSONObject answer, String response) throws Exception {
        List banners = new ArrayList();
        JSONArray array = answer.getJSONArray("banners");
        for (int i = 0; i < array.length(); i++) {
            banners.add(new Banner2Model(array.getJSONObject(i).getString("bannerurl")));
        }
        AppData.bottomBanners = banners;
        callback.onResponse("900", answer.getString("status"));
    }
}
