/*
 * Gathers the app's fixed settings as static constants. These are server endpoints built from one
 * base address, request parameter names, failure texts, intent extra keys, service type codes, and
 * status names with display colours. It also holds two mutable session listener slots shared
 * across screens.
 */
package config;

import callback.SessionListener;

// Keys, server addresses, extras and texts of the app.
public class AppConfig {

    public static final boolean LOG_ENABLED = false;
    public static final boolean DEBUG = false;

    // The server: the stand-in backend on this machine unless -Dapp.baseUrl says otherwise.
    public static final String BASE_URL = System.getProperty("app.baseUrl", "http://localhost:8089");
    /**
     * Each endpoint is joined to BASE_URL once, when the class loads, so the app.baseUrl property
     * must be set before AppConfig is first touched; changing it later moves none of them.
     */
    public static final String LOGIN_URL = BASE_URL + "/api/login";
    public static final String USER_DETAILS_URL = BASE_URL + "/api/userdetails";
    public static final String TOP_BANNER_URL = BASE_URL + "/api/topbanners";
    public static final String BOTTOM_BANNER_URL = BASE_URL + "/api/bottombanners";
    public static final String LAST_TRANSACTIONS_URL = BASE_URL + "/api/lasttransactions";
    public static final String LOGOUT_URL = BASE_URL + "/api/logout";
    public static final String LOGOUT_ALL_URL = BASE_URL + "/api/logoutall";
    /**
     * Always equal to BASE_URL, so the app.baseUrl property moves it as well.
     */
    public static final String IMAGE_BASE_URL = BASE_URL;
    public static final String IMAGE_EXTENSION = ".png";
    public static final String DOMAIN = "localhost";

    /**
     * ServerApi.sendRequest adds this pair to the parameters of every request it sends.
     */
    public static final String COMMON_PARAM_KEY = "apptype";
    public static final String COMMON_PARAM_VALUE = "android";
    /**
     * Parameter names that LoginActivity uses for the sign-in request; the user name travels under
     * mobile.
     */
    public static final String KEY_USERNAME = "mobile";
    public static final String KEY_PASSWORD = "password";
    public static final String KEY_DEVICE_ID = "deviceid";
    public static final String KEY_PUSH_TOKEN = "pushtoken";
    public static final String KEY_SESSION_ID = "sessionid";
    public static final String KEY_DOMAIN = "domain";

    public static final String RESET_SESSION_ID = "00";
    public static final String RESET_SESSION_VALUE = "";
    /**
     * The text null, not a null reference, so a comparison with it matches only that string.
     */
    public static final String EMPTY_TIMESTAMP = "null";

    public static final String ERROR_NOT_FOUND = "Requested resource not found";
    public static final String ERROR_SERVER = "Something went wrong at server end";
    public static final String ERROR_UNAVAILABLE = "Server is unavailable, please try later";
    public static final String ERROR_TIMEOUT = "Server took too long to respond";
    public static final String ERROR_GENERIC = "Unexpected error, please try again";

    /**
     * Keys for values passed between screens in Intent extras; the sender and the receiver must
     * use the same key.
     */
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_SERVICE_CODE = "servicecode";
    public static final String EXTRA_ICON_URL = "iconurl";
    public static final String EXTRA_OPERATOR = "operator";
    public static final String EXTRA_USER_ROLE = "userrole";

    public static final String TYPE_CASHBACK = "cashback";
    public static final String TYPE_PREPAID = "prepaid";
    public static final String TYPE_DTH = "dth";
    public static final String TYPE_DATACARD = "datacard";
    public static final String TYPE_FASTAG = "fastag";
    public static final String TYPE_CABLE_TV = "cabletv";
    public static final String TYPE_WALLET = "wallet";
    public static final String TYPE_POSTPAID = "postpaid";
    public static final String TYPE_LANDLINE = "landline";
    public static final String TYPE_BROADBAND = "broadband";
    public static final String TYPE_ELECTRICITY = "electricity";
    public static final String TYPE_GAS = "gas";
    public static final String TYPE_WATER = "water";
    public static final String TYPE_DTH_CONNECTION = "dthconnection";
    public static final String TYPE_INSURANCE = "insurance";
    /**
     * Unlike the other type codes, this one has a space and capitals, so it matches only when
     * written exactly this way.
     */
    public static final String TYPE_OTHER_BILL = "Other Bills";
    public static final String TYPE_LOAN = "loan";
    public static final String TYPE_CLUBS_ASSOCIATIONS = "clubsandassociations";
    public static final String TYPE_CREDIT_CARD = "creditcard";
    public static final String TYPE_EDUCATION_FEES = "educationfees";
    public static final String TYPE_HEALTH_INSURANCE = "healthinsurance";
    public static final String TYPE_HOSPITAL = "hospital";
    public static final String TYPE_HOUSING_SOCIETY = "housingsociety";
    public static final String TYPE_LIFE_INSURANCE = "lifeinsurance";
    public static final String TYPE_LPG_GAS = "lpggas";
    public static final String TYPE_MUNICIPAL_SERVICES = "municipalservices";
    public static final String TYPE_MUNICIPAL_TAXES = "municipaltaxes";
    public static final String TYPE_MUTUAL_FUND = "mutualfund";
    public static final String TYPE_SUBSCRIPTION_FEES = "subscriptionfees";
    public static final String TYPE_NATIONAL_PENSION = "nationalpension";
    public static final String TYPE_NCMC = "ncmc";
    public static final String TYPE_PREPAID_METER = "prepaidmeter";
    public static final String TYPE_RECURRING_DEPOSIT = "recurringdeposit";
    public static final String TYPE_RENTAL = "rental";
    public static final String TYPE_ANTIVIRUS = "antivirus";

    public static final String CASHBACK_TITLE = "Cashback Offers";
    public static final String GOOGLE_PLAY_TITLE = "Google Play";
    public static final String GOOGLE_PLAY_OPERATOR = "GooglePlay";
    public static final String PANCARD_TITLE = "PAN Card";
    public static final String JIO_BOOKING_TITLE = "Phone Booking";
    public static final String BUS_TITLE = "Bus";
    public static final String TRAIN_TITLE = "Train";
    public static final String SHOPPING_TITLE = "Shopping";

    /**
     * Fixed addresses that are not built from BASE_URL, so they ignore app.baseUrl.
     */
    public static final String YOUTUBE_URL = "https://www.youtube.com/";
    public static final String TELEGRAM_URL = "https://telegram.org/";
    public static final String INSTAGRAM_URL = "https://www.instagram.com/";
    public static final String FACEBOOK_URL = "https://www.facebook.com/";

    /**
     * ServerApi and LoginActivity compare against the literal SUCCESS rather than this constant,
     * so changing STATUS_SUCCESS does not change them.
     */
    public static final String STATUS_SUCCESS = "SUCCESS";
    public static final String STATUS_PENDING = "PENDING";
    public static final String STATUS_REFUNDED = "REFUNDED";
    public static final String STATUS_FAILED = "FAILED";
    /**
     * Each colour pairs with the status of the same name and is written as #RRGGBB text, the form
     * Color.parseColor accepts.
     */
    public static final String COLOR_SUCCESS = "#2E7D32";
    public static final String COLOR_PENDING = "#EF6C00";
    public static final String COLOR_REFUNDED = "#1565C0";
    public static final String COLOR_FAILED = "#C62828";

    /**
     * MainActivity sets this in onCreate and clears it in onDestroy, but only while the field
     * still holds that activity.
     */
    public static SessionListener activityListener;
    public static SessionListener homeListener;
}
