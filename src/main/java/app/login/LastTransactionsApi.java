/*
 * Turns a SUCCESS answer's transactions array into LastTenBean rows, stores them in AppData and
 * then tells the callback the server's status text.
 */
package app.login;

import android.content.Context;

import com.greatrechargeapp.model.LastTenBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import util.AppData;

// The user's last transactions: fills AppData.lastTenTransactions and answers "LAST".
public class LastTransactionsApi extends ServerApi {

    public static LastTransactionsApi instance = null;

    public LastTransactionsApi(Context context) {
        super(context);
    }

    public static LastTransactionsApi getInstance(Context context) {
        if (instance == null) {
            instance = new LastTransactionsApi(context);
        }
        return instance;
    }

    @Override
    public void handleResponse(JSONObject answer) throws Exception {
        List transactions = new ArrayList();
        JSONArray array = answer.getJSONArray("transactions");
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            // Each entry must carry all five fields as strings. One missing field throws,
            // ServerApi reports its generic text under ERROR, and AppData keeps its old list
            // because the assignment comes after the loop.
            transactions.add(new LastTenBean(item.getString("providername"), item.getString("mn"), item.getString("amt"),
                    item.getString("status"), item.getString("timestamp")));
        }
        AppData.lastTenTransactions = transactions;
        callback.onResponse("LAST", answer.getString("status"));
    }
}
