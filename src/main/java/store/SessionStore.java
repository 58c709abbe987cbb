/*
 * Persists the signed-in user's profile, feature switches and raw login JSON in one private
 * preferences file and reads them back by key. A login writes everything at once through
 * saveLoginDetails, or only the token and credentials through saveSession, and setLoginResponse
 * keeps the whole server answer. Most getters read one key with a default, while the offer,
 * gateway and settings getters parse the stored JSON again on every call. Every write goes through
 * apply, so values are visible in memory at once and reach disk in the background. All instances
 * open the same file, so one instance sees another's writes.
 */
package store;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.greatrechargeapp.model.GatewayNames;
import com.greatrechargeapp.model.NoticeBean;
import com.greatrechargeapp.model.RechargeSettings;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

// The signed-in user's session and flags, kept in SharedPreferences; flags are "true"/"false" strings.
public class SessionStore {

    /**
     * The file name shared by every instance; renaming it would leave existing values behind under
     * the old name.
     */
    public static final String PREFS_NAME = "session";
    /**
     * Kept because getDeviceId needs a content resolver.
     */
    public Context context;
    public SharedPreferences prefs;

    public SessionStore(Context context) {
        this.context = context;
        // MODE_PRIVATE limits the file to this app's own user id.
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    // Stores every value under its parameter's name.
    public void saveLoginDetails(Context context, String loginState, String mobile, String password, String balance, String lastlogin, String lastactivity,
            String email, String showAd, String addUnitId, String apiToken, String language, String firstName,
            String lastName, String pinCode, String address, String district, String outletName, String enableMobile,
            String enablePostpaid, String enableDth, String enableDatacard, String enableElectricity, String enableGas, String enableBroadband,
            String enableInsurance, String enableMoneyTransferImps, String enableDthConnection, String enableBusBooking, String enableLandline, String enableWaterBill,
            String enableTrafficChallan, String enableWalletRecharge, String dob, String role, String providername, String mn,
            String amt, String timestamp, String lsatRechargeRespStatus, String allowaddbalance, String allowreversebalance, String allowrequestpayment,
            String allowupdatepaymentrequests, String showbackground, String baclgroundimagepath, String enableclareimps, String separatedmrbalance, String dmrBalance,
            String iconpath, String enablemembers, String aadhaarnumber, String pancard, String gstin, String isaadharverified,
            String ispancardverified, String isgstinverified, String aadhaarfilepath, String pancardfilepath, String validateaadharandpan, String enablecyberfolder,
            String showcustomermobileinelectricity, String enabletranservedmr, String downlinemasterdistpackage, String downlinedistributorpackage, String downlineretailerpackage, String allowcreatevendor,
            String allowcreatedealer, String allowcreatemdealer, String allowcreatesdealer, String enableinstantpaydmr, String enableekoimps, String kyc_aadhaarnumber,
            String kyc_pancard, String kyc_gstin, String kyc_aadhaarfilepath, String kyc_aadhaarfile2, String kyc_pancardfilepath, String kyc_profilepicturepath,
            String kyc_shoppicturepath, String kyc_gstfilepath, String enablekyc, String kycstatus, String kycremark, String enablemplan,
            String saletarget, String totalsales, String remainingtarget, String totalsuccess, String totalfailed, String totalpending,
            String totalrefund, String pgminamt, String pgmaxamt, String enablePg, String enableaeps, String enableaepssettlement,
            String enableekosettlement, String enablepgmain, String enablepgdmr, String razorpay_key, String razorpay_key_dmr, String enableupinative,
            String enablescantopay, String showqrcode, String pgupinativeminamt, String pgupinativemaxamt, String enableLoan, String enableFastag,
            String enableCableTv, String enableClubsAndAssociations, String enableCreditCard, String enableEducationFees, String enableHealthInsurance, String enableHospital,
            String enableHousingSociety, String enableLifeInsurance, String enableLpgGas, String enableMunicipalServices, String enableMunicipalTaxes, String enableMutualFund,
            String enableSubscriptionFees, String enablePancardApplication, String enableJiophoneBooking, String utiusername, String utipassword, String pancardbookingopcode,
            String pancardbookingamount, String jiophonebookingopcode, String jiophonebookingamount, String enableRazorpayUpiIntent, String upinativeapi, String bulkpaytoken,
            String filesdomain, String fingpay_merchantloginpin, String enableipayaeps, String enablefingpayaeps, String enablevoicenotification, String referralcode,
            String referralmessage, String state, String isekokycapproved) {
        // One editor collects every put, and the single apply at the end commits them together, so
        // a reader in this process never sees a login only half written.
        SharedPreferences.Editor editor = prefs.edit();
        // getLoginStatus reads this key and answers "logout" until it is written.
        editor.putString("loginState", loginState);
        editor.putString("mobile", mobile);
        editor.putString("password", password);
        editor.putString("balance", balance);
        editor.putString("lastlogin", lastlogin);
        editor.putString("lastactivity", lastactivity);
        editor.putString("email", email);
        editor.putString("showAd", showAd);
        editor.putString("addUnitId", addUnitId);
        // The same key saveSession writes and getSessionId reads; getSessionId answers "00" while
        // the key is absent.
        editor.putString("apiToken", apiToken);
        editor.putString("language", language);
        editor.putString("firstName", firstName);
        editor.putString("lastName", lastName);
        editor.putString("pinCode", pinCode);
        editor.putString("address", address);
        editor.putString("district", district);
        editor.putString("outletName", outletName);
        // Feature switches are stored exactly as the server sent them; the getters below return
        // these raw strings.
        editor.putString("enableMobile", enableMobile);
        editor.putString("enablePostpaid", enablePostpaid);
        editor.putString("enableDth", enableDth);
        editor.putString("enableDatacard", enableDatacard);
        editor.putString("enableElectricity", enableElectricity);
        editor.putString("enableGas", enableGas);
        editor.putString("enableBroadband", enableBroadband);
        editor.putString("enableInsurance", enableInsurance);
        editor.putString("enableMoneyTransferImps", enableMoneyTransferImps);
        editor.putString("enableDthConnection", enableDthConnection);
        editor.putString("enableBusBooking", enableBusBooking);
        editor.putString("enableLandline", enableLandline);
        editor.putString("enableWaterBill", enableWaterBill);
        editor.putString("enableTrafficChallan", enableTrafficChallan);
        editor.putString("enableWalletRecharge", enableWalletRecharge);
        editor.putString("dob", dob);
        editor.putString("role", role);
        editor.putString("providername", providername);
        // Stored under its parameter name like every other value; no getter in this class reads
        // it.
        editor.putString("mn", mn);
        editor.putString("amt", amt);
        editor.putString("timestamp", timestamp);
        editor.putString("lsatRechargeRespStatus", lsatRechargeRespStatus);
        editor.putString("allowaddbalance", allowaddbalance);
        editor.putString("allowreversebalance", allowreversebalance);
        editor.putString("allowrequestpayment", allowrequestpayment);
        editor.putString("allowupdatepaymentrequests", allowupdatepaymentrequests);
        editor.putString("showbackground", showbackground);
        editor.putString("baclgroundimagepath", baclgroundimagepath);
        editor.putString("enableclareimps", enableclareimps);
        editor.putString("separatedmrbalance", separatedmrbalance);
        editor.putString("dmrBalance", dmrBalance);
        editor.putString("iconpath", iconpath);
        editor.putString("enablemembers", enablemembers);
        editor.putString("aadhaarnumber", aadhaarnumber);
        editor.putString("pancard", pancard);
        editor.putString("gstin", gstin);
        editor.putString("isaadharverified", isaadharverified);
        editor.putString("ispancardverified", ispancardverified);
        editor.putString("isgstinverified", isgstinverified);
        editor.putString("aadhaarfilepath", aadhaarfilepath);
        editor.putString("pancardfilepath", pancardfilepath);
        editor.putString("validateaadharandpan", validateaadharandpan);
        editor.putString("enablecyberfolder", enablecyberfolder);
        editor.putString("showcustomermobileinelectricity", showcustomermobileinelectricity);
        editor.putString("enabletranservedmr", enabletranservedmr);
        editor.putString("downlinemasterdistpackage", downlinemasterdistpackage);
        editor.putString("downlinedistributorpackage", downlinedistributorpackage);
        editor.putString("downlineretailerpackage", downlineretailerpackage);
        editor.putString("allowcreatevendor", allowcreatevendor);
        editor.putString("allowcreatedealer", allowcreatedealer);
        editor.putString("allowcreatemdealer", allowcreatemdealer);
        editor.putString("allowcreatesdealer", allowcreatesdealer);
        editor.putString("enableinstantpaydmr", enableinstantpaydmr);
        editor.putString("enableekoimps", enableekoimps);
        editor.putString("kyc_aadhaarnumber", kyc_aadhaarnumber);
        editor.putString("kyc_pancard", kyc_pancard);
        editor.putString("kyc_gstin", kyc_gstin);
        editor.putString("kyc_aadhaarfilepath", kyc_aadhaarfilepath);
        editor.putString("kyc_aadhaarfile2", kyc_aadhaarfile2);
        editor.putString("kyc_pancardfilepath", kyc_pancardfilepath);
        editor.putString("kyc_profilepicturepath", kyc_profilepicturepath);
        editor.putString("kyc_shoppicturepath", kyc_shoppicturepath);
        editor.putString("kyc_gstfilepath", kyc_gstfilepath);
        editor.putString("enablekyc", enablekyc);
        editor.putString("kycstatus", kycstatus);
        editor.putString("kycremark", kycremark);
        editor.putString("enablemplan", enablemplan);
        editor.putString("saletarget", saletarget);
        editor.putString("totalsales", totalsales);
        editor.putString("remainingtarget", remainingtarget);
        editor.putString("totalsuccess", totalsuccess);
        editor.putString("totalfailed", totalfailed);
        editor.putString("totalpending", totalpending);
        editor.putString("totalrefund", totalrefund);
        editor.putString("pgminamt", pgminamt);
        editor.putString("pgmaxamt", pgmaxamt);
        editor.putString("enablePg", enablePg);
        editor.putString("enableaeps", enableaeps);
        editor.putString("enableaepssettlement", enableaepssettlement);
        editor.putString("enableekosettlement", enableekosettlement);
        editor.putString("enablepgmain", enablepgmain);
        editor.putString("enablepgdmr", enablepgdmr);
        editor.putString("razorpay_key", razorpay_key);
        editor.putString("razorpay_key_dmr", razorpay_key_dmr);
        editor.putString("enableupinative", enableupinative);
        editor.putString("enablescantopay", enablescantopay);
        editor.putString("showqrcode", showqrcode);
        editor.putString("pgupinativeminamt", pgupinativeminamt);
        editor.putString("pgupinativemaxamt", pgupinativemaxamt);
        editor.putString("enableLoan", enableLoan);
        editor.putString("enableFastag", enableFastag);
        editor.putString("enableCableTv", enableCableTv);
        editor.putString("enableClubsAndAssociations", enableClubsAndAssociations);
        editor.putString("enableCreditCard", enableCreditCard);
        editor.putString("enableEducationFees", enableEducationFees);
        editor.putString("enableHealthInsurance", enableHealthInsurance);
        editor.putString("enableHospital", enableHospital);
        editor.putString("enableHousingSociety", enableHousingSociety);
        editor.putString("enableLifeInsurance", enableLifeInsurance);
        editor.putString("enableLpgGas", enableLpgGas);
        editor.putString("enableMunicipalServices", enableMunicipalServices);
        editor.putString("enableMunicipalTaxes", enableMunicipalTaxes);
        editor.putString("enableMutualFund", enableMutualFund);
        editor.putString("enableSubscriptionFees", enableSubscriptionFees);
        editor.putString("enablePancardApplication", enablePancardApplication);
        editor.putString("enableJiophoneBooking", enableJiophoneBooking);
        editor.putString("utiusername", utiusername);
        editor.putString("utipassword", utipassword);
        editor.putString("pancardbookingopcode", pancardbookingopcode);
        editor.putString("pancardbookingamount", pancardbookingamount);
        editor.putString("jiophonebookingopcode", jiophonebookingopcode);
        editor.putString("jiophonebookingamount", jiophonebookingamount);
        editor.putString("enableRazorpayUpiIntent", enableRazorpayUpiIntent);
        editor.putString("upinativeapi", upinativeapi);
        editor.putString("bulkpaytoken", bulkpaytoken);
        // Read back by getBaseUrl.
        editor.putString("filesdomain", filesdomain);
        editor.putString("fingpay_merchantloginpin", fingpay_merchantloginpin);
        editor.putString("enableipayaeps", enableipayaeps);
        editor.putString("enablefingpayaeps", enablefingpayaeps);
        editor.putString("enablevoicenotification", enablevoicenotification);
        // Also written by setReferralMessage, so whichever of the two runs last decides the stored
        // value.
        editor.putString("referralcode", referralcode);
        editor.putString("referralmessage", referralmessage);
        editor.putString("state", state);
        editor.putString("isekokycapproved", isekokycapproved);
        // A null argument removes its key rather than storing null, so the matching getter then
        // falls back to its default.
        editor.apply();
    }

    public void saveSession(String sessionId, String username, String password) {
        // Three chained puts on one editor land together; only apiToken, mobile and password are
        // replaced, and every other key keeps its value from the last full login.
        prefs.edit().putString("apiToken", sessionId).putString("mobile", username).putString("password", password).apply();
    }

    public void setReferralTitle(String value) {
        prefs.edit().putString("referraltitle", value).apply();
    }

    public void setReferralSteps(String value) {
        prefs.edit().putString("referralsteps", value).apply();
    }

    public void setReferralNotes(String value) {
        prefs.edit().putString("referralnotes", value).apply();
    }

    public void setReferalCode(String value) {
        prefs.edit().putString("referalcode", value).apply();
    }

    /**
     * Writes the same key as the referralmessage argument of saveLoginDetails.
     */
    public void setReferralMessage(String value) {
        prefs.edit().putString("referralmessage", value).apply();
    }

    public void setNotices(List notices) {
        // Only each notice's message is kept, as a JSON array string: notices with messages A and
        // B are stored as ["A","B"], and an empty list is stored as [].
        JSONArray array = new JSONArray();
        for (Object notice : notices) {
            // Every element must be a NoticeBean; any other element throws ClassCastException
            // before anything is written.
            array.put(((NoticeBean) notice).getMessage());
        }
        // getNotice reads this key back.
        prefs.edit().putString("notices", array.toString()).apply();
    }

    public void setLoginResponse(String response) {
        prefs.edit().putString("loginresponse", response).apply();
    }

    public String getSessionId() {
        // Answers "00" while neither a login nor saveSession has stored a token.
        return prefs.getString("apiToken", "00");
    }

    public String getLoginStatus() {
        return prefs.getString("loginState", "logout");
    }

    public String getUsername() {
        // The sign-in name; saveSession writes it from its username argument.
        return prefs.getString("mobile", "");
    }

    public String getPassword() {
        return prefs.getString("password", "");
    }

    public String getUserRole() {
        // The raw role code; getUserRoleName maps it to a display name.
        return prefs.getString("role", "");
    }

    public String getIconPath() {
        return prefs.getString("iconpath", "");
    }

    public String getBaseUrl() {
        return prefs.getString("filesdomain", "");
    }

    public String getKycEnabled() {
        // Like the feature getters that follow, this returns "" and not "false" when the key is
        // missing, so a check for "false" does not catch an unset flag.
        return prefs.getString("enablekyc", "");
    }

    public String getKycStatus() {
        return prefs.getString("kycstatus", "");
    }

    public String getPaymentRequestEnabled() {
        return prefs.getString("allowrequestpayment", "");
    }

    public String getCreditEnabled() {
        return prefs.getString("allowaddbalance", "");
    }

    public String getDebitEnabled() {
        return prefs.getString("allowreversebalance", "");
    }

    public String getVendorListEnabled() {
        return prefs.getString("allowcreatevendor", "");
    }

    public String getDealerListEnabled() {
        return prefs.getString("allowcreatedealer", "");
    }

    public String getMDealerListEnabled() {
        return prefs.getString("allowcreatemdealer", "");
    }

    public String getUserPaymentRequestEnabled() {
        return prefs.getString("allowupdatepaymentrequests", "");
    }

    public String getAddMoneyEnabled() {
        // Reads the enablePg key, not a key named after the method.
        return prefs.getString("enablePg", "");
    }

    public String getMobileEnabled() {
        return prefs.getString("enableMobile", "");
    }

    public String getPostpaidEnabled() {
        return prefs.getString("enablePostpaid", "");
    }

    public String getDthEnabled() {
        return prefs.getString("enableDth", "");
    }

    public String getDatacardEnabled() {
        return prefs.getString("enableDatacard", "");
    }

    public String getElectricityEnabled() {
        return prefs.getString("enableElectricity", "");
    }

    public String getGasEnabled() {
        return prefs.getString("enableGas", "");
    }

    public String getBroadbandEnabled() {
        return prefs.getString("enableBroadband", "");
    }

    public String getInsuranceEnabled() {
        return prefs.getString("enableInsurance", "");
    }

    public String getDthConnectionEnabled() {
        return prefs.getString("enableDthConnection", "");
    }

    public String getBusBookingEnabled() {
        return prefs.getString("enableBusBooking", "");
    }

    public String getLandlineEnabled() {
        return prefs.getString("enableLandline", "");
    }

    public String getWaterEnabled() {
        // Reads the enableWaterBill key.
        return prefs.getString("enableWaterBill", "");
    }

    public String getWalletEnabled() {
        // Reads the enableWalletRecharge key.
        return prefs.getString("enableWalletRecharge", "");
    }

    public String getLoanEnabled() {
        return prefs.getString("enableLoan", "");
    }

    public String getFastagEnabled() {
        return prefs.getString("enableFastag", "");
    }

    public String getPancardEnabled() {
        // Reads the enablePancardApplication key.
        return prefs.getString("enablePancardApplication", "");
    }

    public String getJioBookingEnabled() {
        return prefs.getString("enableJiophoneBooking", "");
    }

    public String getIpayDmtEnabled() {
        return prefs.getString("enableinstantpaydmr", "");
    }

    public String getEkoDmtEnabled() {
        return prefs.getString("enableekoimps", "");
    }

    public String getClareDmtEnabled() {
        return prefs.getString("enableclareimps", "");
    }

    public String getPushToken() {
        // No method of this class writes pushtoken, so this answers "" until another writer sets
        // it through the public prefs.
        return prefs.getString("pushtoken", "");
    }

    public String getPinEnabled() {
        // Its default is "false", unlike most flags here, which default to ""; this class itself
        // never writes pinenabled.
        return prefs.getString("pinenabled", "false");
    }

    public String getDeviceId() {
        // Read from the system secure settings on every call, not from the preferences; it can be
        // null where no ANDROID_ID is set, which is why the test setup sets one.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    // The stored notices' messages joined into one line.
    public String getNotice() {
        StringBuilder notice = new StringBuilder();
        try {
            // A missing key is parsed as [], which gives an empty result.
            JSONArray array = new JSONArray(prefs.getString("notices", "[]"));
            for (int i = 0; i < array.length(); i++) {
                // The separator goes only between items: ["A","B"] gives "A | B", and a single
                // item gives just "A".
                if (notice.length() > 0) notice.append(" | ");
                notice.append(array.getString(i));
            }
        } catch (Exception e) {
            // If the stored value is malformed, the stack trace is printed and the text joined so
            // far, possibly empty, is returned.
            e.printStackTrace();
        }
        return notice.toString();
    }

    // The role's display name, as the downline package fields name the roles.
    public String getUserRoleName() {
        // String switch compares with equals, so matching is case-sensitive: "dealer" falls to
        // default and comes back unchanged. An unset role gives "" and never null, because
        // getUserRole has a default.
        switch (getUserRole()) {
            case "SDealer": return "Super Distributor";
            case "MDealer": return "Master Distributor";
            case "Dealer": return "Distributor";
            case "Vendor": return "Retailer";
            default: return getUserRole();
        }
    }

    private JSONObject getLoginResponse() {
        try {
            // A missing key parses as an empty object.
            return new JSONObject(prefs.getString("loginresponse", "{}"));
        } catch (Exception e) {
            // Any parse failure also gives an empty object, so every getter built on this falls
            // back to its own default.
            return new JSONObject();
        }
    }

    public String getTodayOfferEnabled() {
        // Absent gives "false"; optString turns a JSON boolean true into the string "true".
        return getLoginResponse().optString("enabletodayoffer", "false");
    }

    public String getTodayOfferTitle() {
        // optString without a default answers "" when the key is absent; the other name getters
        // behave the same way.
        return getLoginResponse().optString("todayoffertitle");
    }

    public String getTodayOfferContent() {
        return getLoginResponse().optString("todayoffercontent");
    }

    public String getIpayDmtName() {
        return getLoginResponse().optString("ipaydmtname");
    }

    public String getEkoDmtName() {
        return getLoginResponse().optString("ekodmtname");
    }

    public String getClareDmtName() {
        return getLoginResponse().optString("claredmtname");
    }

    public boolean hasGateway(String name) {
        // optJSONArray is null when gateways is absent or is not an array; the loop condition then
        // stops at once and the method answers false.
        JSONArray gateways = getLoginResponse().optJSONArray("gateways");
        for (int i = 0; gateways != null && i < gateways.length(); i++) {
            // Exact, case-sensitive match. A null name throws NullPointerException only once there
            // is at least one element to compare.
            if (name.equals(gateways.optString(i))) return true;
        }
        return false;
    }

    public GatewayNames getGatewayNames() {
        JSONObject names = getLoginResponse().optJSONObject("gatewaynames");
        // Without a gatewaynames object, both names are ""; a missing entry inside the object is
        // "" as well.
        return names == null ? new GatewayNames("", "") : new GatewayNames(names.optString("clareinfotech"), names.optString("nativeupi"));
    }

    public RechargeSettings getSettings() {
        JSONObject settings = getLoginResponse().optJSONObject("settings");
        // The flag is on only for a true value (optBoolean also accepts the string "true"); a
        // missing settings object or key gives false.
        return new RechargeSettings(settings != null && settings.optBoolean("enablegoogleplayrecharge"));
    }
}
