/*
 * Builds and drives the home dashboard screen: it binds the service grids, the offers and
 * recent-transaction strips, two banner sliders and a slide-out menu. Each grid is filled from a
 * list of HomeTabBean entries whose presence depends on string flags read from SessionStore.
 * Network work goes through singleton API classes, and every request passes this fragment as the
 * ApiCallback, so every result returns to onResponse under a string key. onResponse then updates
 * views, chains follow-up requests or moves to another screen. onCreate must run before
 * onCreateView because it creates the session, the callback reference and the progress dialog that
 * later steps read.
 */
package app.home;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import bannerslider.views.BannerSlider;

import com.airbnb.lottie.LottieAnimationView;
import com.greatrechargeapp.R;
import com.greatrechargeapp.activity.AboutUsActivity;
import com.greatrechargeapp.activity.BankDetailsActivity;
import com.greatrechargeapp.activity.CashBackActivity;
import com.greatrechargeapp.activity.ChangePasswordActivity;
import com.greatrechargeapp.activity.ContactUsActivity;
import com.greatrechargeapp.activity.CreateUserActivity;
import com.greatrechargeapp.activity.CreditAndDebitActivity;
import com.greatrechargeapp.activity.DownActivity;
import com.greatrechargeapp.activity.DthTollfreeActivity;
import com.greatrechargeapp.activity.DyanmicActivity;
import com.greatrechargeapp.activity.ExpandableSocialListViewActivity;
import com.greatrechargeapp.activity.JioBookingActivity;
import com.greatrechargeapp.activity.KycActivity;
import com.greatrechargeapp.activity.LoadMoneyActivity;
import com.greatrechargeapp.activity.LoginActivity;
import com.greatrechargeapp.activity.OTPActivity;
import com.greatrechargeapp.activity.OperatorsActivity;
import com.greatrechargeapp.activity.PancardActivity;
import com.greatrechargeapp.activity.PaymentRequestActivity;
import com.greatrechargeapp.activity.PolicyActivity;
import com.greatrechargeapp.activity.ReferActivity;
import com.greatrechargeapp.activity.ReportServicesActivity;
import com.greatrechargeapp.activity.ScanPayActivity;
import com.greatrechargeapp.activity.SettingsActivity;
import com.greatrechargeapp.activity.TransactionActivity;
import com.greatrechargeapp.activity.UserListActivity;
import com.greatrechargeapp.activity.UserPaymentRequestActivity;
import com.greatrechargeapp.clare.clareactivity.ClareMoneyActivity;
import com.greatrechargeapp.ekodmr.eko.MoneyActivity;
import com.greatrechargeapp.ekosettlement.act.EkoSettlementActivity;
import com.greatrechargeapp.ipaydmr.activity.MoneyIPayActivity;
import com.greatrechargeapp.micro.AepsReportActivity;
import com.greatrechargeapp.model.Banner2Model;
import com.greatrechargeapp.model.BannerModel;
import com.greatrechargeapp.model.HomeTabBean;
import com.greatrechargeapp.model.LastTenBean;
import com.greatrechargeapp.model.RechargeBean;
import com.greatrechargeapp.secure.ForgotMpinActivity;
import com.greatrechargeapp.secure.PinEnableDisActivity;
import com.greatrechargeapp.settlement.act.SettlementActivity;
import com.greatrechargeapp.usingupi.activity.UsingUPIActivity;
import com.greatrechargeapp.usingupi.activity.UsingUPIClareActivity;

import adapter.HomeTabAdapter;
import alert.AlertPopup;
import app.login.BottomBannerApi;
import app.login.LastTransactionsApi;
import app.login.LoginManager;
import app.login.LogoutApi;
import app.login.TopBannerApi;
import app.login.UserDetailsApi;
import banner.ResSlideItem;
import banner.SlideItem;
import banner.UrlSlideItem;
import callback.ApiCallback;
import callback.SessionListener;
import config.AppConfig;
import config.ConnectivityChecker;
import config.LocalStore;
import datetime.DateUtil;
import events.BannerClickListener;
import in.co.eko.ekopay.EkoPayActivity;
import logging.ErrorLogger;
import security.SecurityHelper;
import security.SecurityManager;
import slidemenu.SlideMenu;
import store.SessionStore;
import util.AppData;
import util.ImageLoader;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Plays three roles at once. It is the click listener for the menu and drawer views, the
 * ApiCallback that receives every network reply, and a SessionListener that other screens can
 * notify. onCreate publishes it through the static AppConfig.homeListener, and onDestroy clears
 * that reference again.
 */
public class HomeFragment extends Fragment implements View.OnClickListener, ApiCallback, SessionListener {

    /**
     * Used as the tag for every ErrorLogger.log call, so crash reports from this screen can be
     * grouped by the simple class name.
     */
    public static final String TAG = HomeFragment.class.getSimpleName();

    /**
     * Shared by all setup methods, and each one overwrites it when its list is non-empty. After
     * onCreateView it therefore holds the adapter of the last grid set up, which is the panel grid
     * for dealer roles and otherwise the social grid.
     */
    public HomeTabAdapter homeTabAdapter;
    /**
     * Replaced with a fresh adapter on every "LAST" reply, and it wraps the static
     * AppData.lastTenTransactions list directly.
     */
    public LastTransactionAdapter lastTenAdapter;
    public OffersAdapter offersAdapter;

    /**
     * Assigned in onCreateView just before the matching setup method runs. panelGrid is assigned
     * only for the three dealer roles, so for any other role it stays null and setupPanelTabs is
     * never called.
     */
    public GridView addMoneyGrid, rechargeGrid, aepsGrid, billGrid, dmtGrid, utilityGrid, bookingGrid, socialGrid, panelGrid;
    /**
     * Created as non-cancelable in onCreate, and every reply goes through hideProgress, which
     * dismisses it only if it is currently showing.
     */
    public ProgressDialog progressDialog;
    public RecyclerView lastTenRecycler, offersRecycler;
    public TextView marqueeText ,panelTitleText;

    /**
     * Filled by showTopBanners and showBottomBanners when the "899" and "900" reply keys arrive,
     * so both must be bound before those replies can come back.
     */
    public BannerSlider topBannerSlider, bottomBannerSlider;
    public SlideMenu slideMenu;
    public SwipeRefreshLayout swipeRefresh;

    /**
     * Created in onCreate from the hosting activity and read almost everywhere: for flags,
     * credentials, session id and URLs. Any method that runs before onCreate would find it null.
     */
    public SessionStore session;
    public LocalStore localStore;
    /**
     * Set to this in onCreate and passed to every API call, which is what routes every reply into
     * onResponse.
     */
    public ApiCallback apiCallback;
    public SessionListener eventListener;

    /**
     * A copy of AppConfig.activityListener taken once in onCreate. A later change to the static
     * field is not seen here, whereas the "LOGOUT" branch reads AppConfig.activityListener live.
     */
    public SessionListener storedListener;

    /**
     * Passed to startActivityForResult when EkoPayActivity is launched. onActivityResult compares
     * against this field, so changing it changes both ends together.
     */
    public int requestCode = 10923;
    /**
     * Holds the raw body of the latest "100" reply. It starts as "0" and is overwritten before it
     * is parsed.
     */
    public String responseData = "0";
    /**
     * These ten fields are filled from the matching JSON keys of a successful "100" reply and are
     * then copied one-for-one into the extras bundle for EkoPayActivity. They keep their last
     * values between replies.
     */
    public String environment = "";
    public String product = "";
    public String secretKeyTimestamp = "";
    public String secretKey = "";
    public String developerKey = "";
    public String initiatorId = "";
    public String callbackUrl = "";
    public String userCode = "";
    public String initiatorLogoUrl = "";
    public String partnerName = "";

    /**
     * Kept so that later callbacks such as onResponse and the setup methods can find views like
     * the notice bar or a section container after onCreateView has returned.
     */
    public View rootView ;
    public CoordinatorLayout coordinatorLayout;
    public int retryCount=0;

    /**
     * Takes no arguments bundle. Everything the screen shows comes from SessionStore and AppData
     * once it is attached.
     */
    public static HomeFragment newInstance() {
        return new HomeFragment();

    }

    /**
     * Called by other screens through the registered listener. A fresh dashboard login is
     * requested only when both the session and the bean are non-null, so an update that carries a
     * null bean never triggers fetchDashboard from here. The security manager is then initialised
     * if it is not already, which mirrors onCreate. Any exception, including one from a detached
     * fragment whose n() is null, is logged and swallowed.
     */
    @Override
    public void  onSessionUpdate(SessionStore session, RechargeBean rechargeBean, String event, String newValue) {
        try{
            if (session != null && rechargeBean != null) {

                fetchDashboard();
            }

            // isInitialized guards the call, so running this on every update initialises
            // SecurityManager at most once for the process.
            SecurityManager pinSecurityManager = SecurityManager.getInstance();
            if (!pinSecurityManager.isInitialized()) {
                pinSecurityManager.initialize(SecurityHelper.create(n()));
            }

        }catch (Exception e){
            ErrorLogger.getInstance().log(TAG);
            ErrorLogger.getInstance().recordException(e);
        }
    }

    /**
     * Asks for the current user's details with only the session id and domain. The reply comes
     * back asynchronously through onResponse. When there is no connection, nothing is sent and an
     * AlertPopup with the network message is shown instead.
     */
    private void fetchUserInfo() {
        try {
            // Every request method in this class starts with the same connectivity check, so going
            // offline never queues a request. It only shows the popup.
            if (ConnectivityChecker.instance.isConnected(n())) {
                Map<String, String> params = new HashMap<>();
                params.put(AppConfig.KEY_SESSION_ID, session.getSessionId());
                params.put(AppConfig.KEY_DOMAIN, AppConfig.DOMAIN);
                UserDetailsApi.getInstance(n()).sendRequest(apiCallback, AppConfig.USER_DETAILS_URL, params);
            } else {
                new AlertPopup(n(), 3)
                        .setTitleText(getString(R.string.oops))
                        .setContentText(getString(R.string.network_conn))
                        .show();
            }
        } catch (Exception e) {
            ErrorLogger.getInstance().log(TAG);
            ErrorLogger.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Refreshes the dashboard by sending a full login with the username, password, device id and
     * push token stored in the session. Its reply keys ("SUCCESS", "LOGINOTP", "FAILED" and
     * others) are what drive onResponse to update the notice, notify storedListener, go to OTP or
     * return to login.
     */
    private void fetchDashboard() {
        try {
            if (ConnectivityChecker.instance.isConnected(n())) {
                Map<String, String> params = new HashMap<>();
                params.put(AppConfig.KEY_USERNAME, session.getUsername());
                params.put(AppConfig.KEY_PASSWORD, session.getPassword());
                params.put(AppConfig.KEY_DEVICE_ID, session.getDeviceId());
                params.put(AppConfig.KEY_PUSH_TOKEN, session.getPushToken());
                params.put(AppConfig.KEY_DOMAIN, AppConfig.DOMAIN);
                // The username and password go both in the params map and as separate arguments.
                // LoginManager receives this fragment as the callback, like every other request
                // here.
                LoginManager.getInstance(n()).sendRequest(apiCallback, session.getUsername(), session.getPassword(), true, AppConfig.LOGIN_URL, params);
            } else {
                new AlertPopup(n(), 3)
                        .setTitleText(getString(R.string.oops))
                        .setContentText(getString(R.string.network_conn))
                        .show();
            }
        } catch (Exception e) {
            ErrorLogger.getInstance().log(TAG);
            ErrorLogger.getInstance().recordException(e);
            e.printStackTrace();
        }

    }

    /**
     * Shows the "today's offer" popup, with a title and HTML body taken from the session at the
     * time of the click. No network call is made here, so the text shown is whatever the last
     * dashboard load stored.
     */
    private void showOffersDialog() {
        try {
            final Dialog dia = new Dialog(n());
            dia.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // A transparent window background lets the offers layout draw its own shape, instead
            // of sitting inside the default dialog frame.
            dia.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dia.setContentView(R.layout.offers);

            TextView title = dia.findViewById(R.id.title);
            title.setText(session.getTodayOfferTitle());
            WebView des = dia.findViewById(R.id.content);
            // A scale of 1 together with the wide viewport opens the HTML zoomed out as far as
            // allowed, and the built-in zoom controls let the user enlarge it.
            des.setInitialScale(1);
            des.getSettings().setUseWideViewPort(true);
            des.setScrollbarFadingEnabled(true);
            des.setVerticalScrollBarEnabled(true);
            des.setHorizontalScrollBarEnabled(true);
            des.getSettings().setBuiltInZoomControls(true);
            // With a null base URL, relative links or images in the offer HTML have no base to
            // resolve against. Only self-contained markup or absolute URLs display fully.
            des.loadDataWithBaseURL(null, session.getTodayOfferContent(), "text/html", "utf-8", null);

            dia.show();
        } catch (Exception e) {
            ErrorLogger.getInstance().log(TAG);
            ErrorLogger.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Assumes onCreate has already created progressDialog, otherwise it would throw. Checking
     * isShowing lets every reply call it unconditionally.
     */
    private void hideProgress() {

        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Central dispatcher for every API reply, chosen by an exact string match on key. Some keys
     * update views ("LAST", "899", "900"), one chains the next request ("SUCCESS" leads to
     * fetchLastTransactions), some move to another screen ("LOGINOTP", "FAILED", "100"), and the
     * rest show messages. An unknown key falls to the generic server-error popup. Any exception,
     * such as n() being null after the fragment has detached, is logged and swallowed.
     */
    @Override
    public void onResponse(String key, String response) {
        try {
            // Both are reset before the key is examined, so any reply, including an error, ends a
            // pull-to-refresh spinner and hides the progress dialog.
            swipeRefresh.setRefreshing(false);
            hideProgress();
            // A new adapter and layout manager are set on each reply. The adapter wraps
            // AppData.lastTenTransactions directly, so whatever LastTransactionsApi stored there
            // is what gets shown.
            if (key.equals("LAST")) {
                lastTenAdapter = new LastTransactionAdapter(AppData.lastTenTransactions);
                LinearLayoutManager horizontalLayoutManagaer = new LinearLayoutManager(n(), LinearLayoutManager.HORIZONTAL, false);
                lastTenRecycler.setLayoutManager(horizontalLayoutManagaer);
                lastTenRecycler.setAdapter(lastTenAdapter);
            } else if (key.equals("SUCCESS")) {
                // Only a notice longer than one character is shown. Both "" and a one-character
                // value hide the notice bar. The same rule is applied in onCreateView.
                if(session.getNotice().length()>1){
                    marqueeText.setText(Html.fromHtml(session.getNotice()));
                    marqueeText.setSingleLine(true);
                    // Selection is what lets a single-line TextView with marquee ellipsizing
                    // scroll. Without setSelected(true) the long notice would stay static.
                    marqueeText.setSelected(true);
                }else{
                    rootView.findViewById(R.id.notice).setVisibility(View.GONE);
                }
                if(storedListener!=null) {
                    // storedListener is the activity's listener captured in onCreate. The null
                    // bean and the "1" and "2" arguments are passed as they stand.
                    storedListener.onSessionUpdate(session,null,"1","2");
                }
                fetchLastTransactions();

            } else if (key.equals("LOGINOTP")) {
                startActivity(new Intent(n(), OTPActivity.class));
                n().finish();
                n().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
            } else if (key.equals("899")) {
                showTopBanners();
            } else if (key.equals("900")) {
                showBottomBanners();

            } else if (key.equals("CALL")) {
                new AlertPopup(n(), AlertPopup.TYPE_NOTICE).setTitleText(key).setContentText(response).show();
            } else if (key.equals("LOGOUT")) {
                session.saveSession(AppConfig.RESET_SESSION_ID, AppConfig.RESET_SESSION_VALUE, AppConfig.RESET_SESSION_VALUE);
                if(AppConfig.activityListener!=null) {
                    AppConfig.activityListener.onSessionUpdate(session, null, "", "logout");
                }
                Toast.makeText(n(), "" + response, Toast.LENGTH_LONG).show();
            }
            else if (key.equals("100")) {
                try {
                    responseData=response;
                    // Rejects a null body, the literal text "null", an empty body and "[]" before
                    // any JSON parsing. For all four the branch does nothing visible.
                    if (response != null && !response.equals("null") && !responseData.equals("") && !responseData.equals("[]")) {
                        JSONObject obj = new JSONObject(responseData);
                        // getString throws JSONException when a key is missing. If any of the
                        // later ten keys is absent, the catch below shows the generic error and
                        // the activity is not started.
                        String statuscode = obj.getString("statuscode");
                        String status = obj.getString("status");
                        if (statuscode.equals("SUCCESS")) {
                            environment = obj.getString("environment");
                            product = obj.getString("product");
                            secretKeyTimestamp = obj.getString("secret_key_timestamp");
                            secretKey = obj.getString("secret_key");
                            developerKey = obj.getString("developer_key");
                            initiatorId = obj.getString("initiator_id");
                            callbackUrl = obj.getString("callback_url");
                            userCode = obj.getString("user_code");
                            initiatorLogoUrl = obj.getString("initiator_logo_url");
                            partnerName = obj.getString("partner_name");


                            // Each bundle key matches the JSON key the value came from, so adding
                            // a parameter means adding both a field read and a putString.
                            Intent i = new Intent(n(), EkoPayActivity.class);
                            Bundle b = new Bundle();
                            b.putString("environment", environment );
                            b.putString("product", product);
                            b.putString("secret_key_timestamp", secretKeyTimestamp);
                            b.putString("secret_key", secretKey);
                            b.putString("developer_key", developerKey);
                            b.putString("initiator_id", initiatorId);
                            b.putString("callback_url", callbackUrl);
                            b.putString("user_code", userCode);
                            b.putString("initiator_logo_url", initiatorLogoUrl);
                            b.putString("partner_name", partnerName);
                            i.putExtras(b);
                            // Launched for a result so that onActivityResult can recognise it by
                            // requestCode and reload the dashboard when the user returns.
                            startActivityForResult(i, requestCode);

                        } else {
                            // Error
                            Toast.makeText(n(), "" + status, Toast.LENGTH_SHORT).show();
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(n(), AppConfig.ERROR_GENERIC, Toast.LENGTH_SHORT).show();
                }
            }
            else if (key.equals("101")) {
                new AlertPopup(n(), 3)
                        .setTitleText(getString(R.string.oops))
                        .setContentText(response)
                        .show();
            }

            else if (key.equals("FAILED")) {
                startActivity(new Intent(n(), LoginActivity.class));
                n().finish();
                n().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
            } else if (key.equals("ERROR")) {
                new AlertPopup(n(), 3)
                        .setTitleText(getString(R.string.oops))
                        .setContentText(response)
                        .show();
            } else {
                new AlertPopup(n(), 3)
                        .setTitleText(getString(R.string.oops))
                        .setContentText(getString(R.string.server))
                        .show();
            }
        } catch (Exception e) {
            ErrorLogger.getInstance().log(TAG);
            ErrorLogger.getInstance().recordException(e);
            e.printStackTrace();
        }

    }

    /**
     * Inflates the layout and wires every section in a fixed order: each view field is assigned
     * before the setup or fetch call that uses it. Three requests are fired here (top banners,
     * bottom banners, last transactions), and their replies later fill those views through
     * onResponse. Visibility of the optional sections and drawer rows follows the session flags
     * and the user role.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        rootView = inflater.inflate(R.layout.fragment_home, container, false);
        coordinatorLayout = rootView.findViewById(R.id.coordinatorhome);

        //Swipe to refresh functionality
        swipeRefresh = rootView.findViewById(R.id.swirefersh);
        swipeRefresh.setColorSchemeResources(R.color.swipe_orange, R.color.swipe_green, R.color.swipe_blue);
        // Pull-to-refresh re-runs fetchDashboard. The spinner is switched off again in onResponse,
        // whatever the reply key.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refreshes only with a usable session. The id must be non-null and not "00", and
                // the login status must not be "logout". Otherwise a generic message is shown and
                // the spinner is not started.
                if (session.getSessionId() != null && !session.getSessionId().equals("00") && !session.getLoginStatus().equals("logout")) {
                    swipeRefresh.setRefreshing(true);
                    fetchDashboard();
                } else {
                    Toast.makeText(n(), n().getResources().getString(R.string.something), Toast.LENGTH_LONG).show();

                }

            }
        });

        marqueeText = rootView.findViewById(R.id.marqueetext);
        // The same length-greater-than-one rule as the "SUCCESS" branch. Here the notice bar is
        // also made visible explicitly, because this is the first binding.
        if(session.getNotice().length()>1){
            rootView.findViewById(R.id.notice).setVisibility(View.VISIBLE);
            marqueeText.setText(Html.fromHtml(session.getNotice()));
            marqueeText.setSingleLine(true);
            marqueeText.setSelected(true);
        }else{
            rootView.findViewById(R.id.notice).setVisibility(View.GONE);
        }

        //top banner funationality
        topBannerSlider = rootView.findViewById(R.id.banner_slider1);
        // Fired right after the slider is bound. The "899" reply calls showTopBanners, which needs
        // topBannerSlider to be non-null.
        fetchTopBanners();

        //offers/notification  viewer  tab
        offersRecycler = rootView.findViewById(R.id.offers_horizontal_recycler_view);
        // The offers list is built once, here. A change to the today-offer flag only shows after
        // the view is recreated.
        offersAdapter = new OffersAdapter(buildOffersTabs());
        LinearLayoutManager offerLayoutManagaer = new LinearLayoutManager(n(), LinearLayoutManager.HORIZONTAL, false);
        offersRecycler.setLayoutManager(offerLayoutManagaer);
        offersRecycler.setAdapter(offersAdapter);

        //add money tab
        addMoneyGrid = rootView.findViewById(R.id.gridviewtab_addmoney);
        // Each setup method reads its grid field and rootView, so the findViewById assignment just
        // above must come first.
        setupAddMoneyTabs();


        //aeps tab
        aepsGrid = rootView.findViewById(R.id.gridviewtab_aeps);
        setupAepsTabs();

        //Recharge tab
        rechargeGrid = rootView.findViewById(R.id.gridviewtab_rech);
        setupRechargeTabs();
        //Bill tab
        billGrid = rootView.findViewById(R.id.gridviewtab_bill);
        setupBillTabs();
        //Utility tab
        utilityGrid = rootView.findViewById(R.id.gridviewtab_Utility);
        setupUtilityTabs();
        //Booking tab
        bookingGrid = rootView.findViewById(R.id.gridviewtab_Booking);
        setupBookingTabs();

        //dmt tab
        dmtGrid = rootView.findViewById(R.id.gridviewtab_dmt);
        setupDmtTabs();
        //socialGrid tab
        socialGrid = rootView.findViewById(R.id.gridviewtab_social);
        setupSocialTabs();

        //panel tab
        if (session.getUserRole().equals("SDealer") || session.getUserRole().equals("MDealer") || session.getUserRole().equals("Dealer")) {
            panelTitleText =rootView.findViewById(R.id.text_panel);
            // The heading is the role's display name followed by " Dashboard".
            panelTitleText .setText(session.getUserRoleName()+" Dashboard");
            panelGrid = rootView.findViewById(R.id.gridviewtab_panel);
            setupPanelTabs();
        } else {
            rootView.findViewById(R.id.services_tab_panel).setVisibility(View.GONE);
        }

        //bannar tab
        bottomBannerSlider = rootView.findViewById(R.id.banner_slider2);
        fetchBottomBanners();
        //last transaction tab

        lastTenRecycler = rootView.findViewById(R.id.lastten_horizontal_recycler_view);
        LinearLayoutManager horizontalLayoutManagaer = new LinearLayoutManager(n(), LinearLayoutManager.HORIZONTAL, false);
        lastTenRecycler.setLayoutManager(horizontalLayoutManagaer);
        fetchLastTransactions();
        //Navigation funationality
        slideMenu = new SlideMenu(requireActivity(), rootView.findViewById(R.id.slide_conten))
                .setSlideDirection(32)
                .setFloatingView(rootView.findViewById(R.id.container_floating_menu))
                .setExpandedView(rootView.findViewById(R.id.expand_container)).build();
        slideMenu.hide();
        rootView.findViewById(R.id.slide_conten).setVisibility(View.VISIBLE);
        // All drawer and toolbar rows are routed to this fragment's onClick, which switches on the
        // view id.
        rootView.findViewById(R.id.up).setOnClickListener(this);
        rootView.findViewById(R.id.down).setOnClickListener(this);
        rootView.findViewById(R.id.menu).setOnClickListener(this);
        rootView.findViewById(R.id.report).setOnClickListener(this);
        rootView.findViewById(R.id.favourite).setOnClickListener(this);
        rootView.findViewById(R.id.settings).setOnClickListener(this);
        rootView.findViewById(R.id.menu2).setOnClickListener(this);
        rootView.findViewById(R.id.report2).setOnClickListener(this);
        rootView.findViewById(R.id.favourite2).setOnClickListener(this);
        rootView.findViewById(R.id.settings2).setOnClickListener(this);
        rootView.findViewById(R.id.search_trans).setOnClickListener(this);
        rootView.findViewById(R.id.recharge_comm).setOnClickListener(this);
        rootView.findViewById(R.id.kyc).setOnClickListener(this);

        // The KYC row and its divider appear only when KYC is enabled. The approved badge also
        // needs the status to be exactly "APPROVED".
        if(session.getKycEnabled().equals("true")){
            rootView.findViewById(R.id.kyc).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.kyc_line).setVisibility(View.VISIBLE);
            if(session.getKycStatus().equals("APPROVED")) {
                rootView.findViewById(R.id.kyc_status).setVisibility(View.VISIBLE);
            }else{
                rootView.findViewById(R.id.kyc_status).setVisibility(View.GONE);
            }
        }else{
            rootView.findViewById(R.id.kyc).setVisibility(View.GONE);
            rootView.findViewById(R.id.kyc_line).setVisibility(View.GONE);
            rootView.findViewById(R.id.kyc_status).setVisibility(View.GONE);
        }
        rootView.findViewById(R.id.payment_req).setOnClickListener(this);
        // The row's click listener is set even when the row is hidden, so only the visibility
        // depends on the flag.
        if(session.getPaymentRequestEnabled().equals("true")){
            rootView.findViewById(R.id.payment_req).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.payment_req_line).setVisibility(View.VISIBLE);
        }else{
            rootView.findViewById(R.id.payment_req).setVisibility(View.GONE);
            rootView.findViewById(R.id.payment_req_line).setVisibility(View.GONE);
        }

        rootView.findViewById(R.id.bank).setOnClickListener(this);
        rootView.findViewById(R.id.dth_tollfree).setOnClickListener(this);
        rootView.findViewById(R.id.change_pass).setOnClickListener(this);
        rootView.findViewById(R.id.change_pin).setOnClickListener(this);
        // The change-PIN row is shown only when the PIN flag is "true". The enable/disable PIN row
        // below is always wired.
        if(session.getPinEnabled().equals("true")){
            rootView.findViewById(R.id.change_pin).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.change_pin_line).setVisibility(View.VISIBLE);
        }else{
            rootView.findViewById(R.id.change_pin).setVisibility(View.GONE);
            rootView.findViewById(R.id.change_pin_line).setVisibility(View.GONE);
        }
        rootView.findViewById(R.id.enable_dis_pin).setOnClickListener(this);
        rootView.findViewById(R.id.about_us).setOnClickListener(this);
        rootView.findViewById(R.id.contact_us).setOnClickListener(this);
        rootView.findViewById(R.id.terms).setOnClickListener(this);
        rootView.findViewById(R.id.privacy_pol).setOnClickListener(this);
        rootView.findViewById(R.id.refund_pol).setOnClickListener(this);
        rootView.findViewById(R.id.delete_my).setOnClickListener(this);
        rootView.findViewById(R.id.logout).setOnClickListener(this);
        rootView.findViewById(R.id.logoutalldevices).setOnClickListener(this);
        return rootView;
    }

    /**
     * Routes every registered menu and drawer view to its screen or action by id. Ids that share a
     * case (up and menu, down and menu2, and each pair of duplicated drawer rows) act the same. An
     * exception from any branch is logged and swallowed.
     */
    @Override
    public void onClick(View view) {
        try {
            switch (view.getId()) {

                case R.id.up:
                case R.id.menu:
                    slideMenu.show();
                    break;
                case R.id.search_trans:
                    Intent item1=new Intent(n(), TransactionActivity.class);
                    requireActivity().startActivity(item1);
                    break;
                case R.id.down:
                case R.id.menu2:
                    slideMenu.hide();
                    break;
                case R.id.recharge_comm:
                    Intent item2=new Intent(n(), ExpandableSocialListViewActivity.class);
                    requireActivity().startActivity(item2);
                    break;
                case R.id.kyc:
                    Intent item4=new Intent(n(), KycActivity.class);
                    item4.putExtra(AppConfig.EXTRA_TYPE,"false");
                    n().startActivity(item4);
                    n().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                    break;
                case R.id.payment_req:
                    Intent item5=new Intent(n(), PaymentRequestActivity.class);
                    requireActivity().startActivity(item5);
                    break;
                case R.id.favourite:
                case R.id.favourite2:
                    Toast.makeText(n(), n().getString(R.string.coming_soon), Toast.LENGTH_SHORT).show();
                    break;
                case R.id.report:
                case R.id.report2:
                    Intent item16=new Intent(n(), ReportServicesActivity.class);
                    n().startActivity(item16);
                    break;
                // The only drawer entry that also finishes the host activity after opening its
                // screen, so back does not return here.
                case R.id.settings:
                case R.id.settings2:
                    Intent item6 = new Intent(n(), SettingsActivity.class);
                    startActivity(item6);
                    n().finish();
                    n().overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
                    break;
                case R.id.bank:
                    Intent item7=new Intent(n(), BankDetailsActivity.class);
                    requireActivity().startActivity(item7);
                    break;
                case R.id.dth_tollfree:
                    Intent item3=new Intent(n(), DthTollfreeActivity.class);
                    requireActivity().startActivity(item3);
                    break;
                case R.id.change_pass:
                    Intent item8=new Intent(n(), ChangePasswordActivity.class);
                    requireActivity().startActivity(item8);
                    break;
                case R.id.change_pin:
                    Intent item9=new Intent(n(), ForgotMpinActivity.class);
                    requireActivity().startActivity(item9);
                    break;
                case R.id.enable_dis_pin:
                    Intent item11=new Intent(n(), PinEnableDisActivity.class);
                    requireActivity().startActivity(item11);
                    break;
                case R.id.about_us:
                    Intent item10=new Intent(n(), AboutUsActivity.class);
                    requireActivity().startActivity(item10);
                    break;
                case R.id.contact_us:
                    Intent item12=new Intent(n(), ContactUsActivity.class);
                    requireActivity().startActivity(item12);
                    break;
                // The four policy rows share PolicyActivity and differ only in title and path. The
                // URL is the session base URL followed by a fixed path such as
                // "/terms-conditions".
                case R.id.terms:
                    Intent item13 = new Intent(n(), PolicyActivity.class);
                    item13.putExtra(AppConfig.EXTRA_TITLE, n().getResources().getString(R.string.title_nav_term));
                    item13.putExtra(AppConfig.EXTRA_URL, session.getBaseUrl()+"/terms-conditions");
                    n().startActivity(item13);
                    break;
                case R.id.privacy_pol:
                    Intent item14 = new Intent(n(), PolicyActivity.class);
                    item14.putExtra(AppConfig.EXTRA_TITLE, n().getResources().getString(R.string.title_nav_privacy_policy));
                    item14.putExtra(AppConfig.EXTRA_URL, session.getBaseUrl()+"/privacy-policy");
                    n().startActivity(item14);
                    break;
                case R.id.refund_pol:
                    Intent item15 = new Intent(n(), PolicyActivity.class);
                    item15.putExtra(AppConfig.EXTRA_TITLE, n().getResources().getString(R.string.title_nav_refund_policy));
                    item15.putExtra(AppConfig.EXTRA_URL, session.getBaseUrl()+"/refund-policy");
                    n().startActivity(item15);
                    break;
                case R.id.delete_my:
                    Intent item17 = new Intent(n(), PolicyActivity.class);
                    item17.putExtra(AppConfig.EXTRA_TITLE, n().getResources().getString(R.string.title_nav_delete_myaccount));
                    item17.putExtra(AppConfig.EXTRA_URL, session.getBaseUrl()+"/deletemyaccount");
                    n().startActivity(item17);
                    break;
                // The menu is hidden first, so it is already closed when the "LOGOUT" reply
                // arrives and is handled in onResponse.
                case R.id.logout:
                    slideMenu.hide();
                    requestLogout(false);
                    break;
                case R.id.logoutalldevices:
                    slideMenu.hide();
                    requestLogout(true);
                    break;

            }
        } catch (Exception e) {
            ErrorLogger.getInstance().log(TAG);
            ErrorLogger.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Sends a logout for the current session id, to the single-device or all-devices URL depending
     * on the flag. The reply is handled by the "LOGOUT" branch of onResponse.
     */
    public void requestLogout(boolean isAllDevice) {
        try {
            if (ConnectivityChecker.instance.isConnected(n())) {

                Map<String, String> params = new HashMap<>();
                params.put(AppConfig.KEY_SESSION_ID, session.getSessionId());
                params.put(AppConfig.KEY_DOMAIN, AppConfig.DOMAIN);
                if (isAllDevice) {
                    LogoutApi.getInstance(n()).sendRequest(apiCallback, AppConfig.LOGOUT_ALL_URL, params);
                } else {
                    LogoutApi.getInstance(n()).sendRequest(apiCallback, AppConfig.LOGOUT_URL, params);
                }

            } else {
                new AlertPopup(n(), 3)
                        .setTitleText(getString(R.string.oops))
                        .setContentText(getString(R.string.network_conn))
                        .show();
            }
        } catch (Exception e) {
            ErrorLogger.getInstance().log(TAG);
            ErrorLogger.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Requests the top banner list. The API is expected to fill AppData.topBanners and report back
     * with the "899" key, which showTopBanners then reads.
     */
    public void fetchTopBanners() {
        try {
            if (ConnectivityChecker.instance.isConnected(n())) {
                Map<String, String> params = new HashMap<>();
                params.put(AppConfig.KEY_SESSION_ID, session.getSessionId());
                params.put(AppConfig.KEY_DOMAIN, AppConfig.DOMAIN);
                TopBannerApi.getInstance(n()).sendRequest(apiCallback, AppConfig.TOP_BANNER_URL, params);
            } else {
                new AlertPopup(n(), 3)
                        .setTitleText(getString(R.string.oops))
                        .setContentText(getString(R.string.network_conn))
                        .show();
            }
        } catch (Exception e) {
            ErrorLogger.getInstance().log(TAG);
            ErrorLogger.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Requests the bottom banner list, which reports back with the "900" key and draws from
     * AppData.bottomBanners.
     */
    public void fetchBottomBanners() {
        try {
            if (ConnectivityChecker.instance.isConnected(n())) {
                Map<String, String> params = new HashMap<>();
                params.put(AppConfig.KEY_SESSION_ID, session.getSessionId());
                params.put(AppConfig.KEY_DOMAIN, AppConfig.DOMAIN);
                BottomBannerApi.getInstance(n()).sendRequest(apiCallback, AppConfig.BOTTOM_BANNER_URL, params);
            } else {
                new AlertPopup(n(), 3)
                        .setTitleText(getString(R.string.oops))
                        .setContentText(getString(R.string.network_conn))
                        .show();
            }
        } catch (Exception e) {
            ErrorLogger.getInstance().log(TAG);
            ErrorLogger.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Called from onCreateView and again after each "SUCCESS" reply. Its "LAST" reply rebuilds the
     * transactions adapter.
     */
    public final void fetchLastTransactions() {
        try {
            if (ConnectivityChecker.instance.isConnected(n())) {
                Map<String, String> params = new HashMap<>();
                params.put(AppConfig.KEY_SESSION_ID, session.getSessionId());
                params.put(AppConfig.KEY_DOMAIN, AppConfig.DOMAIN);
                LastTransactionsApi.getInstance(n()).sendRequest(apiCallback, AppConfig.LAST_TRANSACTIONS_URL, params);
            } else {
                new AlertPopup(n(), 3)
                        .setTitleText(getString(R.string.oops))
                        .setContentText(getString(R.string.network_conn))
                        .show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.getInstance().log(TAG);
            ErrorLogger.getInstance().recordException(e);
        }
    }


    /**
     * Binds the add-money grid, or hides its whole section when the list is empty. The list is
     * rebuilt on each call to buildAddMoneyTabs, including once per click, so clicks map positions
     * through a new list every time.
     */
    public final void setupAddMoneyTabs() {
        try {
            if (buildAddMoneyTabs().size() > 0) {
                homeTabAdapter = new HomeTabAdapter(n(), buildAddMoneyTabs(), "");
                addMoneyGrid.setAdapter(homeTabAdapter);

                addMoneyGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The position indexes a freshly built list, which matches the grid only
                        // as long as the session flags have not changed since the adapter was
                        // created.
                        int proIds = buildAddMoneyTabs().get(position).getId();
                        String proName = buildAddMoneyTabs().get(position).getName();

                        // Example: with add money "true", gateways native and icici present, and
                        // payment request off, the list is [901, 903, 905]. A tap at position 1
                        // gives 903 and opens UsingUPIActivity. The ids 902 and 904 open the same
                        // screen with type "1" and "2".
                        if (proIds == 901) {
                            Intent item = new Intent(n(), LoadMoneyActivity.class);
                            startActivity(item);
                            n().overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
                        } else if (proIds == 902) {
                            Intent item = new Intent(requireActivity(), UsingUPIClareActivity.class);
                            item.putExtra(AppConfig.EXTRA_TYPE, "1");
                            requireActivity().startActivity(item);
                            requireActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        } else if (proIds == 903) {
                            Intent item = new Intent(n(), UsingUPIActivity.class);
                            n().startActivity(item);
                            n().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        } else if (proIds == 904) {
                            Intent item = new Intent(requireActivity(), UsingUPIClareActivity.class);
                            item.putExtra(AppConfig.EXTRA_TYPE, "2");
                            requireActivity().startActivity(item);
                            requireActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        } else if (proIds == 905) {
                            Intent item = new Intent(n(), ScanPayActivity.class);
                            n().startActivity(item);
                            n().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        } else if (proIds == 906) {
                            Intent item = new Intent(n(), PaymentRequestActivity.class);
                            n().startActivity(item);
                            n().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        } else if (proIds == 909) {
                            Toast.makeText(n(), n().getString(R.string.coming_soon), Toast.LENGTH_SHORT).show();
                        }

                    }
                });
            } else {
                // The container is hidden rather than the grid alone, so the section heading
                // disappears together with the empty grid.
                rootView.findViewById(R.id.services_tab_addmoney).setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.getInstance().log(TAG);
            ErrorLogger.getInstance().recordException(e);
        }
    }

    /**
     * buildAepsTabs returns an empty list, so this always takes the hide branch and the click
     * mapping below does not run.
     */
    public final void setupAepsTabs() {
        try {
            if (buildAepsTabs().size() > 0) {
                homeTabAdapter = new HomeTabAdapter(n(), buildAepsTabs(), "");
                aepsGrid.setAdapter(homeTabAdapter);

                aepsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        int proIds = buildAepsTabs().get(position).getId();
                        String proName = buildAepsTabs().get(position).getName();

                        if (proIds == 1001) {
                            Toast.makeText(n(), n().getString(R.string.coming_soon), Toast.LENGTH_SHORT).show();
                        } else if (proIds == 1002) {
                            Intent item = new Intent(n(), SettlementActivity.class);
                            n().startActivity(item);
                            n().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        } else if (proIds == 1003) {
                            Intent item = new Intent(n(), EkoSettlementActivity.class);
                            n().startActivity(item);
                            n().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        } else if (proIds == 1004) {
                            Intent item = new Intent(n(), AepsReportActivity.class);
                            n().startActivity(item);
                            n().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        }

                    }
                });
            } else {
                rootView.findViewById(R.id.services_tab_aeps).setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.getInstance().log(TAG);
            ErrorLogger.getInstance().recordException(e);
        }
    }

    /**
     * buildDmtTabs returns an empty list, so the DMT section is hidden. The same three money ids
     * are reachable through the recharge grid instead.
     */
    public final void setupDmtTabs() {
        try {
            if (buildDmtTabs().size() > 0) {
                homeTabAdapter = new HomeTabAdapter(n(), buildDmtTabs(), "");
                dmtGrid.setAdapter(homeTabAdapter);

                dmtGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        int proIds = buildDmtTabs().get(position).getId();
                        String proName = buildDmtTabs().get(position).getName();

                        if (proIds == 1101) {
                            Intent item = new Intent(n(), MoneyIPayActivity.class);
                            n().startActivity(item);
                            n().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        } else if (proIds == 1102) {
                            Intent item = new Intent(n(), MoneyActivity.class);
                            n().startActivity(item);
                            n().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        } else if (proIds == 1103) {
                            Intent item = new Intent(n(), ClareMoneyActivity.class);
                            n().startActivity(item);
                            n().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        }

                    }
                });
            } else {
                rootView.findViewById(R.id.services_tab_dmt).setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.getInstance().log(TAG);
            ErrorLogger.getInstance().recordException(e);
        }
    }

    /**
     * Binds the recharge grid using the same pattern: rebuild, bind, and map the clicked id to a
     * screen. Most ids open OperatorsActivity with a type constant, and the title is either the
     * tab name or a string resource.
     */
    public final void setupRechargeTabs() {
        try {
            if (buildRechargeTabs().size() > 0) {
                homeTabAdapter = new HomeTabAdapter(n(), buildRechargeTabs(), "");
                rechargeGrid.setAdapter(homeTabAdapter);

                rechargeGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        int proIds = buildRechargeTabs().get(position).getId();
                        String proName = buildRechargeTabs().get(position).getName();

                        // Ids 100 and 101 both open OperatorsActivity under the same mobile flag.
                        // They differ only in the title and type extras, the cashback constants or
                        // the prepaid type with the tab's own name.
                        if (proIds == 100) {
                            Intent item = new Intent(n(), OperatorsActivity.class);
                            item.putExtra(AppConfig.EXTRA_TITLE, AppConfig.CASHBACK_TITLE);
                            item.putExtra(AppConfig.EXTRA_TYPE, AppConfig.TYPE_CASHBACK);
                            n().startActivity(item);
                            n().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);

                        } else if (proIds == 101) {
                            Intent item = new Intent(n(), OperatorsActivity.class);
                            item.putExtra(AppConfig.EXTRA_TITLE, proName);
                            item.putExtra(AppConfig.EXTRA_TYPE, AppConfig.TYPE_PREPAID);
                            n().startActivity(item);
                            n().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        } else if (proIds == 102) {
                            Intent item = new Intent(n(), OperatorsActivity.class);
                            item.putExtra(AppConfig.EXTRA_TITLE, proName);
                            item.putExtra(AppConfig.EXTRA_TYPE, AppConfig.TYPE_DTH);
                            n().startActivity(item);
                            n().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        } else if (proIds == 103) {
                            Intent item = new Intent(n(), OperatorsActivity.class);
                            item.putExtra(AppConfig.EXTRA_TITLE, proName);
                            item.putExtra(AppConfig.EXTRA_TYPE, AppConfig.TYPE_DATACARD);
                            n().startActivity(item);
                            n().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        } else if (proIds == 104) {
                            Intent item = new Intent(n(), OperatorsActivity.class);
                            item.putExtra(AppConfig.EXTRA_TITLE, n().getResources().getString(R.string.TITLE_FASTAG_HOME));
                            item.putExtra(AppConfig.EXTRA_TYPE, AppConfig.TYPE_FASTAG);
                            n().startActivity(item);
                            n().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);

                        } else if (proIds == 105) {
                            Intent item = new Intent(n(), OperatorsActivity.class);
                            item.putExtra(AppConfig.EXTRA_TITLE, n().getResources().getString(R.string.TITLE_CABLETV_HOME));
                            item.putExtra(AppConfig.EXTRA_TYPE, AppConfig.TYPE_CABLE_TV);
                            n().startActivity(item);
                            n().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        } else if (proIds == 106) {
                            Intent item = new Intent(n(), OperatorsActivity.class);
                            item.putExtra(AppConfig.EXTRA_TITLE, n().getResources().getString(R.string.TITLE_WALLET_HOME));
                            item.putExtra(AppConfig.EXTRA_TYPE, AppConfig.TYPE_WALLET);
                            n().startActivity(item);
                            n().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        } else if (proIds == 107) {
                            // The icon URL is put together as IMAGE_BASE_URL, then the session
                            // icon path, then the operator constant and the image extension.
                            Intent item = new Intent(n(), DyanmicActivity.class);
                            item.putExtra(AppConfig.EXTRA_TYPE, AppConfig.TYPE_WALLET);
                            item.putExtra(AppConfig.EXTRA_SERVICE_CODE, "GLF");
                            item.putExtra(AppConfig.EXTRA_ICON_URL, AppConfig.IMAGE_BASE_URL + session.getIconPath() + AppConfig.GOOGLE_PLAY_OPERATOR+AppConfig.IMAGE_EXTENSION);
                            item.putExtra(AppConfig.EXTRA_OPERATOR, AppConfig.GOOGLE_PLAY_OPERATOR);
                            item.putExtra(AppConfig.EXTRA_TITLE, AppConfig.GOOGLE_PLAY_OPERATOR);
                            n().startActivity(item);
                            n().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        } else if (proIds == 1101) {
                            Intent item = new Intent(n(), MoneyIPayActivity.class);
                            n().startActivity(item);
                            n().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        } else if (proIds == 1102) {
                            Intent item = new Intent(n(), MoneyActivity.class);
                            n().startActivity(item);
                            n().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        } else if (proIds == 1103) {
                            Intent item = new Intent(n(), ClareMoneyActivity.class);
                            n().startActivity(item);
                            n().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        }
                    }
                });
            } else {
                rootView.findViewById(R.id.services_tab_rech).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.getInstance().log(TAG);
            ErrorLogger.getInstance().recordException(e);
        }
    }

    /**
     * Binds the bill grid. Each id from 201 to 206 opens OperatorsActivity with its own title
     * resource and type constant.
     */
    public final void setupBillTabs() {
        try {
            if (buildBillTabs().size() > 0) {
                homeTabAdapter = new HomeTabAdapter(n(), buildBillTabs(), "");
                billGrid.setAdapter(homeTabAdapter);

                billGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        int proIds = buildBillTabs().get(position).getId();
                        String proName = buildBillTabs().get(position).getName();

                        if (proIds == 201) {
                            Intent item = new Intent(n(), OperatorsActivity.class);
                            item.putExtra(AppConfig.EXTRA_TITLE, n().getResources().getString(R.string.TITLE_POSTPAID_HOME));
                            item.putExtra(AppConfig.EXTRA_TYPE, AppConfig.TYPE_POSTPAID);
                            n().startActivity(item);
                            n().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        } else if (proIds == 202) {
                            Intent item = new Intent(n(), OperatorsActivity.class);
                            item.putExtra(AppConfig.EXTRA_TITLE, n().getResources().getString(R.string.TITLE_LANDLINE_HOME));
                            item.putExtra(AppConfig.EXTRA_TYPE, AppConfig.TYPE_LANDLINE);
                            n().startActivity(item);
                            n().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        } else if (proIds == 203) {
                            Intent item = new Intent(n(), OperatorsActivity.class);
                            item.putExtra(AppConfig.EXTRA_TITLE, n().getResources().getString(R.string.TITLE_BROADBAND_HOME));
                            item.putExtra(AppConfig.EXTRA_TYPE, AppConfig.TYPE_BROADBAND);
                            n().startActivity(item);
                            n().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        } else if (proIds == 204) {
                            Intent item = new Intent(n(), OperatorsActivity.class);
                            item.putExtra(AppConfig.EXTRA_TITLE, n().getResources().getString(R.string.TITLE_ELECTRICITY_HOME));
                            item.putExtra(AppConfig.EXTRA_TYPE, AppConfig.TYPE_ELECTRICITY);
                            n().startActivity(item);
                            n().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        } else if (proIds == 205) {
                            Intent item = new Intent(n(), OperatorsActivity.class);
                            item.putExtra(AppConfig.EXTRA_TITLE, n().getResources().getString(R.string.TITLE_GAS_HOME));
                            item.putExtra(AppConfig.EXTRA_TYPE, AppConfig.TYPE_GAS);
                            n().startActivity(item);
                            n().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        } else if (proIds == 206) {
                            Intent item = new Intent(n(), OperatorsActivity.class);
                            item.putExtra(AppConfig.EXTRA_TITLE, n().getResources().getString(R.string.TITLE_WATER_HOME));
                            item.putExtra(AppConfig.EXTRA_TYPE, AppConfig.TYPE_WATER);
                            n().startActivity(item);
                            n().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        }

                    }
                });
            } else {
                rootView.findViewById(R.id.services_tab_bill).setVisibility(View.GONE);

            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.getInstance().log(TAG);
            ErrorLogger.getInstance().recordException(e);
        }
    }

    /**
     * Binds the booking grid. Because two entries are always added, this section is never hidden.
     */
    public final void setupBookingTabs() {
        try {
            if (buildBookingTabs().size() > 0) {
                homeTabAdapter = new HomeTabAdapter(n(), buildBookingTabs(), "");
                bookingGrid.setAdapter(homeTabAdapter);

                bookingGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        int proIds = buildBookingTabs().get(position).getId();
                        String proName = buildBookingTabs().get(position).getName();

                        if (proIds == 401) {
                            Intent item = new Intent(n(), OperatorsActivity.class);
                            item.putExtra(AppConfig.EXTRA_TITLE, n().getResources().getString(R.string.TITLE_DTH_CONN_HOME));
                            item.putExtra(AppConfig.EXTRA_TYPE, AppConfig.TYPE_DTH_CONNECTION);
                            n().startActivity(item);
                            n().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        } else if (proIds == 403) {
                            Intent item = new Intent(n(), PancardActivity.class);
                            n().startActivity(item);
                            n().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);

                        } else if (proIds == 404) {
                            Intent item = new Intent(n(), JioBookingActivity.class);
                            n().startActivity(item);
                            n().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        } else {
                            Toast.makeText(n(), n().getString(R.string.coming_soon), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            } else {
                rootView.findViewById(R.id.services_tab_Booking).setVisibility(View.GONE);

            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.getInstance().log(TAG);
            ErrorLogger.getInstance().recordException(e);
        }
    }


    /**
     * Binds the utility grid. Each id is mapped to OperatorsActivity with a title resource and
     * type constant, apart from 298, which opens DyanmicActivity, and 300, which uses the type
     * constant as its title too.
     */
    public final void setupUtilityTabs() {
        try {
            if (buildUtilityTabs().size() > 0) {
                homeTabAdapter = new HomeTabAdapter(n(), buildUtilityTabs(), "");
                utilityGrid.setAdapter(homeTabAdapter);

                utilityGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        int proIds = buildUtilityTabs().get(position).getId();
                        String proName = buildUtilityTabs().get(position).getName();

                        // Opens DyanmicActivity with service code "999". The icon URL is built the
                        // same way as in the recharge entry 107.
                        if (proIds == 298) {
                            Intent item = new Intent(n(), DyanmicActivity.class);
                            item.putExtra(AppConfig.EXTRA_TYPE, AppConfig.TYPE_WALLET);
                            item.putExtra(AppConfig.EXTRA_SERVICE_CODE, "999");
                            item.putExtra(AppConfig.EXTRA_ICON_URL, AppConfig.IMAGE_BASE_URL + session.getIconPath() + AppConfig.GOOGLE_PLAY_OPERATOR+AppConfig.IMAGE_EXTENSION);
                            item.putExtra(AppConfig.EXTRA_OPERATOR, AppConfig.GOOGLE_PLAY_OPERATOR);
                            item.putExtra(AppConfig.EXTRA_TITLE, AppConfig.GOOGLE_PLAY_OPERATOR);
                            n().startActivity(item);
                            n().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        }
                        else if (proIds == 299) {
                            Intent item = new Intent(n(), OperatorsActivity.class);
                            item.putExtra(AppConfig.EXTRA_TITLE,  n().getResources().getString(R.string.TITLE_INSURANCE_HOME));
                            item.putExtra(AppConfig.EXTRA_TYPE, AppConfig.TYPE_INSURANCE);
                            n().startActivity(item);
                            n().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        }
                        else if (proIds == 300) {
                            Intent item = new Intent(n(), OperatorsActivity.class);
                            item.putExtra(AppConfig.EXTRA_TITLE, AppConfig.TYPE_OTHER_BILL);
                            item.putExtra(AppConfig.EXTRA_TYPE, AppConfig.TYPE_OTHER_BILL);
                            n().startActivity(item);
                            n().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        }
                        else if (proIds == 301) {
                            Intent item = new Intent(n(), OperatorsActivity.class);
                            item.putExtra(AppConfig.EXTRA_TITLE, n().getResources().getString(R.string.TITLE_LOAN_HOME));
                            item.putExtra(AppConfig.EXTRA_TYPE, AppConfig.TYPE_LOAN);
                            n().startActivity(item);
                            n().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        }
                        else if (proIds == 302) {
                            Intent item = new Intent(n(), OperatorsActivity.class);
                            item.putExtra(AppConfig.EXTRA_TITLE, n().getResources().getString(R.string.TITLE_CLUBSANDASSOCIATIONS_HOME));
                            item.putExtra(AppConfig.EXTRA_TYPE, AppConfig.TYPE_CLUBS_ASSOCIATIONS);
                            n().startActivity(item);
                            n().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        }
                        else if (proIds == 303) {
                            Intent item = new Intent(n(), OperatorsActivity.class);
                            item.putExtra(AppConfig.EXTRA_TITLE, n().getResources().getString(R.string.TITLE_CREDITCARD_HOME));
                            item.putExtra(AppConfig.EXTRA_TYPE, AppConfig.TYPE_CREDIT_CARD);
                            n().startActivity(item);
                            n().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        }
                        else if (proIds == 304) {
                            Intent item = new Intent(n(), OperatorsActivity.class);
                            item.putExtra(AppConfig.EXTRA_TITLE, n().getResources().getString(R.string.TITLE_EDUCATIONFEES_HOME));
                            item.putExtra(AppConfig.EXTRA_TYPE, AppConfig.TYPE_EDUCATION_FEES);
                            n().startActivity(item);
                            n().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        }
                        else if (proIds == 305) {
                            Intent item = new Intent(n(), OperatorsActivity.class);
                            item.putExtra(AppConfig.EXTRA_TITLE, n().getResources().getString(R.string.TITLE_HEALTHINSURANCE_HOME));
                            item.putExtra(AppConfig.EXTRA_TYPE, AppConfig.TYPE_HEALTH_INSURANCE);
                            n().startActivity(item);
                            n().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        }
                        else if (proIds == 306) {
                            Intent item = new Intent(n(), OperatorsActivity.class);
                            item.putExtra(AppConfig.EXTRA_TITLE, n().getResources().getString(R.string.TITLE_HOSPITAL_HOME));
                            item.putExtra(AppConfig.EXTRA_TYPE, AppConfig.TYPE_HOSPITAL);
                            n().startActivity(item);
                            n().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        }
                        else if (proIds == 307) {
                            Intent item = new Intent(n(), OperatorsActivity.class);
                            item.putExtra(AppConfig.EXTRA_TITLE, n().getResources().getString(R.string.TITLE_HOUSINGSOCIETY_HOME));
                            item.putExtra(AppConfig.EXTRA_TYPE, AppConfig.TYPE_HOUSING_SOCIETY);
                            n().startActivity(item);
                            n().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        }
                        else if (proIds == 308) {
                            Intent item = new Intent(n(), OperatorsActivity.class);
                            item.putExtra(AppConfig.EXTRA_TITLE, n().getResources().getString(R.string.TITLE_LIFEINSURANCE_HOME));
                            item.putExtra(AppConfig.EXTRA_TYPE, AppConfig.TYPE_LIFE_INSURANCE);
                            n().startActivity(item);
                            n().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        }
                        else if (proIds == 309) {
                            Intent item = new Intent(n(), OperatorsActivity.class);
                            item.putExtra(AppConfig.EXTRA_TITLE, n().getResources().getString(R.string.TITLE_LPGGAS_HOME));
                            item.putExtra(AppConfig.EXTRA_TYPE, AppConfig.TYPE_LPG_GAS);
                            n().startActivity(item);
                            n().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        }
                        else if (proIds == 310) {
                            Intent item = new Intent(n(), OperatorsActivity.class);
                            item.putExtra(AppConfig.EXTRA_TITLE, n().getResources().getString(R.string.TITLE_MUNICIPALSERVICES_HOME));
                            item.putExtra(AppConfig.EXTRA_TYPE, AppConfig.TYPE_MUNICIPAL_SERVICES);
                            n().startActivity(item);
                            n().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        }
                        else if (proIds == 311) {
                            Intent item = new Intent(n(), OperatorsActivity.class);
                            item.putExtra(AppConfig.EXTRA_TITLE, n().getResources().getString(R.string.TITLE_MUNICIPALTAXES_HOME));
                            item.putExtra(AppConfig.EXTRA_TYPE, AppConfig.TYPE_MUNICIPAL_TAXES);
                            n().startActivity(item);
                            n().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        }
                        else if (proIds == 312) {
                            Intent item = new Intent(n(), OperatorsActivity.class);
                            item.putExtra(AppConfig.EXTRA_TITLE, n().getResources().getString(R.string.TITLE_MUTUALFUND_HOME));
                            item.putExtra(AppConfig.EXTRA_TYPE, AppConfig.TYPE_MUTUAL_FUND);
                            n().startActivity(item);
                            n().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        }
                        else if (proIds == 313) {
                            Intent item = new Intent(n(), OperatorsActivity.class);
                            item.putExtra(AppConfig.EXTRA_TITLE, n().getResources().getString(R.string.TITLE_SUBSCRIPTIONFEES_HOME));
                            item.putExtra(AppConfig.EXTRA_TYPE, AppConfig.TYPE_SUBSCRIPTION_FEES);
                            n().startActivity(item);
                            n().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        }
                        else if (proIds == 314) {
                            Intent item = new Intent(n(), OperatorsActivity.class);
                            item.putExtra(AppConfig.EXTRA_TITLE, n().getResources().getString(R.string.national_pension));
                            item.putExtra(AppConfig.EXTRA_TYPE, AppConfig.TYPE_NATIONAL_PENSION);
                            n().startActivity(item);
                            n().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        }
                        else if (proIds == 315) {
                            Intent item = new Intent(n(), OperatorsActivity.class);
                            item.putExtra(AppConfig.EXTRA_TITLE, n().getResources().getString(R.string.ncmc_rech));
                            item.putExtra(AppConfig.EXTRA_TYPE, AppConfig.TYPE_NCMC);
                            n().startActivity(item);
                            n().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        }
                        else if (proIds == 316) {
                            Intent item = new Intent(n(), OperatorsActivity.class);
                            item.putExtra(AppConfig.EXTRA_TITLE, n().getResources().getString(R.string.prepaid_meter));
                            item.putExtra(AppConfig.EXTRA_TYPE, AppConfig.TYPE_PREPAID_METER);
                            n().startActivity(item);
                            n().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        }
                        else if (proIds == 317) {
                            Intent item = new Intent(n(), OperatorsActivity.class);
                            item.putExtra(AppConfig.EXTRA_TITLE, n().getResources().getString(R.string.recurring_deposit));
                            item.putExtra(AppConfig.EXTRA_TYPE, AppConfig.TYPE_RECURRING_DEPOSIT);
                            n().startActivity(item);
                            n().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        }
                        else if (proIds == 318) {
                            Intent item = new Intent(n(), OperatorsActivity.class);
                            item.putExtra(AppConfig.EXTRA_TITLE, n().getResources().getString(R.string.rental));
                            item.putExtra(AppConfig.EXTRA_TYPE, AppConfig.TYPE_RENTAL);
                            n().startActivity(item);
                            n().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        }
                        else if (proIds == 319) {
                            Intent item = new Intent(n(), OperatorsActivity.class);
                            item.putExtra(AppConfig.EXTRA_TITLE, n().getResources().getString(R.string.antivirus));
                            item.putExtra(AppConfig.EXTRA_TYPE, AppConfig.TYPE_ANTIVIRUS);
                            n().startActivity(item);
                            n().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        }

                    }
                });
            } else {
                rootView.findViewById(R.id.services_tab_Utility).setVisibility(View.GONE);

            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.getInstance().log(TAG);
            ErrorLogger.getInstance().recordException(e);
        }
    }


    /**
     * Binds the dealer panel grid. It is called only for the three dealer roles, after panelGrid
     * has been assigned.
     */
    public final void setupPanelTabs() {
        try {

            if (buildPanelTabs().size() > 0) {
                homeTabAdapter = new HomeTabAdapter(n(), buildPanelTabs(), "");
                panelGrid.setAdapter(homeTabAdapter);

                panelGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        int proIds = buildPanelTabs().get(position).getId();
                        String proName = buildPanelTabs().get(position).getName();

                        if (proIds == 1701) {
                            Intent item = new Intent(n(), CreateUserActivity.class);
                            n().startActivity(item);
                            n().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);

                        } else if (proIds == 1702) {
                            Intent item = new Intent(n(), CreditAndDebitActivity.class);
                            n().startActivity(item);
                            n().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);

                        } else if (proIds == 1703) {
                            // The three list ids share UserListActivity and pass the role to list
                            // through EXTRA_USER_ROLE.
                            Intent item = new Intent(n(), UserListActivity.class);
                            item.putExtra(AppConfig.EXTRA_USER_ROLE, "MDealer");
                            startActivity(item);
                            n().overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
                        } else if (proIds == 1704) {
                            Intent item = new Intent(n(), UserListActivity.class);
                            item.putExtra(AppConfig.EXTRA_USER_ROLE, "Dealer");
                            startActivity(item);
                            n().overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
                        } else if (proIds == 1705) {
                            Intent item = new Intent(n(), UserListActivity.class);
                            item.putExtra(AppConfig.EXTRA_USER_ROLE, "Vendor");
                            startActivity(item);
                            n().overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
                        } else if (proIds == 1706) {
                            Intent item = new Intent(n(), UserPaymentRequestActivity.class);
                            n().startActivity(item);
                            n().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        } else if (proIds == 1707) {
                            Intent item = new Intent(n(), DownActivity.class);
                            n().startActivity(item);
                            n().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        }

                    }
                });
            } else {
                rootView.findViewById(R.id.services_tab_panel).setVisibility(View.GONE);

            }

        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.getInstance().log(TAG);
            ErrorLogger.getInstance().recordException(e);
        }
    }

    /**
     * Binds the four fixed social entries. Each one opens its AppConfig URL with ACTION_VIEW.
     */
    public final void setupSocialTabs() {
        try {
            if (buildSocialTabs().size() > 0) {
                homeTabAdapter = new HomeTabAdapter(n(), buildSocialTabs(), "");
                socialGrid.setAdapter(homeTabAdapter);

                socialGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        int proIds = buildSocialTabs().get(position).getId();
                        String proName = buildSocialTabs().get(position).getName();

                        // The try around the setup does not cover this listener when it runs
                        // later. An exception thrown while starting the view intent escapes
                        // onItemClick.
                        if (proIds == 1201) {
                            Intent i = new Intent(Intent.ACTION_VIEW);
                            i.setData(Uri.parse(AppConfig.YOUTUBE_URL));
                            startActivity(i);

                        } else if (proIds == 1202) {
                            Intent i = new Intent(Intent.ACTION_VIEW);
                            i.setData(Uri.parse(AppConfig.TELEGRAM_URL));
                            startActivity(i);

                        } else if (proIds == 1203) {
                            Intent i = new Intent(Intent.ACTION_VIEW);
                            i.setData(Uri.parse(AppConfig.INSTAGRAM_URL));
                            startActivity(i);

                        } else if (proIds == 1204) {
                            Intent i = new Intent(Intent.ACTION_VIEW);
                            i.setData(Uri.parse(AppConfig.FACEBOOK_URL));
                            startActivity(i);

                        }
                    }
                });
            } else {
                rootView.findViewById(R.id.services_tab_social).setVisibility(View.GONE);

            }

        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.getInstance().log(TAG);
            ErrorLogger.getInstance().recordException(e);
        }
    }

    /**
     * Runs before onCreateView. It creates the session and local stores and the progress dialog,
     * registers this fragment as the static home listener, and captures the activity listener.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // n() already works here because the fragment is attached before onCreate. This call runs
        // before super.onCreate.
        n().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onCreate(savedInstanceState);
        session = new SessionStore(n());
        localStore = new LocalStore(n());
        apiCallback = this;
        eventListener = this;
        // Static registration. It is cleared in onDestroy only if it still points at this
        // instance.
        AppConfig.homeListener = this;
        storedListener = AppConfig.activityListener;
        // Created with the activity context and not cancelable by back or outside taps, so it can
        // only be closed by hideProgress.
        progressDialog = new ProgressDialog(n());
        progressDialog.setCancelable(false);
        SecurityManager pinSecurityManager = SecurityManager.getInstance();
        if (!pinSecurityManager.isInitialized()) {
            pinSecurityManager.initialize(SecurityHelper.create(n()));
        }
    }

    @Override
    public void onDestroy() {
        // The identity check keeps a newer instance's registration when an older one is destroyed
        // later.
        if (AppConfig.homeListener == this) AppConfig.homeListener = null;
        super.onDestroy();
    }

    /**
     * Handles the return from EkoPayActivity. On RESULT_OK the "result" extra is logged in debug
     * builds, and for any result code the dashboard is reloaded.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        try {

            // Results for other request codes are ignored here.
            if (requestCode == this.requestCode) {
                if (resultCode == Activity.RESULT_OK) {
                    String result = intent.getStringExtra("result");
                    if (AppConfig.DEBUG) {
                        Log.e(TAG, result);
                    }
                }
                // Runs for RESULT_CANCELED too, so the balance and notice refresh however the
                // payment screen was closed.
                fetchDashboard();
            }

        } catch (Exception e) {
            ErrorLogger.getInstance().log(TAG);
            ErrorLogger.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Always empty, which keeps the AEPS section hidden.
     */
    public List<HomeTabBean> buildAepsTabs() {
        return new ArrayList<>();
    }

    /**
     * Order: 902, 901 and 903 when add money is "true" and the gateway exists, then 905 always,
     * then 906 when payment requests are enabled. Because 905 is unconditional, the list is never
     * empty and the section is never hidden.
     */
    public List<HomeTabBean> buildAddMoneyTabs() {
        List<HomeTabBean> addMoneyTabs = new ArrayList<>();
        try {
            if (session.getAddMoneyEnabled().equals("true")&&session.hasGateway("clareinfotech")) {
                // The label is the gateway's configured display name followed by a newline.
                addMoneyTabs.add(new HomeTabBean(902, R.drawable.ic_rupees, session.getGatewayNames().getClareinfotech()+"\n", "902"));
            }

            if (session.getAddMoneyEnabled().equals("true")&&session.hasGateway("native")) {
                addMoneyTabs.add(new HomeTabBean(901, R.drawable.ic_bhim_upi, session.getGatewayNames().getnativeupi()+"\n", "901"));
            }

            if (session.getAddMoneyEnabled().equals("true")&&session.hasGateway("icici")) {
                addMoneyTabs.add(new HomeTabBean(903, R.drawable.ic_bhim_upi, getResources().getString(R.string.ADD_MONEY), "903"));
            }

            addMoneyTabs.add(new HomeTabBean(905, R.drawable.qr_code_pay, getResources().getString(R.string.QR_SCAN_title), "905"));

            if (session.getPaymentRequestEnabled().equals("true")) {
                addMoneyTabs.add(new HomeTabBean(906, R.drawable.ic_payment_request, getResources().getString(R.string.payment_request), "906"));
            }

        }catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.getInstance().log(TAG);
            ErrorLogger.getInstance().recordException(e);
        }
        return addMoneyTabs;
    }

    /**
     * Always empty, which keeps the DMT section hidden.
     */
    public List<HomeTabBean> buildDmtTabs() {
        return new ArrayList<>();
    }

    /**
     * Example: with mobile "true", DTH "false", wallet "true" and every other flag off, the list
     * is [100, 101, 106]. When every flag is off the list is empty and the recharge section is
     * hidden.
     */
    public List<HomeTabBean> buildRechargeTabs() {
        List<HomeTabBean> rechargeTabs = new ArrayList<>();
        try {

            if (session.getMobileEnabled().equals("true")) {
                rechargeTabs.add(new HomeTabBean(100, R.drawable.ic_roffer, getResources().getString(R.string.CashBack_HOME), "100"));
            }
            if (session.getMobileEnabled().equals("true")) {
                rechargeTabs.add(new HomeTabBean(101, R.drawable.ic_prepaid, getResources().getString(R.string.MOBILE_HOME), "101"));
            }
            if (session.getDthEnabled().equals("true")) {
                rechargeTabs.add(new HomeTabBean(102, R.drawable.ic_dishtv, getResources().getString(R.string.DTH_HOME), "102"));
            }
            if (session.getDatacardEnabled().equals("true")) {
                rechargeTabs.add(new HomeTabBean(103, R.drawable.ic_datacard_icon, getResources().getString(R.string.DATACARD_HOME), "103"));
            }
            if (session.getFastagEnabled().equals("true")) {
                rechargeTabs.add(new HomeTabBean(104, R.drawable.ic_fastag, getResources().getString(R.string.fastag_HOME), "104"));
            }
            if (session.getWalletEnabled().equals("true")) {
                rechargeTabs.add(new HomeTabBean(106, R.drawable.ic_wallet, getResources().getString(R.string.WALLET_HOME), "106"));
            }

            // Unlike the other flags, this one is a boolean on the settings object rather than a
            // "true" string.
            if (session.getSettings().isEnablegoogleplayrecharge()) {
                rechargeTabs.add(new HomeTabBean(107, R.drawable.play_store, AppConfig.GOOGLE_PLAY_TITLE, "107"));
            }

            if (session.getIpayDmtEnabled().equals("true")) {
                rechargeTabs.add(new HomeTabBean(1101, R.drawable.ic_home_money, session.getIpayDmtName(), "1101"));
            }
            if (session.getEkoDmtEnabled().equals("true")) {
                rechargeTabs.add(new HomeTabBean(1102, R.drawable.ic_money_four, session.getEkoDmtName(), "1102"));
            }

            if (session.getClareDmtEnabled().equals("true")) {
                rechargeTabs.add(new HomeTabBean(1103, R.drawable.ic_money_two, session.getClareDmtName(), "1103"));
            }
        }catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.getInstance().log(TAG);
            ErrorLogger.getInstance().recordException(e);
        }
        return rechargeTabs;
    }

    /**
     * Adds ids 201 to 206 in order, each gated on its own string flag. With every flag off the
     * bill section is hidden.
     */
    public List<HomeTabBean> buildBillTabs() {
        List<HomeTabBean> billTabs = new ArrayList<>();
        try {
            if (session.getPostpaidEnabled().equals("true")) {
                billTabs.add(new HomeTabBean(201, R.drawable.ic_postpaid, getResources().getString(R.string.POSTPAID_HOME), "201"));
            }
            if (session.getLandlineEnabled().equals("true")) {
                billTabs.add(new HomeTabBean(202, R.drawable.ic_telephone, getResources().getString(R.string.LANDLINE_HOME), "202"));
            }
            if (session.getBroadbandEnabled().equals("true")) {
                billTabs.add(new HomeTabBean(203, R.drawable.ic_router, getResources().getString(R.string.BROADBAND_HOME), "203"));
            }
            if (session.getElectricityEnabled().equals("true")) {
                billTabs.add(new HomeTabBean(204, R.drawable.ic_elect, getResources().getString(R.string.ELECTRICITY_HOME), "204"));
            }

            if (session.getGasEnabled().equals("true")) {
                billTabs.add(new HomeTabBean(205, R.drawable.ic_gas_icon, getResources().getString(R.string.GAS_HOME), "205"));
            }

            if (session.getWaterEnabled().equals("true")) {
                billTabs.add(new HomeTabBean(206, R.drawable.ic_water, getResources().getString(R.string.WATER_HOME), "206"));
            }
        }catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.getInstance().log(TAG);
            ErrorLogger.getInstance().recordException(e);
        }
        return billTabs;
    }

    /**
     * Always four entries, so the social section is always shown.
     */
    public List<HomeTabBean> buildSocialTabs() {
        List<HomeTabBean> socialTabs = new ArrayList<>();
        try {

            socialTabs.add(new HomeTabBean(1201, R.drawable.ic_youtube_round, getResources().getString(R.string.youtube), "1201"));
            socialTabs.add(new HomeTabBean(1202, R.drawable.ic_telegram_round, getResources().getString(R.string.telegram), "1202"));
            socialTabs.add(new HomeTabBean(1203, R.drawable.ic_instagram_round, getResources().getString(R.string.instagram), "1203"));
            socialTabs.add(new HomeTabBean(1204, R.drawable.ic_facebook_round, getResources().getString(R.string.facebook), "1204"));

        }catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.getInstance().log(TAG);
            ErrorLogger.getInstance().recordException(e);
        }
        return socialTabs;
    }

    /**
     * Builds entries by role. SDealer can get the MDealer, Dealer and Vendor lists, MDealer the
     * Dealer and Vendor lists, and Dealer only the Vendor list. Example: Dealer with credit
     * "true", debit "false", vendor list off and payment requests on gives [1701 labelled with the
     * credit-only string, 1706, 1707].
     */
    public List<HomeTabBean> buildPanelTabs() {
        List<HomeTabBean> panelTabs = new ArrayList<>();
        try {

            if (session.getUserRole().equals("SDealer")) {
                panelTabs.add(new HomeTabBean(1701, R.drawable.ic_adduser_new, getResources().getString(R.string.ADD_USERS), "1701"));
                // The credit entry needs the credit flag. The debit flag then picks between the
                // combined credit-and-debit label and the credit-only label, and the id 1702 stays
                // the same.
                if (session.getCreditEnabled().equals("true")) {
                    if(session.getDebitEnabled().equals("true")) {
                        panelTabs.add(new HomeTabBean(1702, R.drawable.ic_credit_debit_new, getResources().getString(R.string.CR_DR), "1702"));
                    }else{
                        panelTabs.add(new HomeTabBean(1702, R.drawable.ic_credit_debit_new, getResources().getString(R.string.CR), "1702"));
                    }
                }
                if (session.getMDealerListEnabled().equals("true")) {
                    panelTabs.add(new HomeTabBean(1703, R.drawable.team, getResources().getString(R.string.MDEALER_LIST), "1703"));
                }
                if (session.getDealerListEnabled().equals("true")) {
                    panelTabs.add(new HomeTabBean(1704, R.drawable.team, getResources().getString(R.string.DEALER_LIST), "1704"));
                }
                if (session.getVendorListEnabled().equals("true")) {
                    panelTabs.add(new HomeTabBean(1705, R.drawable.team, getResources().getString(R.string.VENDOR_LIST), "1705"));
                }
                if (session.getUserPaymentRequestEnabled().equals("true")) {
                    panelTabs.add(new HomeTabBean(1706, R.drawable.user_payment_request, getResources().getString(R.string.O_USER_PAYMENT_REQUEST), "1706"));
                }

                    // 1701 and 1707 are added for each of the three roles, so any dealer role
                    // always gets a non-empty panel.
                    panelTabs.add(new HomeTabBean(1707, R.drawable.trans_downline, getResources().getString(R.string.R_DOWNLINE_HISTORY), "1707"));

            }
            if (session.getUserRole().equals("MDealer")) {
                panelTabs.add(new HomeTabBean(1701, R.drawable.ic_adduser_new, getResources().getString(R.string.ADD_USERS), "1701"));
                if (session.getCreditEnabled().equals("true")) {
                    if(session.getDebitEnabled().equals("true")) {
                        panelTabs.add(new HomeTabBean(1702, R.drawable.ic_credit_debit_new, getResources().getString(R.string.CR_DR), "1702"));
                    }else{
                        panelTabs.add(new HomeTabBean(1702, R.drawable.ic_credit_debit_new, getResources().getString(R.string.CR), "1702"));
                    }
                }
                if (session.getDealerListEnabled().equals("true")) {
                    panelTabs.add(new HomeTabBean(1704, R.drawable.team, getResources().getString(R.string.DEALER_LIST), "1704"));
                }
                if (session.getVendorListEnabled().equals("true")) {
                    panelTabs.add(new HomeTabBean(1705, R.drawable.team, getResources().getString(R.string.VENDOR_LIST), "1705"));
                }
                if (session.getUserPaymentRequestEnabled().equals("true")) {
                    panelTabs.add(new HomeTabBean(1706, R.drawable.user_payment_request, getResources().getString(R.string.O_USER_PAYMENT_REQUEST), "1706"));
                }

                panelTabs.add(new HomeTabBean(1707, R.drawable.trans_downline, getResources().getString(R.string.R_DOWNLINE_HISTORY), "1707"));

            }
            if (session.getUserRole().equals("Dealer")) {
                panelTabs.add(new HomeTabBean(1701, R.drawable.ic_adduser_new, getResources().getString(R.string.ADD_USERS), "1701"));
                if (session.getCreditEnabled().equals("true")) {
                    if(session.getDebitEnabled().equals("true")) {
                        panelTabs.add(new HomeTabBean(1702, R.drawable.ic_credit_debit_new, getResources().getString(R.string.CR_DR), "1702"));
                    }else{
                        panelTabs.add(new HomeTabBean(1702, R.drawable.ic_credit_debit_new, getResources().getString(R.string.CR), "1702"));
                    }
                }
                if (session.getVendorListEnabled().equals("true")) {
                    panelTabs.add(new HomeTabBean(1705, R.drawable.team, getResources().getString(R.string.VENDOR_LIST), "1705"));
                }
                if (session.getUserPaymentRequestEnabled().equals("true")) {
                    panelTabs.add(new HomeTabBean(1706, R.drawable.user_payment_request, getResources().getString(R.string.O_USER_PAYMENT_REQUEST), "1706"));
                }

                panelTabs.add(new HomeTabBean(1707, R.drawable.trans_downline, getResources().getString(R.string.R_DOWNLINE_HISTORY), "1707"));

            }
        }catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.getInstance().log(TAG);
            ErrorLogger.getInstance().recordException(e);
        }
        return panelTabs;
    }

    /**
     * 401, 403, 404 and 405 are each gated on a flag, while 406 and 407 are always appended at the
     * end.
     */
    public List<HomeTabBean> buildBookingTabs() {
        List<HomeTabBean> bookingTabs = new ArrayList<>();
        try {
            if (session.getDthConnectionEnabled().equals("true")) {
                bookingTabs.add(new HomeTabBean(401, R.drawable.ic_dish_conn, getResources().getString(R.string.DTH_CONN_HOME), "401"));
            }
            if (session.getPancardEnabled().equals("true")) {
                bookingTabs.add(new HomeTabBean(403, R.drawable.ic_pancard, AppConfig.PANCARD_TITLE, "403"));
            }
            if (session.getJioBookingEnabled().equals("true")) {
                bookingTabs.add(new HomeTabBean(404, R.drawable.jio_logo, AppConfig.JIO_BOOKING_TITLE, "404"));
            }
            if (session.getBusBookingEnabled().equals("true")) {
                bookingTabs.add(new HomeTabBean(405, R.drawable.ic_bus, AppConfig.BUS_TITLE, "405"));
            }

            bookingTabs.add(new HomeTabBean(406, R.drawable.ic_train, AppConfig.TRAIN_TITLE, "406"));

            bookingTabs.add(new HomeTabBean(407, R.drawable.ic_cart, AppConfig.SHOPPING_TITLE, "407"));

        }catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.getInstance().log(TAG);
            ErrorLogger.getInstance().recordException(e);
        }
        return bookingTabs;
    }

    /**
     * Only 299 and 301 can appear. With both flags off the utility section is hidden.
     */
    public List<HomeTabBean> buildUtilityTabs() {
        List<HomeTabBean> utilityTabs = new ArrayList<>();
        try {

            if (session.getInsuranceEnabled().equals("true")) {
                utilityTabs.add(new HomeTabBean(299, R.drawable.ic_umbrella, getResources().getString(R.string.INSURANCE_HOME), "299"));
            }

            if (session.getLoanEnabled().equals("true")) {
                utilityTabs.add(new HomeTabBean(301, R.drawable.ic_loan, getResources().getString(R.string.loan_HOME), "301"));
            }

        }catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.getInstance().log(TAG);
            ErrorLogger.getInstance().recordException(e);
        }
        return utilityTabs;
    }

    /**
     * Order: refer (3), then today's offer (2) when enabled, then cashback (1). The icons are raw
     * animation resources that bindOffer passes to Lottie.
     */
    public List<HomeTabBean> buildOffersTabs() {
        List<HomeTabBean> offersTabs = new ArrayList<>();
        try {
            offersTabs.add(new HomeTabBean(3, R.raw.referearn, getResources().getString(R.string.offers_Refer), "3"));
            if (session.getTodayOfferEnabled().equals("true")) {
                offersTabs.add(new HomeTabBean(2, R.raw.gift, getResources().getString(R.string.offers_today), "2"));
            }
            offersTabs.add(new HomeTabBean(1, R.raw.cashback, getResources().getString(R.string.offers_cashback), "1"));

        }catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.getInstance().log(TAG);
            ErrorLogger.getInstance().recordException(e);
        }
        return offersTabs;
    }

    //Banners ---------------------------------------------------------------------------------------------------
    public final void showTopBanners() {
        // Rebuilds the top slider from AppData.topBanners. Each banner URL has its spaces encoded,
        // and a single local drawable is used when the list is empty, so the slider always
        // receives at least one item.
        try {
            List<SlideItem> remoteList = new ArrayList<>();
            if (AppData.topBanners.size() > 0) {
                for (int i = 0; i < AppData.topBanners.size(); i++) {
                    // Entries are cast to BannerModel, so the list must hold that type. Only
                    // spaces are encoded: "a b.png" becomes "a%20b.png", and other characters pass
                    // through unchanged.
                    remoteList.add(new UrlSlideItem(((BannerModel) AppData.topBanners.get(i)).getBannerurl().replaceAll(" ", "%20")));

                }
            } else {
                remoteList.add(new ResSlideItem(R.drawable.ic_transparent));

            }
            topBannerSlider.setBanners(remoteList);

            // The click listener is empty, so tapping a banner does nothing.
            topBannerSlider.setOnBannerClickListener(new BannerClickListener() {
                @Override
                public void onBannerClick(int position) {
                }
            });

        } catch (Exception e) {
            ErrorLogger.getInstance().log(TAG);
            ErrorLogger.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Same as showTopBanners but for the bottom slider. It clears the existing banners first,
     * casts entries to Banner2Model, and uses R.drawable.logo when the list is empty.
     */
    public final void showBottomBanners() {
        try {
            bottomBannerSlider.removeAllBanners();
            List<SlideItem> remoteList = new ArrayList<>();

            if (AppData.bottomBanners.size() > 0) {
                for (int i = 0; i < AppData.bottomBanners.size(); i++) {
                    remoteList.add(new UrlSlideItem(((Banner2Model) AppData.bottomBanners.get(i)).getBannerurl().replaceAll(" ", "%20")));

                }

            } else {
                remoteList.add(new ResSlideItem(R.drawable.logo));

            }
            bottomBannerSlider.setBanners(remoteList);
            bottomBannerSlider.setOnBannerClickListener(new BannerClickListener() {
                @Override
                public void onBannerClick(int position) {
                }
            });

        } catch (Exception e) {
            ErrorLogger.getInstance().log(TAG);
            ErrorLogger.getInstance().recordException(e);
            e.printStackTrace();
        }


    }

    /**
     * Binds the horizontal recent-transactions strip. Each row shows the number, the amount, the
     * provider with its icon, a coloured status and a relative time.
     */
    public class LastTransactionAdapter extends RecyclerView.Adapter<LastTransactionAdapter.LastTransactionViewHolder> {
        public List<LastTenBean> items;

        public class LastTransactionViewHolder extends RecyclerView.ViewHolder {
            public ImageView providerIcon;
            public TextView mobileText, amountText, statusText, providerText, timeText;
            public ProgressBar progressBar;

            public LastTransactionViewHolder(View view) {
                super(view);
                progressBar = view.findViewById(R.id.loading);
                mobileText = view.findViewById(R.id.mn);
                amountText = view.findViewById(R.id.amt);
                statusText = view.findViewById(R.id.status_first);
                providerIcon = view.findViewById(R.id.provider_icon);
                providerText = view.findViewById(R.id.provider);
                timeText = view.findViewById(R.id.time);

            }

        }

        /**
         * Takes a raw List and keeps the reference it is given, which is
         * AppData.lastTenTransactions in onResponse, without copying it.
         */
        public LastTransactionAdapter(List items) {
            this.items = items;
        }

        @Override
        public LastTransactionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.hori_view_last, parent, false);

            return new LastTransactionViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(LastTransactionViewHolder holder, int position) {
            bindLastTransaction(holder, position);


        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Picks one of five branches by exact status match (success, pending, refunded, failed, or
         * anything else). The branches differ only in the spinner visibility and the status
         * colour. Only pending shows the progress bar, and an unknown status is drawn in black.
         * The text fields, the icon URL and the time logic are the same in all five.
         */
        public void bindLastTransaction(LastTransactionViewHolder holder, int position) {
            try {
                // An empty list binds nothing. RecyclerView does not ask for rows when
                // getItemCount is 0.
                if (items.size() > 0) {
                    if (items != null) {
                        if (items.get(position).getStatus().equals(AppConfig.STATUS_SUCCESS)) {
                            holder.progressBar.setVisibility(View.GONE);
                            // Going through Double forces a decimal form: an amount of "10" shows
                            // as "10.0". A non-numeric amount throws, the outer catch swallows it,
                            // and the remaining fields keep whatever the recycled row showed
                            // before.
                            holder.amountText.setText(Double.valueOf(items.get(position).getAmt()).toString());
                            holder.mobileText.setText(items.get(position).getMn());
                            holder.statusText.setText(items.get(position).getStatus());
                            holder.statusText.setTextColor(Color.parseColor(AppConfig.COLOR_SUCCESS));
                            holder.providerText.setText(items.get(position).getProvidername());

                            // The icon URL is the session base URL, then the icon path, then the
                            // provider name as given, then the image extension. A provider name
                            // with spaces is not encoded here.
                            String providerurl = session.getBaseUrl() + session.getIconPath() + items.get(position).getProvidername()+AppConfig.IMAGE_EXTENSION;
                            ImageLoader.load(holder.providerIcon, providerurl, null);
                            try {

                                // The empty-timestamp constant is shown as it stands. Any other
                                // value is parsed and shown as a relative time, such as the output
                                // of DateUtil.getRelativeTime.
                                if (!items.get(position).getTimestamp().equals(AppConfig.EMPTY_TIMESTAMP)) {

                                    Date dateObject = DateUtil.parseDate(items.get(position).getTimestamp());
                                    CharSequence relavetime = DateUtil.getRelativeTime(dateObject);
                                    holder.timeText.setText(relavetime);
                                } else {
                                    holder.timeText.setText(items.get(position).getTimestamp());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                holder.timeText.setText(items.get(position).getTimestamp());
                                ErrorLogger.getInstance().recordException(e);
                            }

                        } else if (items.get(position).getStatus().equals(AppConfig.STATUS_PENDING)) {
                            holder.progressBar.setVisibility(View.VISIBLE);
                            holder.amountText.setText(Double.valueOf(items.get(position).getAmt()).toString());
                            holder.mobileText.setText(items.get(position).getMn());
                            holder.statusText.setText(items.get(position).getStatus());
                            holder.statusText.setTextColor(Color.parseColor(AppConfig.COLOR_PENDING));
                            holder.providerText.setText(items.get(position).getProvidername());

                            String providerurl = session.getBaseUrl() + session.getIconPath() + items.get(position).getProvidername()+AppConfig.IMAGE_EXTENSION;
                            ImageLoader.load(holder.providerIcon, providerurl, null);

                            try {

                                if (!items.get(position).getTimestamp().equals(AppConfig.EMPTY_TIMESTAMP)) {

                                    Date dateObject = DateUtil.parseDate(items.get(position).getTimestamp());
                                    CharSequence relavetime = DateUtil.getRelativeTime(dateObject);
                                    holder.timeText.setText(relavetime);

                                } else {
                                    holder.timeText.setText(items.get(position).getTimestamp());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                holder.timeText.setText(items.get(position).getTimestamp());
                                ErrorLogger.getInstance().recordException(e);
                            }
                        } else if (items.get(position).getStatus().equals(AppConfig.STATUS_REFUNDED)) {
                            holder.progressBar.setVisibility(View.GONE);
                            holder.mobileText.setText(items.get(position).getMn());
                            holder.amountText.setText(Double.valueOf(items.get(position).getAmt()).toString());
                            holder.statusText.setText(items.get(position).getStatus());
                            holder.statusText.setTextColor(Color.parseColor(AppConfig.COLOR_REFUNDED));
                            holder.providerText.setText(items.get(position).getProvidername());

                            String providerurl = session.getBaseUrl() + session.getIconPath() + items.get(position).getProvidername()+AppConfig.IMAGE_EXTENSION;
                            ImageLoader.load(holder.providerIcon, providerurl, null);
                            try {

                                if (!items.get(position).getTimestamp().equals(AppConfig.EMPTY_TIMESTAMP)) {
                                    Date dateObject = DateUtil.parseDate(items.get(position).getTimestamp());
                                    CharSequence relavetime = DateUtil.getRelativeTime(dateObject);
                                    holder.timeText.setText(relavetime);
                                } else {
                                    holder.timeText.setText(items.get(position).getTimestamp());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                holder.timeText.setText(items.get(position).getTimestamp());
                                ErrorLogger.getInstance().recordException(e);
                            }

                        } else if (items.get(position).getStatus().equals(AppConfig.STATUS_FAILED)) {
                            holder.progressBar.setVisibility(View.GONE);
                            holder.mobileText.setText(items.get(position).getMn());
                            holder.amountText.setText(Double.valueOf(items.get(position).getAmt()).toString());
                            holder.statusText.setText(items.get(position).getStatus());
                            holder.statusText.setTextColor(Color.parseColor(AppConfig.COLOR_FAILED));
                            holder.providerText.setText(items.get(position).getProvidername());

                            String providerurl = session.getBaseUrl() + session.getIconPath() + items.get(position).getProvidername()+AppConfig.IMAGE_EXTENSION;
                            ImageLoader.load(holder.providerIcon, providerurl, null);
                            try {

                                if (!items.get(position).getTimestamp().equals(AppConfig.EMPTY_TIMESTAMP)) {

                                    Date dateObject = DateUtil.parseDate(items.get(position).getTimestamp());
                                    CharSequence relavetime = DateUtil.getRelativeTime(dateObject);
                                    holder.timeText.setText(relavetime);


                                } else {
                                    holder.timeText.setText(items.get(position).getTimestamp());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                holder.timeText.setText(items.get(position).getTimestamp());
                                ErrorLogger.getInstance().recordException(e);
                            }
                        } else {
                            holder.progressBar.setVisibility(View.GONE);
                            holder.amountText.setText(Double.valueOf(items.get(position).getAmt()).toString());
                            holder.mobileText.setText(items.get(position).getMn());
                            holder.statusText.setText(items.get(position).getStatus());
                            holder.statusText.setTextColor(Color.BLACK);
                            holder.providerText.setText(items.get(position).getProvidername());

                            String providerurl = session.getBaseUrl() + session.getIconPath() + items.get(position).getProvidername()+AppConfig.IMAGE_EXTENSION;
                            ImageLoader.load(holder.providerIcon, providerurl, null);
                            try {

                                if (!items.get(position).getTimestamp().equals(AppConfig.EMPTY_TIMESTAMP)) {

                                    Date dateObject = DateUtil.parseDate(items.get(position).getTimestamp());
                                    CharSequence relavetime = DateUtil.getRelativeTime(dateObject);
                                    holder.timeText.setText(relavetime);
                                } else {
                                    holder.timeText.setText(items.get(position).getTimestamp());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                holder.timeText.setText(items.get(position).getTimestamp());
                                ErrorLogger.getInstance().recordException(e);
                            }
                        }


                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
                ErrorLogger.getInstance().recordException(e);
            }
        }

    }
    /**
     * Binds the offers strip. Each row shows a Lottie animation and a label, and taps are routed
     * by the HomeTabBean id.
     */
    public class OffersAdapter extends RecyclerView.Adapter<OffersAdapter.OffersViewHolder> {
        public List<HomeTabBean> items;

        public class OffersViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public LottieAnimationView icon;
            public TextView nameText;
            public LinearLayout itemLayout;

            public OffersViewHolder(View view) {
                super(view);

                icon = view.findViewById(R.id.offers_image);
                nameText = view.findViewById(R.id.offers_text);
                itemLayout = view.findViewById(R.id.ok);
                // Only the R.id.ok container listens for clicks. onClick checks the same id, so
                // taps on the other child views do nothing unless they bubble to it.
                view.findViewById(R.id.ok).setOnClickListener(this);

            }

            @Override
            public void onClick(View v) {
                // Reads the bound item through getAdapterPosition. During a layout change that can
                // be -1, and get(-1) throws, which the catch swallows, so that tap does nothing.
                try {
                    if (v.getId() == R.id.ok) {
                        if (items.get(getAdapterPosition()).getId() == 1) {
                            Intent item = new Intent(n(), CashBackActivity.class);
                            startActivity(item);
                            n().overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);

                        } else if (items.get(getAdapterPosition()).getId() == 2) {
                            // The user-details request is sent first, but the dialog opens
                            // immediately with the offer stored from the last dashboard load. It
                            // does not wait for the reply.
                            fetchUserInfo();
                            showOffersDialog();

                        } else if (items.get(getAdapterPosition()).getId() == 3) {
                            Intent item = new Intent(n(), ReferActivity.class);
                            startActivity(item);
                            requireActivity().overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);

                        } else if (items.get(getAdapterPosition()).getId() == 4) {
                            Toast.makeText(n(), requireActivity().getString(R.string.coming_soon), Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    ErrorLogger.getInstance().log(TAG);
                    ErrorLogger.getInstance().recordException(e);
                    e.printStackTrace();
                }
            }
        }

        public OffersAdapter(List items) {
            this.items = items;
        }

        @Override
        public OffersViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.hori_view_offers, parent, false);

            return new OffersViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(OffersViewHolder holder, int position) {
            bindOffer(holder, position);

        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * setAnimation receives the raw resource id stored as the bean's icon, so each offer icon
         * must be a Lottie animation file under res/raw, not a drawable.
         */
        public void bindOffer(OffersViewHolder holder, int position) {
            try {
                if (items.size() > 0) {
                    holder.icon.setAnimation(items.get(position).getIcon());
                    holder.nameText.setText(items.get(position).getName());
                    holder.itemLayout.setTag(position);

                }

            } catch (Exception e) {
                e.printStackTrace();
                ErrorLogger.getInstance().recordException(e);
            }
        }

    }

    /**
     * Returns the host activity, which is null once the fragment is detached. Callbacks arriving
     * after that throw inside their try blocks and are logged instead of updating the screen.
     */
    private androidx.fragment.app.FragmentActivity n() {
        return getActivity();
    }
}
