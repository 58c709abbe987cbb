/*
 * Sends login-style requests through a shared Volley queue and turns the server's JSON reply into
 * stored session data and a status callback. sendRequest saves the caller's callback, credentials
 * and login flag in fields, adds a common parameter and queues an ApiRequest that uses this object
 * as both listener and error listener. Volley then calls onResponse, which parses the reply in
 * handleResponse, or onErrorResponse, which maps the HTTP status through errorMessage.
 * handleResponse branches on the reply's statuscode, reads the profile and feature fields, writes
 * them to the static SessionStore and then reports through the callback. Since callback, mobile,
 * password and loginState are single fields, a second sendRequest before the first reply arrives
 * changes what that reply is handled with.
 */
package app.login;

import android.content.Context;
import android.util.Log;

import com.greatrechargeapp.model.NoticeBean;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import callback.ApiCallback;
import config.AppConfig;
import util.AppData;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import network.ApiRequest;
import network.RequestQueueProvider;
import logging.ErrorLogger;
import store.SessionStore;

/**
 * Acts as the Volley listener for its own requests, so every reply or failure comes back into this
 * object and is routed to the callback saved by the latest sendRequest.
 */
public class LoginManager implements Listener, ErrorListener {

    /**
     * Log tag, used only when AppConfig.LOG_ENABLED is true.
     */
    public static final String TAG = LoginManager.class.getSimpleName();
    /**
     * Created lazily by getInstance; the context of the first call is the one kept for every later
     * call.
     */
    public static LoginManager instance = null;
    /**
     * Kept for the life of the instance and passed to SessionStore.saveLoginDetails on a saved
     * login.
     */
    public Context context;
    /**
     * Obtained once in the constructor from RequestQueueProvider; every sendRequest adds to this
     * same queue.
     */
    public RequestQueue requestQueue;
    /**
     * Set on each sendRequest; it only decides the value of loginState.
     */
    public boolean loggedIn = false;
    /**
     * Raw list of NoticeBean items, replaced with a new empty list at the start of every
     * handleResponse, including calls that end in failure.
     */
    public List notices;
    /**
     * Receives every outcome as (code, message): the server's statuscode, or "ERROR" or "ELSE"
     * from this class.
     */
    public ApiCallback callback;
    /**
     * Saved with the session when a reply is stored; set by sendRequest, not read from the reply.
     */
    public String mobile;
    public String password;
    /**
     * Either "login" or "logout"; the SUCCESS branch passes it to saveLoginDetails, while the
     * LOGINOTP branch always passes "logout" instead.
     */
    public String loginState = "logout";
    /**
     * Static and assigned in getInstance, not in the constructor, so an instance built directly
     * with new depends on getInstance having run before a reply is handled.
     */
    public static SessionStore sessionStore;

    /**
     * Holds "blank" until the first sendRequest, then the url plus the parameter keys (no values),
     * and is attached to recorded exceptions.
     */
    public String lastRequest="blank";
    /**
     * Does not create the SessionStore; getInstance does that right after calling this
     * constructor.
     */
    public LoginManager(Context context) {
        this.context = context;
        requestQueue = RequestQueueProvider.getInstance(context).getRequestQueue();
    }

    /**
     * Later calls return the existing instance and ignore their context argument.
     */
    public static LoginManager getInstance(Context context) {
        if (instance == null) {
            instance = new LoginManager(context);
            sessionStore = new SessionStore(context);
        }
        return instance;
    }

    /**
     * The listener interface is untyped, so the reply is cast; ApiRequest is expected to deliver
     * the body as a String.
     */
    @Override
    public void onResponse(Object response) {
        handleResponse((String) response);
    }

    /**
     * Three outcomes: a network response with a body gets the message mapped from its status code,
     * no network response at all (such as a timeout or lost connection) gets
     * AppConfig.ERROR_GENERIC, and a network response whose body is null gets no callback. In
     * every case the failure is recorded afterwards.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        try {
            NetworkResponse response = error.networkResponse;
            if (null != response) {
                if (null != response.data) {
                    callback.onResponse("ERROR", errorMessage(response.statusCode));

                    if (AppConfig.LOG_ENABLED) Log.e(TAG, "onErrorResponse  :: " + error.getMessage());
                }
            } else {
                callback.onResponse("ERROR", AppConfig.ERROR_GENERIC);
            }
        } catch (Exception e) {
            // Any exception while building the message falls back to the generic error text.
            e.printStackTrace();
            callback.onResponse("ERROR", AppConfig.ERROR_GENERIC);

        }
        // Runs after every branch above, so each failed request is recorded with the url and
        // parameter keys of the latest sendRequest.
        ErrorLogger.getInstance().recordException(new Exception(lastRequest+" "+error.toString()));

    }

    // The text shown for a failed request's HTTP status.
    public static String errorMessage(int statusCode) {
        // Only four status codes have their own text; for example 502 matches none of them and
        // falls through to AppConfig.ERROR_GENERIC.
        if (statusCode == HttpURLConnection.HTTP_NOT_FOUND) {
            return AppConfig.ERROR_NOT_FOUND;
        } else if (statusCode == HttpURLConnection.HTTP_INTERNAL_ERROR) {
            return AppConfig.ERROR_SERVER;
        } else if (statusCode == HttpURLConnection.HTTP_UNAVAILABLE) {
            return AppConfig.ERROR_UNAVAILABLE;
        } else if (statusCode == HttpURLConnection.HTTP_GATEWAY_TIMEOUT) {
            return AppConfig.ERROR_TIMEOUT;
        }
        // Reached for every status not listed above, including 4xx codes other than 404.
        return AppConfig.ERROR_GENERIC;
    }

    // Adds the common parameter and queues the request with a 5 minute timeout and one retry.
    public void sendRequest(ApiCallback callback, String mobile, String password, boolean loggedIn, String url, Map<String, String> params) {

        // Changes the caller's map in place; the same map, with the added entry, is what
        // ApiRequest sends.
        params.put(AppConfig.COMMON_PARAM_KEY, AppConfig.COMMON_PARAM_VALUE);

        lastRequest=params.keySet().toString();

        // These fields are read later by handleResponse when the reply arrives, so they must be
        // set before the request is queued.
        this.callback = callback;
        this.mobile = mobile;
        this.password = password;
        this.loggedIn = loggedIn;
        // Maps the boolean to the string form that saveLoginDetails expects for the SUCCESS
        // branch.
        if (loggedIn) {
            loginState = "login";
        } else {
            loginState = "logout";
        }
        // This object serves as both the success and the error listener, which is how replies
        // reach handleResponse and onErrorResponse.
        Request request = new ApiRequest(url, params, this, this);
        if (AppConfig.LOG_ENABLED) Log.e(TAG, url + params.toString());
        // Only keys are kept, so parameter values such as the password are not part of what
        // ErrorLogger receives.
        lastRequest=url + params.keySet().toString();
        // The first attempt waits 300000 ms (5 minutes); before its single retry Volley grows the
        // timeout by itself times 1.0, so the retry waits 600000 ms, and a silent server can take
        // about 15 minutes to reach onErrorResponse.
        request.setRetryPolicy(new DefaultRetryPolicy(300000, 1, 1.0F));
        requestQueue.add(request);
    }

    /**
     * Parses one reply and makes at most one success call to the callback; each field is read with
     * getString, which throws when a key is missing, so any absent required key sends the whole
     * reply to the catch block and the caller gets "ERROR".
     */
    public void handleResponse(String response) {


        try {
            // Reset before parsing so notices from an earlier reply never mix with this one.
            notices = new ArrayList();


            // The three literal bodies "null", "" and "[]" count as no reply and give ("ELSE",
            // "Server not Responding!"); any other body, even whitespace, is handed to JSONObject
            // and fails into the catch block if it is not an object.
            if(!(response.equals("null") || response.equals("") || response.equals("[]"))) {
                JSONObject jObject = new JSONObject(response);
                // Both statuscode and status must be present before any branch is chosen; a reply
                // missing either ends in the catch block.
                String statuscode = jObject.getString("statuscode");

                String status = jObject.getString("status");
                if (statuscode.equals("SUCCESS")) {

                    // Every key read with getString from here on is required; only the referral
                    // fields and kyc below have fallbacks.
                    String balance = jObject.getString("balance");
                    String dmrBalance = jObject.getString("dmrbalance");
                    String lastlogin = jObject.getString("lastlogin");
                    String lastactivity = jObject.getString("lastactivity");

                    String email = jObject.getString("email");
                    String showAd = jObject.getString("showad");
                    String addUnitId = jObject.getString("addunitid");
                    String enableMobile = jObject.getString("enablemobile");
                    String enableDth = jObject.getString("enabledth");
                    String enableDatacard = jObject.getString("enabledatacard");
                    String enablePostpaid = jObject.getString("enablepostpaid");
                    String enableElectricity = jObject.getString("enableelectricity");
                    String enableGas = jObject.getString("enablegas");
                    String enableBroadband = jObject.getString("enablebroadband");
                    String enableInsurance = jObject.getString("enableinsurance");
                    String enableMoneyTransferImps = jObject.getString("enablemoneytransferimps");
                    String enableDthConnection = jObject.getString("enabledthconnection");
                    String enableBusBooking = jObject.getString("enablebusbooking");
                    String enableLandline = jObject.getString("enablelandline");
                    String enableWaterBill = jObject.getString("enablewaterbill");
                    String enableTrafficChallan = jObject.getString("enabletrafficchallan");
                    String enableWalletRecharge = jObject.getString("enablewalletrecharge");
                    String enablePancardApplication = jObject.getString("enablepancardapplication");
                    String enableJiophoneBooking = jObject.getString("enablejiophonebooking");
                    String enableLoan = jObject.getString("enableloan");
                    String enableFastag = jObject.getString("enablefastag");
                    String enableCableTv = jObject.getString("enablecabletv");
                    String enableClubsAndAssociations = jObject.getString("enableclubsandassociations");
                    String enableCreditCard = jObject.getString("enablecreditcard");
                    String enableEducationFees = jObject.getString("enableeducationfees");
                    String enableHealthInsurance = jObject.getString("enablehealthinsurance");
                    String enableHospital = jObject.getString("enablehospital");
                    String enableHousingSociety = jObject.getString("enablehousingsociety");
                    String enableLifeInsurance = jObject.getString("enablelifeinsurance");
                    String enableLpgGas = jObject.getString("enablelpggas");
                    String enableMunicipalServices = jObject.getString("enablemunicipalservices");
                    String enableMunicipalTaxes = jObject.getString("enablemunicipaltaxes");
                    String enableMutualFund = jObject.getString("enablemutualfund");
                    String enableSubscriptionFees = jObject.getString("enablesubscriptionfees");
                    String firstName = jObject.getString("firstname");
                    String lastName = jObject.getString("lastname");
                    String outletName = jObject.getString("outletname");
                    String pinCode = jObject.getString("pincode");
                    String address = jObject.getString("address");
                    String district = jObject.getString("district");
                    String state = jObject.getString("state");
                    String dob = jObject.getString("dob");
                    String role = jObject.getString("role");
                    String allowaddbalance = jObject.getString("allowaddbalance");
                    String allowreversebalance = jObject.getString("allowreversebalance");
                    String allowrequestpayment = jObject.getString("allowrequestpayment");
                    String allowupdatepaymentrequests = jObject.getString("allowupdatepaymentrequests");
                    String otpstatus = jObject.getString("otpstatus");
                    // The api token is read only in this branch; the LOGINOTP branch passes "00"
                    // in its place.
                    String apiToken = jObject.getString("apiToken");
                    String showbackground = jObject.getString("showbackground");
                    String backgroundimagepath = jObject.getString("backgroundimagepath");
                    String enableclareimps = jObject.getString("enableclareimps");
                    String separatedmrbalance = jObject.getString("separatedmrbalance");
                    String iconpath = jObject.getString("iconpath");
                    String enablemembers = jObject.getString("enablemembers");

                    String aadhaarnumber = jObject.getString("aadhaarnumber");
                    String pancard = jObject.getString("pancard");
                    String gstin = jObject.getString("gstin");

                    String isaadharverified = jObject.getString("isaadharverified");
                    String ispancardverified = jObject.getString("ispancardverified");
                    String isgstinverified = jObject.getString("isgstinverified");

                    String aadhaarfilepath = jObject.getString("aadhaarfilepath");
                    String pancardfilepath = jObject.getString("pancardfilepath");
                    String validateaadharandpan = jObject.getString("validateaadharandpan");
                    // Not read from the reply; saveLoginDetails always receives an empty string
                    // for it.
                    String enablecyberfolder = "";
                    String showcustomermobileinelectricity = jObject.getString("showcustomermobileinelectricity");
                    String enabletranservedmr = jObject.getString("enabletranservedmr");
                    String downlinemasterdistpackage = jObject.getString("downlinemasterdistpackage");
                    String downlinedistributorpackage = jObject.getString("downlinedistributorpackage");
                    String downlineretailerpackage = jObject.getString("downlineretailerpackage");
                    String enableekoimps = jObject.getString("enableekoimps");
                    String allowcreatevendor = jObject.getString("allowcreatevendor");
                    String allowcreatedealer = jObject.getString("allowcreatedealer");
                    String allowcreatemdealer = jObject.getString("allowcreatemdealer");
                    String allowcreatesdealer = jObject.getString("allowcreatesdealer");

                    String saletarget = jObject.getString("saletarget");
                    String totalsales = jObject.getString("totalsales");
                    String remainingtarget = jObject.getString("remainingtarget");

                    String totalsuccess = jObject.getString("totalsuccess");
                    String totalfailed = jObject.getString("totalfailed");
                    String totalpending = jObject.getString("totalpending");
                    String totalrefund = jObject.getString("totalrefund");

                    String enableinstantpaydmr = jObject.getString("enableinstantpaydmr");
                    String enablemplan = jObject.getString("enablemplan");

                    String enablePg = jObject.getString("enablepg");
                    String pgminamt = jObject.getString("pgminamt");
                    String pgmaxamt = jObject.getString("pgmaxamt");

                    String enablepgmain = jObject.getString("enablepgmain");
                    String enablepgdmr = jObject.getString("enablepgdmr");

                    String razorpay_key = jObject.getString("razorpay_key");
                    String razorpay_key_dmr = jObject.getString("razorpay_key_dmr");

                    String enableaeps = jObject.getString("enableaeps");
                    String enableaepssettlement = jObject.getString("enableaepssettlement");
                    String enableekosettlement = jObject.getString("enableekosettlement");

                    String enableupinative = jObject.getString("enableupinative");
                    String enableRazorpayUpiIntent = jObject.getString("enablerazorpayupiintent");
                    String enablescantopay = jObject.getString("enablescantopay");
                    String upinativeapi = jObject.getString("upinativeapi");
                    String showqrcode = jObject.getString("showqrcode");
                    String pgupinativeminamt = jObject.getString("pgupinativeminamt");
                    String pgupinativemaxamt = jObject.getString("pgupinativemaxamt");

                    String utiusername = jObject.getString("utiusername");
                    String utipassword = jObject.getString("utipassword");
                    String pancardbookingopcode = jObject.getString("pancardbookingopcode");
                    String pancardbookingamount = jObject.getString("pancardbookingamount");
                    String jiophonebookingopcode = jObject.getString("jiophonebookingopcode");
                    String jiophonebookingamount = jObject.getString("jiophonebookingamount");

                    String bulkpaytoken = jObject.getString("bulkpaytoken");
                    String filesdomain = jObject.getString("filesdomain");

                    // JSON keys are case-sensitive, so the mixed-case key must match the server's
                    // spelling exactly.
                    String fingpay_merchantloginpin = jObject.getString("fingpay_merchantLoginPin");

                    String enableipayaeps = jObject.getString("enableipayaeps");
                    String enablefingpayaeps=jObject.getString("enablefingpayaeps");
                    String enablevoicenotification=jObject.getString("enablevoicenotification");

                    String referralcode = jObject.getString("referralcode");
                    String referralmessage = jObject.getString("referralmessage");

                    String isekokycapproved = jObject.getString("isekokycapproved");

                    // These five values are optional and default to "" (or "[]" for the steps).
                    // They are written to the store before the rest of the reply is parsed, so
                    // they remain stored even if a later getString throws and nothing else is
                    // saved.
                    sessionStore.setReferralTitle(jObject.has("referraltitle") ? jObject.getString("referraltitle"):"");
                    sessionStore.setReferralSteps(jObject.has("referralsteps") ? jObject.getString("referralsteps"):"[]");
                    sessionStore.setReferralNotes(jObject.has("referralnotes") ? jObject.getString("referralnotes"):"");
                    // Reads the key "referalcode", which is a separate key from "referralcode"
                    // read above.
                    sessionStore.setReferalCode(jObject.has("referalcode") ? jObject.getString("referalcode"):"");
                    sessionStore.setReferralMessage(jObject.has("referralmessage") ? jObject.getString("referralmessage"):"");

                    // Unlike the kyc object below, these three kyc status fields are required.
                    String enablekyc = jObject.getString("enablekyc");
                    String kycstatus = jObject.getString("kycstatus");
                    String kycremark = jObject.getString("kycremark");

                    // Defaults kept when the reply has no kyc object, so saveLoginDetails always
                    // receives strings for these nine values.
                    String kyc_aadhaarnumber="";
                    String kyc_pancard="";
                    String kyc_gstin="";
                    String kyc_aadhaarfilepath="";
                    String kyc_aadhaarfile2="";
                    String kyc_pancardfilepath="";
                    String kyc_profilepicturepath="";
                    String kyc_shoppicturepath="";
                    String kyc_gstfilepath="";

                    // Android's org.json getString returns the text "null" for a JSON null, so
                    // both a missing key and a null value skip the block; a kyc value that is
                    // present but not an object makes getJSONObject throw.
                    if(jObject.has("kyc") && !jObject.getString("kyc").equals("null")) {
                        JSONObject kyc = jObject.getJSONObject("kyc");
                         kyc_aadhaarnumber=kyc.getString("aadhaarnumber");
                         kyc_pancard=kyc.getString("pancard");
                         kyc_gstin=kyc.getString("gstin");
                         kyc_aadhaarfilepath=kyc.getString("aadhaarfilepath");
                         kyc_aadhaarfile2=kyc.getString("aadhaarfile2path");
                         kyc_pancardfilepath=kyc.getString("pancardfilepath");
                         kyc_profilepicturepath=kyc.getString("profilepicturepath");
                         kyc_shoppicturepath=kyc.getString("shoppicturepath");
                         kyc_gstfilepath=kyc.getString("gstfilepath");
                    }

                    // The notices array is required, and every entry needs both message and type;
                    // an empty array leaves the list empty, and the server's order is kept.
                    JSONArray jsonNoticesArray = jObject.getJSONArray("notices");
                    for (int j = 0; j < jsonNoticesArray.length(); j++) {
                        JSONObject jsonObjectNotice = jsonNoticesArray.getJSONObject(j);
                        NoticeBean notice = new NoticeBean();
                        notice.setMessage(jsonObjectNotice.getString("message"));
                        notice.setType(jsonObjectNotice.getString("type"));
                        notices.add(notice);
                    }

                    String providername;
                    String mn;
                    String amt;
                    String timestamp;
                    String lastRechargeRespStatus;

                    // The lastrecharge key is required, but a JSON null value is allowed and gives
                    // the defaults below.
                    if (!jObject.getString("lastrecharge").equals("null")) {
                        JSONObject lastrecharge = jObject.getJSONObject("lastrecharge");


                        providername = lastrecharge.getString("providername");
                        mn = lastrecharge.getString("mn");
                        amt = lastrecharge.getString("amt");
                        timestamp = lastrecharge.getString("timestamp");
                        lastRechargeRespStatus = lastrecharge.getString("status");
                    } else {

                        providername = "";
                        mn = "";
                        // With no last recharge the amount is "0.0" and the timestamp is the
                        // literal text "null", not an empty string.
                        amt = "0.0";
                        timestamp = "null";
                        lastRechargeRespStatus = "";
                    }
                    // A SUCCESS reply is stored only when otpstatus is exactly "false"; for any
                    // other value nothing is saved and the callback is never called.
                    if (otpstatus.equals("false")) {
                        // Every argument is a String passed by position, so the compiler cannot
                        // catch two swapped values; the order must follow saveLoginDetails's
                        // parameter list exactly, and the LOGINOTP call below repeats the same
                        // order.
                        sessionStore.saveLoginDetails(context, loginState, mobile, password, balance, lastlogin, lastactivity, email, showAd, addUnitId, apiToken, "hi", firstName, lastName, pinCode, address, district, outletName, enableMobile, enablePostpaid, enableDth, enableDatacard, enableElectricity, enableGas, enableBroadband, enableInsurance, enableMoneyTransferImps, enableDthConnection, enableBusBooking, enableLandline, enableWaterBill, enableTrafficChallan, enableWalletRecharge, dob, role, providername, mn, amt, timestamp, lastRechargeRespStatus, allowaddbalance, allowreversebalance, allowrequestpayment, allowupdatepaymentrequests, showbackground, backgroundimagepath, enableclareimps, separatedmrbalance, dmrBalance, iconpath, enablemembers, aadhaarnumber, pancard, gstin,isaadharverified,ispancardverified,isgstinverified, aadhaarfilepath, pancardfilepath, validateaadharandpan,enablecyberfolder,showcustomermobileinelectricity,enabletranservedmr,downlinemasterdistpackage,downlinedistributorpackage,downlineretailerpackage,allowcreatevendor,allowcreatedealer,allowcreatemdealer,allowcreatesdealer,enableinstantpaydmr,enableekoimps,kyc_aadhaarnumber,kyc_pancard,kyc_gstin,kyc_aadhaarfilepath,kyc_aadhaarfile2,kyc_pancardfilepath,kyc_profilepicturepath,kyc_shoppicturepath,kyc_gstfilepath,enablekyc,kycstatus,kycremark,enablemplan,saletarget,totalsales,remainingtarget,totalsuccess,totalfailed,totalpending,totalrefund,pgminamt,pgmaxamt,enablePg,enableaeps,enableaepssettlement,enableekosettlement,enablepgmain,enablepgdmr,razorpay_key,razorpay_key_dmr, enableupinative, enablescantopay , showqrcode, pgupinativeminamt, pgupinativemaxamt, enableLoan, enableFastag, enableCableTv, enableClubsAndAssociations, enableCreditCard, enableEducationFees, enableHealthInsurance, enableHospital, enableHousingSociety, enableLifeInsurance, enableLpgGas, enableMunicipalServices, enableMunicipalTaxes, enableMutualFund, enableSubscriptionFees, enablePancardApplication, enableJiophoneBooking, utiusername, utipassword, pancardbookingopcode, pancardbookingamount, jiophonebookingopcode, jiophonebookingamount, enableRazorpayUpiIntent,upinativeapi,bulkpaytoken,filesdomain,fingpay_merchantloginpin,enableipayaeps,enablefingpayaeps,enablevoicenotification,referralcode,referralmessage,state,isekokycapproved);
                        // The same list is published through AppData and persisted, so both see
                        // the notices of this reply.
                        AppData.notices = notices;
                        sessionStore.setNotices(notices);
                        // The whole raw reply is stored alongside the parsed fields.
                        sessionStore.setLoginResponse(response);
                        // Called last, so code reacting to the callback already finds the new
                        // values in SessionStore.
                        callback.onResponse(statuscode, status);

                    }

                } else if (statuscode.equals("LOGINOTP")) {
                    // Reads the same required fields as the SUCCESS branch except the api token;
                    // any missing key likewise ends in the catch block.
                    String balance = jObject.getString("balance");
                    String dmrBalance = jObject.getString("dmrbalance");
                    String lastlogin = jObject.getString("lastlogin");
                    String lastactivity = jObject.getString("lastactivity");
                    String email = jObject.getString("email");
                    String showAd = jObject.getString("showad");
                    String addUnitId = jObject.getString("addunitid");
                    String enableMobile = jObject.getString("enablemobile");
                    String enableDth = jObject.getString("enabledth");
                    String enableDatacard = jObject.getString("enabledatacard");
                    String enablePostpaid = jObject.getString("enablepostpaid");
                    String enableElectricity = jObject.getString("enableelectricity");
                    String enableGas = jObject.getString("enablegas");
                    String enableBroadband = jObject.getString("enablebroadband");
                    String enableInsurance = jObject.getString("enableinsurance");
                    String enableMoneyTransferImps = jObject.getString("enablemoneytransferimps");
                    String enableDthConnection = jObject.getString("enabledthconnection");
                    String enableBusBooking = jObject.getString("enablebusbooking");
                    String enableLandline = jObject.getString("enablelandline");
                    String enableWaterBill = jObject.getString("enablewaterbill");
                    String enableTrafficChallan = jObject.getString("enabletrafficchallan");
                    String enableWalletRecharge = jObject.getString("enablewalletrecharge");
                    String enablePancardApplication = jObject.getString("enablepancardapplication");
                    String enableJiophoneBooking = jObject.getString("enablejiophonebooking");
                    String enableLoan = jObject.getString("enableloan");
                    String enableFastag = jObject.getString("enablefastag");
                    String enableCableTv = jObject.getString("enablecabletv");
                    String enableClubsAndAssociations = jObject.getString("enableclubsandassociations");
                    String enableCreditCard = jObject.getString("enablecreditcard");
                    String enableEducationFees = jObject.getString("enableeducationfees");
                    String enableHealthInsurance = jObject.getString("enablehealthinsurance");
                    String enableHospital = jObject.getString("enablehospital");
                    String enableHousingSociety = jObject.getString("enablehousingsociety");
                    String enableLifeInsurance = jObject.getString("enablelifeinsurance");
                    String enableLpgGas = jObject.getString("enablelpggas");
                    String enableMunicipalServices = jObject.getString("enablemunicipalservices");
                    String enableMunicipalTaxes = jObject.getString("enablemunicipaltaxes");
                    String enableMutualFund = jObject.getString("enablemutualfund");
                    String enableSubscriptionFees = jObject.getString("enablesubscriptionfees");
                    String firstName = jObject.getString("firstname");
                    String lastName = jObject.getString("lastname");
                    String outletName = jObject.getString("outletname");
                    String pinCode = jObject.getString("pincode");
                    String address = jObject.getString("address");
                    String district = jObject.getString("district");
                    String state = jObject.getString("state");
                    String dob = jObject.getString("dob");
                    String role = jObject.getString("role");
                    String allowaddbalance = jObject.getString("allowaddbalance");
                    String allowreversebalance = jObject.getString("allowreversebalance");
                    String allowrequestpayment = jObject.getString("allowrequestpayment");
                    String allowupdatepaymentrequests = jObject.getString("allowupdatepaymentrequests");
                    String otpstatus = jObject.getString("otpstatus");
                    String showbackground = jObject.getString("showbackground");
                    String backgroundimagepath = jObject.getString("backgroundimagepath");
                    String enableclareimps = jObject.getString("enableclareimps");
                    String separatedmrbalance = jObject.getString("separatedmrbalance");
                    String iconpath = jObject.getString("iconpath");
                    String enablemembers = jObject.getString("enablemembers");
                    String aadhaarnumber = jObject.getString("aadhaarnumber");
                    String pancard = jObject.getString("pancard");
                    String gstin = jObject.getString("gstin");

                    String isaadharverified = jObject.getString("isaadharverified");
                    String ispancardverified = jObject.getString("ispancardverified");
                    String isgstinverified = jObject.getString("isgstinverified");

                    String aadhaarfilepath = jObject.getString("aadhaarfilepath");
                    String pancardfilepath = jObject.getString("pancardfilepath");
                    String validateaadharandpan = jObject.getString("validateaadharandpan");
                    String enablecyberfolder = "";
                    String showcustomermobileinelectricity = jObject.getString("showcustomermobileinelectricity");
                    String enabletranservedmr = jObject.getString("enabletranservedmr");
                    String downlinemasterdistpackage = jObject.getString("downlinemasterdistpackage");
                    String downlinedistributorpackage = jObject.getString("downlinedistributorpackage");
                    String downlineretailerpackage = jObject.getString("downlineretailerpackage");
                    String enableekoimps = jObject.getString("enableekoimps");
                    String allowcreatevendor = jObject.getString("allowcreatevendor");
                    String allowcreatedealer = jObject.getString("allowcreatedealer");
                    String allowcreatemdealer = jObject.getString("allowcreatemdealer");
                    String allowcreatesdealer = jObject.getString("allowcreatesdealer");

                    String saletarget = jObject.getString("saletarget");
                    String totalsales = jObject.getString("totalsales");
                    String remainingtarget = jObject.getString("remainingtarget");
                    String totalsuccess = jObject.getString("totalsuccess");
                    String totalfailed = jObject.getString("totalfailed");
                    String totalpending = jObject.getString("totalpending");
                    String totalrefund = jObject.getString("totalrefund");
                    String enableinstantpaydmr = jObject.getString("enableinstantpaydmr");
                    String enablemplan = jObject.getString("enablemplan");

                    String enablePg = jObject.getString("enablepg");
                    String pgminamt = jObject.getString("pgminamt");
                    String pgmaxamt = jObject.getString("pgmaxamt");

                    String enablepgmain = jObject.getString("enablepgmain");
                    String enablepgdmr = jObject.getString("enablepgdmr");

                    String razorpay_key = jObject.getString("razorpay_key");
                    String razorpay_key_dmr = jObject.getString("razorpay_key_dmr");

                    String enableaeps = jObject.getString("enableaeps");
                    String enableaepssettlement = jObject.getString("enableaepssettlement");
                    String enableekosettlement = jObject.getString("enableekosettlement");

                    String enableupinative = jObject.getString("enableupinative");
                    String enableRazorpayUpiIntent = jObject.getString("enablerazorpayupiintent");
                    String enablescantopay = jObject.getString("enablescantopay");
                    String upinativeapi = jObject.getString("upinativeapi");
                    String showqrcode = jObject.getString("showqrcode");
                    String pgupinativeminamt = jObject.getString("pgupinativeminamt");
                    String pgupinativemaxamt = jObject.getString("pgupinativemaxamt");

                    String utiusername = jObject.getString("utiusername");
                    String utipassword = jObject.getString("utipassword");
                    String pancardbookingopcode = jObject.getString("pancardbookingopcode");
                    String pancardbookingamount = jObject.getString("pancardbookingamount");
                    String jiophonebookingopcode = jObject.getString("jiophonebookingopcode");
                    String jiophonebookingamount = jObject.getString("jiophonebookingamount");

                    String bulkpaytoken = jObject.getString("bulkpaytoken");
                    String filesdomain = jObject.getString("filesdomain");

                    String fingpay_merchantloginpin = jObject.getString("fingpay_merchantLoginPin");

                    String enableipayaeps = jObject.getString("enableipayaeps");
                    String enablefingpayaeps=jObject.getString("enablefingpayaeps");
                    String enablevoicenotification=jObject.getString("enablevoicenotification");

                    String referralcode = jObject.getString("referralcode");
                    String referralmessage = jObject.getString("referralmessage");

                    String isekokycapproved = jObject.getString("isekokycapproved");

                    // Same optional referral handling as in the SUCCESS branch, also written
                    // before the rest of parsing.
                    sessionStore.setReferralTitle(jObject.has("referraltitle") ? jObject.getString("referraltitle"):"");
                    sessionStore.setReferralSteps(jObject.has("referralsteps") ? jObject.getString("referralsteps"):"[]");
                    sessionStore.setReferralNotes(jObject.has("referralnotes") ? jObject.getString("referralnotes"):"");
                    sessionStore.setReferalCode(jObject.has("referalcode") ? jObject.getString("referalcode"):"");
                    sessionStore.setReferralMessage(jObject.has("referralmessage") ? jObject.getString("referralmessage"):"");


                    String enablekyc = jObject.getString("enablekyc");
                    String kycstatus = jObject.getString("kycstatus");
                    String kycremark = jObject.getString("kycremark");

                    String kyc_aadhaarnumber="";
                    String kyc_pancard="";
                    String kyc_gstin="";
                    String kyc_aadhaarfilepath="";
                    String kyc_aadhaarfile2="";
                    String kyc_pancardfilepath="";
                    String kyc_profilepicturepath="";
                    String kyc_shoppicturepath="";
                    String kyc_gstfilepath="";

                    // Same null-or-missing check as in the SUCCESS branch; absent kyc leaves the
                    // nine values as "".
                    if(jObject.has("kyc") && !jObject.getString("kyc").equals("null")) {
                        JSONObject kyc = jObject.getJSONObject("kyc");
                        kyc_aadhaarnumber=kyc.getString("aadhaarnumber");
                        kyc_pancard=kyc.getString("pancard");
                        kyc_gstin=kyc.getString("gstin");
                        kyc_aadhaarfilepath=kyc.getString("aadhaarfilepath");
                        kyc_aadhaarfile2=kyc.getString("aadhaarfile2path");
                        kyc_pancardfilepath=kyc.getString("pancardfilepath");
                        kyc_profilepicturepath=kyc.getString("profilepicturepath");
                        kyc_shoppicturepath=kyc.getString("shoppicturepath");
                        kyc_gstfilepath=kyc.getString("gstfilepath");
                    }

                    JSONArray jsonNoticesArray = jObject.getJSONArray("notices");
                    for (int j = 0; j < jsonNoticesArray.length(); j++) {
                        JSONObject jsonObjectNotice = jsonNoticesArray.getJSONObject(j);
                        NoticeBean notice = new NoticeBean();
                        notice.setMessage(jsonObjectNotice.getString("message"));
                        notice.setType(jsonObjectNotice.getString("type"));
                        notices.add(notice);
                    }

                    String providername;
                    String mn;
                    String amt;
                    String timestamp;
                    String lastRechargeRespStatus;

                    // Same handling as in the SUCCESS branch: a JSON null gives the default values
                    // below.
                    if (!jObject.getString("lastrecharge").equals("null")) {
                        JSONObject lastrecharge = jObject.getJSONObject("lastrecharge");


                        providername = lastrecharge.getString("providername");
                        mn = lastrecharge.getString("mn");
                        amt = lastrecharge.getString("amt");
                        timestamp = lastrecharge.getString("timestamp");
                        lastRechargeRespStatus = lastrecharge.getString("status");
                    } else {

                        providername = "";
                        mn = "";
                        amt = "0.0";
                        timestamp = "null";
                        lastRechargeRespStatus = "";

                    }

                    // The reverse of the SUCCESS check: a LOGINOTP reply is stored only when
                    // otpstatus is exactly "true", and any other value leaves it unsaved with no
                    // callback.
                    if (otpstatus.equals("true")) {

                        // Stores "logout" as the login state and "00" as the token whatever
                        // sendRequest set; the remaining arguments follow the same order as the
                        // SUCCESS call.
                        sessionStore.saveLoginDetails(context, "logout", mobile, password, balance, lastlogin, lastactivity, email, showAd, addUnitId, "00", "hi", firstName, lastName, pinCode, address, district, outletName, enableMobile, enablePostpaid, enableDth, enableDatacard, enableElectricity, enableGas, enableBroadband, enableInsurance, enableMoneyTransferImps, enableDthConnection, enableBusBooking, enableLandline, enableWaterBill, enableTrafficChallan, enableWalletRecharge, dob, role, providername, mn, amt, timestamp, lastRechargeRespStatus, allowaddbalance, allowreversebalance, allowrequestpayment, allowupdatepaymentrequests, showbackground, backgroundimagepath, enableclareimps, separatedmrbalance, dmrBalance, iconpath, enablemembers, aadhaarnumber, pancard, gstin,isaadharverified,ispancardverified,isgstinverified, aadhaarfilepath, pancardfilepath, validateaadharandpan,enablecyberfolder,showcustomermobileinelectricity,enabletranservedmr,downlinemasterdistpackage,downlinedistributorpackage,downlineretailerpackage,allowcreatevendor,allowcreatedealer,allowcreatemdealer,allowcreatesdealer,enableinstantpaydmr,enableekoimps,kyc_aadhaarnumber,kyc_pancard,kyc_gstin,kyc_aadhaarfilepath,kyc_aadhaarfile2,kyc_pancardfilepath,kyc_profilepicturepath,kyc_shoppicturepath,kyc_gstfilepath,enablekyc,kycstatus,kycremark,enablemplan,saletarget,totalsales,remainingtarget,totalsuccess,totalfailed,totalpending,totalrefund,pgminamt,pgmaxamt,enablePg,enableaeps,enableaepssettlement,enableekosettlement,enablepgmain,enablepgdmr,razorpay_key,razorpay_key_dmr,enableupinative,enablescantopay,showqrcode,pgupinativeminamt,pgupinativemaxamt,enableLoan,enableFastag,enableCableTv,enableClubsAndAssociations,enableCreditCard,enableEducationFees,enableHealthInsurance,enableHospital,enableHousingSociety,enableLifeInsurance,enableLpgGas,enableMunicipalServices,enableMunicipalTaxes,enableMutualFund,enableSubscriptionFees,enablePancardApplication,enableJiophoneBooking,utiusername,utipassword,pancardbookingopcode,pancardbookingamount,jiophonebookingopcode,jiophonebookingamount,enableRazorpayUpiIntent,upinativeapi,bulkpaytoken,filesdomain,fingpay_merchantloginpin,enableipayaeps,enablefingpayaeps,enablevoicenotification,referralcode,referralmessage,state,isekokycapproved);

                        AppData.notices = notices;
                        sessionStore.setNotices(notices);
                        sessionStore.setLoginResponse(response);
                        // Reports "LOGINOTP" as the code, so the caller can tell this outcome
                        // apart from SUCCESS.
                        callback.onResponse(statuscode, status);
                    }

                } else if (statuscode.equals("FAILED")) {
                    // FAILED is passed through unchanged, with the server's status text as the
                    // message.
                    callback.onResponse(statuscode, status);
                } else {
                    // Any other statuscode is reported as "ERROR" while keeping the server's
                    // status text; for example a statuscode of "PENDING" reaches the callback as
                    // ("ERROR", status).
                    callback.onResponse("ERROR", status);
                }


            }else{
                // Uses the distinct code "ELSE", so callers can tell an empty reply from a parse
                // failure.
                callback.onResponse("ELSE", "Server not Responding!");
            }
        } catch (Exception e) {
            // Also catches exceptions thrown by SessionStore or by the callback itself; in the
            // latter case the callback is invoked a second time, now with "ERROR".
            callback.onResponse("ERROR", "Something wrong happening!!!");
            // The response carries tokens and passwords, so it is not sent to the crash report.
            ErrorLogger.getInstance().recordException(new Exception(lastRequest));

            // Only the exception text is logged here, not the reply.
            if (AppConfig.LOG_ENABLED) Log.e(TAG, e.toString());
        }
        // Runs after every path, including the catch block.
        if (AppConfig.LOG_ENABLED) Log.e(TAG, "Response  :: received");
    }


}
