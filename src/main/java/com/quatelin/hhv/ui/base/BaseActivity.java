/*
 * Hosts a navigation-drawer screen whose main area swaps between payment-workflow fragments, each
 * created on demand from a string key mapped to a constructor. A BaseReceiver, registered between
 * onResume and onPause, turns RmData and WiFi broadcasts into status handling, JSON Message
 * processing and database updates. The outcome of each of these is passed to the fragment held in
 * mFragment through its callbacks. NFC card reads come in through the CardNfcAsyncTask callbacks,
 * and a card number is handed to the current fragment only when a read ends with one. While
 * resumed, a Handler re-checks WiFi every 20 seconds and turns it back on if it is off. Dagger
 * config components are cached in a static map by activity id, so they outlive configuration
 * changes.
 */
package com.quatelin.hhv.ui.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.wifi.WifiManager;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.util.LongSparseArray;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.zaltevan.creditCardNfcReader.CardNfcAsyncTask;
import com.zaltevan.creditCardNfcReader.utils.CardNfcUtils;
import com.quatelin.data.controller.RmData;
import com.quatelin.data.model.ConnectionInfo;
import com.quatelin.debugger.RmDebugger;
import com.quatelin.dialogs.dialog.RmDialogController;
import com.quatelin.hhv.HhvApp;
import com.quatelin.hhv.R;
import com.quatelin.hhv.data.DataManager;
import com.quatelin.hhv.injection.component.ActivityComponent;
import com.quatelin.hhv.injection.component.ConfigComponent;
import com.quatelin.hhv.injection.component.DaggerConfigComponent;
import com.quatelin.hhv.injection.module.ActivityModule;
import com.quatelin.hhv.ui.comments.CommentsFragment;
import com.quatelin.hhv.ui.grouppickup.GroupPickupFragment;
import com.quatelin.hhv.ui.landing.LandingFragment;
import com.quatelin.hhv.ui.paymentcash.PaymentCashFragment;
import com.quatelin.hhv.ui.paymentoptions.PaymentOptionFragment;
import com.quatelin.hhv.ui.paymentsmartcard.PaymentSmartcardFragment;
import com.quatelin.hhv.ui.paymentsummary.PaymentSummaryFragment;
import com.quatelin.hhv.ui.paymenttokens.PaymentTokensFragment;
import com.quatelin.hhv.ui.paymenttrailpass.PaymentTrailPassFragment;
import com.quatelin.hhv.ui.qrscan.QrScanFragment;
import com.quatelin.hhv.ui.singlepayment.SinglePaymentFragment;
import com.quatelin.hhv.ui.smartcardmanualinput.SmartcardManualInputFragment;
import com.quatelin.hhv.ui.transaction.TransactionFragment;
import com.quatelin.hhv.ui.zerofare.ZeroFareFragment;
import com.quatelin.hhv.utils.HhvDialogs;
import com.quatelin.hhv.utils.MessageUtil;
import com.quatelin.hhv.utils.SnackBars;
import com.quatelin.logger.RmLogger;
import com.quatelin.paymodels.GsonProvider;
import com.quatelin.paymodels.models.ErrorMessage;
import com.quatelin.paymodels.models.Message;
import com.quatelin.paymodels.models.PingMsg;
import com.quatelin.paymodels.models.hhv.HhvLog;
import com.quatelin.paymodels.models.hhv.HhvPayment;
import com.quatelin.paymodels.models.hhv.HhvPaymentResult;
import com.quatelin.paymodels.models.hhv.HhvTransaction;
import com.quatelin.paymodels.models.hhv.Rider;
import com.quatelin.utils.RmColorUtils;
import com.quatelin.utils.views.RmToastUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicLong;

import javax.inject.Inject;

import org.joda.time.DateTime;

/**
 * Base class for all activities in Hhv.
 *
 */
public abstract class BaseActivity extends AppCompatActivity implements MvpView, CardNfcAsyncTask.CardNfcInterface {

    /**
     * With source retention and no value list, this annotation only marks that a String parameter
     * should be one of the fragment keys below; nothing checks the value at compile or run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface MainFragments {
    }

    /**
     * Fragment keys are also used as fragment tags in loadFragment and as values of
     * mCurrentFragmentKey, which onBackPressed compares against LANDING and SINGLE_PAYMENT.
     */
    public static final String SINGLE_PAYMENT = "SINGLE_PAYMENT";
    public static final String ZEROFARE = "ZEROFARE";
    public static final String LANDING = "LANDING";
    public static final String PAYMENT_SUMMARY = "PAYMENT_SUMMARY";
    public static final String PAYMENT_CASH = "PAYMENT_CASH";
    public static final String COMMENTS = "COMMENTS";
    public static final String PAYMENT_OPTION = "PAYMENT_OPTION";
    public static final String PAYMENT_SMARTCARD = "PAYMENT_SMARTCARD";
    public static final String PAYMENT_TOKEN = "PAYMENT_TOKEN";
    public static final String SMARTCARD_MANUAL_INPUT = "SMARTCARD_MANUAL_INPUT";
    public static final String GROUP_PICKUP = "GROUP_PICKUP";
    public static final String PAYMENT_TRANSACTION = "PAYMENT_TRANSACTION";
    public static final String FARE_BALANCE_KEY = "FARE_BALANCE_KEY";
    public static final String CURRENT_TRIP_KEY = "CURRENT_TRIP_KEY";
    public static final String PAYMENT_TRAIL_PASS = "PAYMENT_TRAIL_PASS";
    public static final String NEW_CARD_READ_ACTION = "NEW_CARD_READ_ACTION";

    public static final int TOKEN_VALUE  = 200;
    public static final int TRAILPASS_CARD_VALUE = 425;
    public static final String CURRENCY_SYMBOL = "$";

    public static final String QR_SCAN = "QR_SCAN";

    public static final long NEGATIVE_BALANCE = -900;
    /**
     * LOG_PREFIX plus a send token forms the preference key that holds the ids of logs sent under
     * that token; for token "abc" the key is "log_abc", and LOG_ID_COLUMN is the column used to
     * delete those rows once "abc" is acknowledged.
     */
    public static final String LOG_ID_COLUMN = "logId";
    public static final String LOG_PREFIX = "log_";
    public static final String TRIP_ID_COLUMN = "tripId";
    /**
     * Static, so it is shared by every instance; set true when an NFC read starts and false when
     * it finishes, whatever the result.
     */
    public static boolean IS_SCANNING = false;

    /**
     * Non-final static flags passed as the addToBackstack argument of loadFragment to make calls
     * readable.
     */
    public static boolean ADD_FRAG_BACKSTACK = true;
    public static boolean NOT_ADD_FRAG_BACKSTACK = false;


    public static String SEED = "SEED_PLACEHOLDER";

    /**
     * Starts at LANDING, so a back press before any loadFragment finishes the activity, and
     * loadFragment compares new keys against this value.
     */
    String mCurrentFragmentKey = LANDING;

    public static final String ENCRYPTION_KEY_PREFS_KEY = "ENCRYPTION_KEY_PREFS_KEY";

    /**
     * True only from onCreate (when NFC hardware exists) until the next onResume; onNewIntent
     * passes it to the CardNfcAsyncTask builder.
     */
    public boolean mIntentFromCreate;
    /**
     * Null on devices without NFC, and mCardNfcUtils is created only when it is not, so every NFC
     * step checks the adapter first.
     */
    public NfcAdapter mNfcAdapter;
    public CardNfcUtils mCardNfcUtils;
    public CardNfcAsyncTask mCardNfcAsyncTask;

    /**
     * Injected field; nothing in this class injects it, yet every database and preference method
     * below dereferences it, so injection must happen before those run.
     */
    @Inject
    public DataManager mDataManager;

    @BindView(R.id.Toolbar)
    public Toolbar mToolbar;

    @BindView(R.id.text_toolbar_non_payment_action)
    public TextView mNonPaymentAction;
    @BindView(R.id.text_paired_device)
    public TextView mPairedDeviceLabel;
    @BindView(R.id.text_paired_device_status)
    public TextView mPairedDeviceStatus;
    @BindView(R.id.text_toolbar_title)
    public TextView mtvTitle;

    @BindView(R.id.home)
    public ImageView mivToolbarPrimary;

    @BindView(R.id.button_toolbar_action)
    public Button mbtnToolbarSecondary;

    @BindView(R.id.left_drawer)
    public NavigationView mNavView;

    @BindView(R.id.layout_drawer)
    public DrawerLayout mDrawerLayout;

    @BindView(R.id.layout_main_content)
    public RelativeLayout mMainContent;

    @BindView(R.id.fragment_container)
    public FrameLayout mFragmentContainer;

    /**
     * Shown while RmData scans for the paired device, hidden on connection or when any message
     * arrives.
     */
    @BindView(R.id.progress_scanning)
    ProgressBar mScanningBar;

    /**
     * Maps each fragment key to a constructor reference; loadFragment calls call() to get a fresh
     * instance each time, so a key missing from this map makes get return null.
     */
    private Map<String, Callable<BaseFragment>> mFragmentCommands = new HashMap<>();

    /**
     * Replaced by a new instance on every onResume and unregistered in onPause.
     */
    public BaseReceiver mBaseReceiver;

    /**
     * The fragment last created by loadFragment, or the one found in the container after a
     * back-stack pop; receiver callbacks call it without a null check, so a fragment must be
     * loaded before broadcasts arrive.
     */
    private BaseFragment mFragment;

    /**
     * Set from RMDATA_CONNECTION_INFO_UPDATED broadcasts; mConnectedPeer below is set only when a
     * ping message arrives.
     */
    private ConnectionInfo mThisDevice;

    private ConnectionInfo mConnectedPeer;

    /**
     * Filled by cardIsReadyToRead; card is reset to null when a read starts so a failed read
     * cannot pass on the previous number.
     */
    public String expiredDate;

    public String card;

    public String getCurrentFragmentKey() {
        return mCurrentFragmentKey;
    }

    /**
     * A null key is ignored and the previous key is kept.
     */
    public void setCurrentFragmentKey(String mCurrentFragmentKey) {
        if(mCurrentFragmentKey != null)
            this.mCurrentFragmentKey = mCurrentFragmentKey;
    }

    private static final String KEY_ACTIVITY_ID = "KEY_ACTIVITY_ID";

    /**
     * Gives each newly created activity a unique id; the first gets 0, the next 1, and so on.
     */
    private static final AtomicLong NEXT_ID = new AtomicLong(0);

    /**
     * Static, so entries outlive activity instances; after a rotation the recreated activity
     * restores its id and finds the same ConfigComponent here.
     */
    private static final LongSparseArray<ConfigComponent> sComponentsMap = new LongSparseArray<>();

    private ActivityComponent mActivityComponent;

    private long mActivityId;

    // The handler the process had before any activity replaced it.
    private static final Thread.UncaughtExceptionHandler DEFAULT_EXCEPTION_HANDLER = Thread.getDefaultUncaughtExceptionHandler();

    /**
     * 20 * 1000 = 20000 milliseconds between WiFi state checks.
     */
    private static final Long WIFI_CHECK_INTERVAL = 20 * 1000L; // Check for WiFi issues every 20 seconds

    /**
     * Exists only between onResume and onPause; wifiCheck posts to it, so it must not run outside
     * that window.
     */
    private Handler mHandler;

    /**
     * Holds the arguments of the fragment being left when back is pressed, read later through
     * getBundle.
     */
    private Bundle mBundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, and binding must precede
        // setSupportActionBar and initNavDrawer because both use bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_nav_drawer);
        //      Keep the screen on for the duration of the activity
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);

        //       Register all the different views here
        mFragmentCommands.put(SINGLE_PAYMENT, SinglePaymentFragment::new);
        mFragmentCommands.put(LANDING, LandingFragment::new);
        mFragmentCommands.put(PAYMENT_SUMMARY, PaymentSummaryFragment::new);
        mFragmentCommands.put(PAYMENT_CASH, PaymentCashFragment::new);
        mFragmentCommands.put(COMMENTS, CommentsFragment::new);
        mFragmentCommands.put(PAYMENT_OPTION, PaymentOptionFragment::new);
        mFragmentCommands.put(PAYMENT_TRAIL_PASS, PaymentTrailPassFragment::new);
        mFragmentCommands.put(PAYMENT_SMARTCARD, PaymentSmartcardFragment::new);
        mFragmentCommands.put(PAYMENT_TOKEN, PaymentTokensFragment::new);
        mFragmentCommands.put(SMARTCARD_MANUAL_INPUT, SmartcardManualInputFragment::new);
        mFragmentCommands.put(GROUP_PICKUP, GroupPickupFragment::new);
        mFragmentCommands.put(PAYMENT_TRANSACTION, TransactionFragment::new);
        mFragmentCommands.put(QR_SCAN, QrScanFragment::new);
        mFragmentCommands.put(ZEROFARE, ZeroFareFragment::new);

        // A fresh start takes the next id (0, 1, ...); a restored start reuses the saved id, so a
        // rotated activity with id 0 looks up the component stored under 0.
        mActivityId = (savedInstanceState != null) ? savedInstanceState.getLong(KEY_ACTIVITY_ID) : NEXT_ID.getAndIncrement();

        ConfigComponent configComponent;

        // A miss also happens when the process was killed and restarted, since the static map is
        // then empty; a new component is built and stored under the restored id.
        if (sComponentsMap.get(mActivityId) == null) {
            configComponent = DaggerConfigComponent.builder().applicationComponent(HhvApp.get(this).getComponent()).build();
            sComponentsMap.put(mActivityId, configComponent);
        } else {
            configComponent = sComponentsMap.get(mActivityId);
        }

        // Only the config component is reused; a new ActivityModule, and so a new activity
        // component, is made for each instance.
        mActivityComponent = Objects.requireNonNull(configComponent).activityComponent(new ActivityModule(this));

        initNavDrawer();

        mNfcAdapter = NfcAdapter.getDefaultAdapter(this);
        if (mNfcAdapter != null) {
            mCardNfcUtils = new CardNfcUtils(this);
            // Marks that the next NFC intent may be the one that launched the activity; onResume
            // clears this.
            mIntentFromCreate = true;
        }

        //create custom exception handler in case the app crashes: it logs, then hands on to the
        //process's own handler, which ends the process
        Context appContext = getApplicationContext();
        // Each onCreate replaces the default handler, but the new one chains to the handler
        // captured when the class loaded, not to the previous replacement, so handlers do not
        // stack; it captures the application context rather than the activity.
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            RmLogger.getInstance(appContext).error(throwable, "HHV UncaughtException.");
            if (DEFAULT_EXCEPTION_HANDLER != null) DEFAULT_EXCEPTION_HANDLER.uncaughtException(thread, throwable);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Created on the main thread; wifiCheck runs once immediately and then reschedules itself
        // on this handler.
        mHandler = new Handler();
        wifiCheck();
        mBaseReceiver = new BaseReceiver();
        mBaseReceiver.register();
        mIntentFromCreate = false;

        //      check if NFC enabled
        if (mNfcAdapter != null && !mNfcAdapter.isEnabled()) {
            // When NFC is present but turned off, an error dialog is shown and foreground dispatch
            // is not enabled for this resume.
            RmDialogController.getInstance()
                    .build(getContext(), "RMDIALOG_ERROR")
                    .showDialog();
        } else {
            // init and enable foreground NFC reader mode
            if (mNfcAdapter != null) {
                mCardNfcUtils.enableDispatch();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        //      remove foreground NFC reader mode
        if (mNfcAdapter != null) {
            // Dispatch is disabled only where it could have been enabled, that is when the adapter
            // exists.
            mCardNfcUtils.disableDispatch();
        }
        //         Remove all callbacks
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
        // After this the activity gets no RmData or WiFi broadcasts until it resumes.
        mBaseReceiver.unregister();
    }

    /**
     * Save the current state of the activity
     *
     * @param outState The bundle that will help in maintaining the state
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the recreated activity find its cached ConfigComponent by the same id.
        outState.putLong(KEY_ACTIVITY_ID, mActivityId);
    }


    @Override
    protected void onDestroy() {
        // On a configuration change the component stays in the map for the next instance; it is
        // removed only when the activity is really finishing.
        if (!isChangingConfigurations()) {
            sComponentsMap.remove(mActivityId);
        }
        super.onDestroy();
    }

    /**
     * Return the activity componnet based on the base activity subclass.
     */
    public ActivityComponent activityComponent() {
        return mActivityComponent;
    }

    /*==================
         Nav Drawer
    ==================*/

    private void initNavDrawer() {
        // No dim overlay and no shadow outline; instead the listener below moves the main content
        // beside the drawer.
        mDrawerLayout.setScrimColor(Color.TRANSPARENT);
        mNavView.setOutlineProvider(null);
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
                // The content follows the drawer: with a 300-pixel drawer at offset 0.5 it moves
                // 150 right and 40 down, and when fully open 300 right and 80 down.
                float slideX = mNavView.getWidth() * slideOffset;
                mMainContent.setTranslationX(slideX);
                mMainContent.setTranslationY(slideOffset * 80);
            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {

            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
    }

    public void showNavDrawer() {
        // The keyboard is hidden first so it does not stay over the opened drawer.
        closeSoftKeyboard();
        mDrawerLayout.openDrawer(Gravity.START);
    }


    protected void closeNavDrawer() {
        mDrawerLayout.closeDrawer(Gravity.START);
    }

    public void closeSoftKeyboard() {
        // With no focused view there is no window token to pass, so nothing is hidden.
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            Objects.requireNonNull(imm).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Picks one of three states: connected shows the peer name learned from a ping (empty until a
     * ping arrives) with a green icon, paired shows the stored paired device name, and neither
     * clears both labels; the last two use the secondary text colour.
     */
    public void updateConnectionIndicator(boolean connected) {
        RmDebugger.d("BaseActivity::updateConnectionIndicator ==> connected: " + connected);
        // Paired status is read once here; the paired branch reads the device again to get its
        // name.
        boolean paired = RmData.instance().getPairedDevice() != null;

        if (connected) {
            //  show name
            mPairedDeviceLabel.setText(mConnectedPeer != null ? mConnectedPeer.getDeviceName() : "");
            mPairedDeviceStatus.setText(getString(R.string.label_status_connected));

            RmColorUtils.setDrawableTint(getResources(), R.drawable.ic_hotspot_active,
                    R.color.color_icon_green);
        } else if (paired) {
            ConnectionInfo pairedDevice = RmData.instance().getPairedDevice();
            mPairedDeviceLabel.setText(pairedDevice != null ? pairedDevice.getDeviceName() : "");
            mPairedDeviceStatus.setText(getString(R.string.label_status_paired));

            RmColorUtils.setDrawableTint(getResources(), R.drawable.ic_hotspot_active,
                    R.color.color_text_secondary);
        } else {
            mPairedDeviceLabel.setText("");
            mPairedDeviceStatus.setText("");

            RmColorUtils.setDrawableTint(getResources(), R.drawable.ic_hotspot_active,
                    R.color.color_text_secondary);
        }
    }


    public void lockNavDrawer() {
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    public void unlockNavDrawer() {
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    public void hideToolbar() {
        mToolbar.setVisibility(View.GONE);
    }

    public void showToolbar() {
        mToolbar.setVisibility(View.VISIBLE);
    }

    /**
     * loadFragment()
     * Swaps fragments in the main content view
     *
     * @param fragmentKey the id of the tag you want to use for the fragment
     */

    public void loadFragment(@MainFragments String fragmentKey, boolean addToBackstack, @Nullable Bundle arguments) {
        // An unknown key yields a null command and a NullPointerException, and a commit after
        // state is saved throws; both are caught and logged, leaving the current fragment and key
        // unchanged.
        try {
            mFragment = mFragmentCommands.get(fragmentKey).call();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.addToBackStack(null);
            transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out);
            if (arguments != null) {
                // Arguments must be set before the transaction commits and the fragment is
                // attached; the short overloads pass an empty Bundle, so this is skipped only when
                // a caller passes null.
                mFragment.setArguments(arguments);
            }
            // The key becomes the fragment tag, which the back-stack listener reads to restore
            // mCurrentFragmentKey and the receiver checks for LANDING and GROUP_PICKUP.
            transaction.replace(R.id.fragment_container, mFragment, fragmentKey);
            // The tag-named entry is added only when asked for and when the key differs from the
            // current one; going from LANDING to PAYMENT_OPTION with true adds it, reloading
            // PAYMENT_OPTION does not.
            if (addToBackstack && !getCurrentFragmentKey().equals(fragmentKey)) {
                transaction.addToBackStack(mFragment.tag());
            }
            // The key is updated before commit, so the comparison above always sees the previously
            // loaded key.
            setCurrentFragmentKey(fragmentKey);
            transaction.commit();
        } catch (Exception e) {
            RmLogger.getInstance(getContext()).error(e, "BaseActivity::loadFragment::Exception");
        }
    }

    /**
     * Defaults to no named back-stack entry and empty arguments.
     */
    public void loadFragment(@MainFragments String fragmentKey) {
        loadFragment(fragmentKey,  NOT_ADD_FRAG_BACKSTACK,new Bundle());
    }

    public void loadFragment(@MainFragments String fragmentKey, Boolean addToBackstack) {
        loadFragment(fragmentKey, addToBackstack, new Bundle());
    }


    /**
     * Null until the first successful loadFragment.
     */
    public BaseFragment getFragment() {
        return mFragment;
    }


    @Override
    public void onBackPressed() {
        // If nav drawer is open, back button should close it.
        closeNavDrawer();

        FragmentManager fm = getSupportFragmentManager();

        // On the landing screen back closes the activity; on SINGLE_PAYMENT it defers to the
        // fragment's cancel dialog, and the cast holds because that key always creates a
        // SinglePaymentFragment.
        if (getCurrentFragmentKey().equals(LANDING)) {
            finish();
        } else if(getCurrentFragmentKey().equals(SINGLE_PAYMENT)){
            ((SinglePaymentFragment)getFragment()).cancelDialog();
        }
        else if (fm.getBackStackEntryCount() > 0) {
            // popBackStack is asynchronous, so the arguments are taken from the fragment being
            // left, and the listener updates mFragment and the key only once the pop has
            // completed.
            fm.popBackStack();
            mBundle = getFragment().getBaseArguments();
            fm.addOnBackStackChangedListener(() -> {
                // Reads whatever fragment now fills the container and restores the current key
                // from its tag.
                mFragment = (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
                setCurrentFragmentKey(Objects.requireNonNull(mFragment).getTag());
            });
        } else {
            super.onBackPressed();
        }
    }

    public Bundle getBundle() {
        return mBundle;
    }

    public void setBundle(Bundle mBundle) {
        this.mBundle = mBundle;
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        // Forwards each touch or key event to the current fragment, if one is loaded.
        if (getFragment() != null)
            getFragment().onUserInteraction();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Prevents fragments from adding items to an unspecified menu.
        // They should only specify menu items for their own menus.
        menu.clear();
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public Context getContext() {
        // Returns the application context rather than the activity, so dialogs and loggers built
        // from it are not tied to this activity.
        return getApplicationContext();
    }

    public void setTitle(String title) {
        // The title colour is reset to black on every call, overriding any colour a fragment set
        // before.
        mtvTitle.setText(title);
        mtvTitle.setTextColor(getColor(R.color.color_black));
    }
    /**
     * Both arguments are drawable resource ids; the secondary button shows the cancel-payment
     * label for any background other than R.drawable.btn_null, and no text with that one.
     */
    public void setToolbarButton(int icon, int background){
        mivToolbarPrimary.setImageDrawable(getResources().getDrawable(icon, getApplicationContext().getTheme()));
        mbtnToolbarSecondary.setBackground(getResources().getDrawable(background, getApplicationContext().getTheme()));
        if(background != R.drawable.btn_null){
            mbtnToolbarSecondary.setText(getString(R.string.dialog_cancel_payment));
        }
        else
            mbtnToolbarSecondary.setText("");
    }

    public void setStatusBarColor(int colorStatusBar, int colorNavBar,int visibility){
        // setSystemUiVisibility replaces the whole flag set, so after the later call only the
        // visibility argument remains; the two colour arguments are colour resource ids resolved
        // with getColor.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        View decorView = getBaseActivity().getWindow().getDecorView();
        Window window = getBaseActivity().getWindow();
        decorView .setSystemUiVisibility(visibility);
        window.setStatusBarColor(getColor(colorStatusBar));
        window.setNavigationBarColor(getColor(colorNavBar));

    }


    public void setNonPaymentAction(String state, View.OnClickListener action) {
        // The listener is set for any state, but only the three listed states change text, icon
        // and visibility; any other state leaves the view as it was.
        mNonPaymentAction.setOnClickListener(action);

        switch (state) {
            case "PAYMENT_INCOMPLETE_GUEST_CHANGE":
                mNonPaymentAction.setText(getString(R.string.menu_change_guest));
                mNonPaymentAction.setCompoundDrawablesWithIntrinsicBounds(
                        getDrawable(R.drawable.ic_task_blue), null, null, null);
                mNonPaymentAction.setVisibility(View.VISIBLE);
                break;
            case "PAYMENT_INCOMPLETE_NO_SHOW":
                mNonPaymentAction.setText(getString(R.string.menu_no_show));
                mNonPaymentAction.setCompoundDrawablesWithIntrinsicBounds(
                        getDrawable(R.drawable.ic_task_yellow), null, null, null);
                mNonPaymentAction.setVisibility(View.VISIBLE);
                break;
            case "PAYMENT_INCOMPLETE_FARE_UPDATE":
                mNonPaymentAction.setText(getString(R.string.menu_fare_update));
                mNonPaymentAction.setCompoundDrawablesWithIntrinsicBounds(
                        getDrawable(R.drawable.ic_task_green), null, null, null);
                mNonPaymentAction.setVisibility(View.VISIBLE);
                break;
        }
    }

    public void hideNonPaymentAction() {
        // Clearing the listener as well as hiding keeps a stale action from firing if the view is
        // shown again.
        mNonPaymentAction.setOnClickListener(null);
        mNonPaymentAction.setVisibility(View.GONE);
    }

    public void showScanningBar(){
        mScanningBar.setVisibility(View.VISIBLE);
    }

    public void hideScanningBar(){
        mScanningBar.setVisibility(View.GONE);
    }

    public Integer getNextPaymentId() {
        // Derives the id from the row count: with 3 payments stored it returns 4; after the
        // payment table is truncated the count is 0, so numbering starts again at 1.
        return mDataManager.getDatabaseHelper().count(HhvPayment.class) + 1;
    }

    public void clearDb() {
        // Empties the four trip and payment tables; the HhvLog table is left alone, so unsent logs
        // survive.
        mDataManager.getDatabaseHelper().truncateTable(HhvPaymentResult.class);
        mDataManager.getDatabaseHelper().truncateTable(HhvTransaction.class);
        mDataManager.getDatabaseHelper().truncateTable(Rider.class);
        mDataManager.getDatabaseHelper().truncateTable(HhvPayment.class);
    }

    public void clearTripFromDb(Integer tripId) {
        //deleting the trip from database
        mDataManager.getDatabaseHelper().deleteObject(HhvTransaction.class, TRIP_ID_COLUMN, tripId);
        mDataManager.getDatabaseHelper().deleteObject(Rider.class, TRIP_ID_COLUMN, tripId);
        mDataManager.getDatabaseHelper().deleteObject(HhvPaymentResult.class, TRIP_ID_COLUMN, tripId);

        //delete the payments if there aren't any trips left
        if (mDataManager.getDatabaseHelper().findAll(HhvTransaction.class).size() == 0) {
            mDataManager.getDatabaseHelper().truncateTable(HhvPayment.class);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // start reading the card from the new NFC intent
        if (mNfcAdapter != null && mNfcAdapter.isEnabled()) {
            RmDebugger.d("CARDREADER started new async task + mIntentFromCreate=" + mIntentFromCreate);
            mCardNfcAsyncTask = new CardNfcAsyncTask.Builder(this, intent, mIntentFromCreate).build();
        }
    }
    @Override
    public void startNfcReadCard() {
        RmDebugger.d("BaseActivity::startNfcReadCard ==> Called");
        // Clearing card here makes finishNfcReadCard deliver only a number read during this
        // attempt.
        IS_SCANNING = true;
        card = null;
    }

    @Override
    public void cardIsReadyToRead() {
        // Reads from the task created in onNewIntent, which must be the one that triggered this
        // callback.
        expiredDate = mCardNfcAsyncTask.getCardExpireDate();
        card = mCardNfcAsyncTask.getCardNumber();
    }

    @Override
    public void doNotMoveCardSoFast() {
        RmDebugger.d("BaseActivity::doNotMoveCardSoFast ==> Called");
        HhvDialogs.unableToReadCardError(getBaseActivity());
    }

    @Override
    public void unknownEmvCard(String s) {
        RmDebugger.d("BaseActivity::unknownEmvCard ==> Called");
        // Shown on the current fragment's view, so a fragment must be loaded.
        SnackBars.centerSnackbar(getFragment().getView(), "This card is unknown\nPlease make sure you have the correct card");
    }

    @Override
    public void cardWithLockedNfc() {
        // Only logged; card stays null, so finishNfcReadCard passes nothing to the fragment.
        RmDebugger.d("BaseActivity::cardWithLockedNfc ==> Called");
    }

    @Override
    public void finishNfcReadCard() {
        RmDebugger.d("BaseActivity::finishNfcReadCard ==> card read: " + (card != null));
        // The fragment gets a number only on a successful read, while the scanning flag is cleared
        // in every case.
        if (card != null) {
            mFragment.onNewReadCard(card);
        }
        IS_SCANNING = false;
    }

    public ConnectionInfo getDeviceInfo() {
        return mThisDevice;
    }

    public ConnectionInfo getPeer() {
        return mConnectedPeer;
    }

    /**
     * Called for RmData status broadcasts and again when WiFi comes back on with the current
     * status: INITIALISED scans only if a device is paired, CONNECTED pings with this device's
     * name and address and uploads pending logs, NOT_INITIALISED starts RmData in "WIFI_P2P_SD"
     * mode, and any other status is ignored.
     */
    private void onRmDataStatusChange(@NonNull String status) {
        RmDebugger.d("BaseActivity::onRmDataStatusChange Status ==> " + status);

        switch (status) {
            case "INITIALISED":
                RmDebugger.d("BaseActivity::onRmDataStatusChange::RmData.INITIALISED ==> Waiting for device to connect");
                if (RmData.instance().getPairedDevice() != null) {
                    showScanningBar();
                    RmData.instance().scan();
                }
                break;
            case "CONNECTED":
                RmDebugger.d("BaseActivity::onRmDataStatusChange::RmData.CONNECTED ==> Updating UI to reflect this");
                ConnectionInfo deviceInfo = RmData.instance().getConnectionInfo();
                MessageUtil.sendPing(new PingMsg(deviceInfo.getDeviceName(), deviceInfo.getDeviceAddress()));
                uploadLogs();
                hideScanningBar();
                break;
            case "NOT_INITIALISED":
                RmDebugger.d("BaseActivity::onRmDataStatusChange::RmData.NOT_INITIALISED ==> Initialising RmData now");
                RmData.init(getApplicationContext(), "WIFI_P2P_SD");
                break;
            default:
                break;
        }
    }

    /**
     * Only turns WiFi off; wifiStateChange turns it back on, through either the WiFi state
     * broadcast or the next periodic check.
     */
    private void wifiReset() {
        // Turn the WiFi off so that it gets reset
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null && wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(false);
        }
    }

    /**
     * Needs mHandler, so it runs only while the activity is resumed; each run checks the state and
     * posts the next run 20 seconds later.
     */
    private void wifiCheck() {
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            int state = wifiManager.getWifiState();
            wifiStateChange(state);
        }

        // schedule the next check
        mHandler.postDelayed(() -> wifiCheck(), WIFI_CHECK_INTERVAL);
    }

    private void wifiStateChange(int state) {
        // if WiFi is off or in an unknown state, turn it back on
        if (state == WifiManager.WIFI_STATE_DISABLED || state == WifiManager.WIFI_STATE_UNKNOWN) {
            WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wifiManager != null) {
                wifiManager.setWifiEnabled(true);
            }
        }
    }

    /**
     * Sends every stored log not yet listed under any "log_" preference as one array message, then
     * records their ids under LOG_PREFIX plus the returned token; when an acknowledgement with
     * that token arrives, the receiver deletes those rows and the key, so logs awaiting an
     * acknowledgement are not resent.
     */
    public void uploadLogs(){
        RmDebugger.d("BaseActivity::uploadLogs ==> count " + mDataManager.getDatabaseHelper().count(HhvLog.class));
        List<HhvLog> logs = mDataManager.getDatabaseHelper().findAll(HhvLog.class);
        List<HhvLog> unsentLogs = new ArrayList<>();
        for (HhvLog log : logs) {
            if (!isLogSent(log.getId())) unsentLogs.add(log);
        }

        // With no unsent logs nothing is sent and no preference is written.
        if (unsentLogs.size() > 0) {

            String token = MessageUtil.sendP2PArrayMessage(unsentLogs);

            //storing unique log Ids
            Set<String> logStringIds = new HashSet<>();
            for (HhvLog log : unsentLogs)
                logStringIds.add(log.getId());

            mDataManager.getPreferencesHelper()
                    .setSharedPreferenceStringSet(LOG_PREFIX + token, logStringIds);

            RmDebugger.d("Logs sent. Token is "+LOG_PREFIX + token);
        }
    }

    /**
     * Checks whether the log has already been sent
     * @param logId ID of log
     * @return true if log has been sent to Hhv Hub; false otherwise
     */
    private boolean isLogSent(String logId) {
        // Scans every preference for each log checked, so the cost grows with logs times keys; the
        // match uses contains, so any key holding "log_" anywhere counts as a sent-log record.
        Map<String, ?> allPrefs = mDataManager.getPreferencesHelper().getSharedPrefs().getAll();
        for (String key : allPrefs.keySet()) {
            if (key.contains(LOG_PREFIX)) {
                Set<String> logIds = mDataManager.getPreferencesHelper()
                        .getSharedPreferenceStringSet(key, new HashSet<>());
                if (logIds.contains(logId)) return true;
            }
        }
        return false;
    }

    public BaseActivity getBaseActivity(){
        return this;
    }

    /**
     * Registers through the outer mBaseReceiver field, so that field must hold this instance
     * before register is called, as onResume does; the isRegistered flag makes repeated register
     * and unregister calls harmless.
     */
    public class BaseReceiver extends BroadcastReceiver {

        private boolean isRegistered;

        public void register() {
            if (!isRegistered) {
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("RMDATA_STATUS_UPDATE");
                intentFilter.addAction("RMDATA_CONNECTION_INFO_UPDATED");
                intentFilter.addAction("RMDATA_CONNECTION_CHANGED");
                intentFilter.addAction("RMDATA_CONNECTION_FAILED");
                intentFilter.addAction("RMDATA_PEERS_UPDATED");
                intentFilter.addAction("RMDATA_MESSAGE_SENDING_SUCCESS");
                intentFilter.addAction("RMDATA_MESSAGE_SENDING_FAILED");
                intentFilter.addAction("MESSAGE_RECEIVED");
                intentFilter.addAction("RMDATA_PROTOCOL_ERROR");
                intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
                intentFilter.addAction("HHV_LOG_BROADCAST_ACTION");
                registerReceiver(mBaseReceiver, intentFilter);
                isRegistered = true;
            }
        }

        public void unregister() {
            if (isRegistered) {
                try {
                    unregisterReceiver(mBaseReceiver);
                } catch (IllegalArgumentException e) {
                    // An IllegalArgumentException from the system is only logged, and the flag is
                    // reset anyway.
                    RmLogger.getInstance(getContext()).error(e, "BaseActivity::BaseReceiver ==> Unregister Exception");
                }
                isRegistered = false;
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {

            switch (Objects.requireNonNull(intent.getAction())) {
                case "RMDATA_STATUS_UPDATE":
                    String statusMessage = intent.getStringExtra("RMDATA_CONTENT");
                    RmDebugger.d("BaseReceiver::onReceive::RM_DATA_STATUS_UPDATE ==> " + statusMessage);

                    // The activity handles the status first, then the current fragment gets the
                    // same status string.
                    onRmDataStatusChange(statusMessage);
                    mFragment.onRmDataStatusChange(statusMessage);
                    break;
                case "RMDATA_CONNECTION_INFO_UPDATED":
                    // The updated info is read from RmData, not from the intent extras.
                    ConnectionInfo info = RmData.instance().getConnectionInfo();
                    RmDebugger.d("BaseReceiver::onReceive::CONNECTION_INFO_UPDATED ==> Name: "
                            +info.getDeviceName()
                            +", Address: "+info.getDeviceAddress());
                    mThisDevice = info;
                    mFragment.onRmDataConnectionInfoUpdate(info);
                    break;
                case "RMDATA_CONNECTION_CHANGED":
                    boolean isConnected = intent.getBooleanExtra("RMDATA_CONTENT", false);
                    RmDebugger.d("BaseReceiver::onReceive::CONNECTION_CHANGED ==> " + isConnected);
                    // On connection a message still waiting for an acknowledgement is sent again;
                    // on loss with a paired device, scanning restarts to find it.
                    if (isConnected) {
                        hideScanningBar();
                        //send pending message
                        if (MessageUtil.getPendingMessage() != null)
                            MessageUtil.resendPendingMessage();
                    } else if (RmData.instance().getPairedDevice() != null) {
                        showScanningBar();
                        RmData.instance().scan();
                    }
                    updateConnectionIndicator(isConnected);
                    mFragment.onRmDataConnectionChange(isConnected);
                    break;
                case "RMDATA_CONNECTION_FAILED":
                    RmDebugger.d("BaseReceiver::onReceive::CONNECTION_FAILED");
                    // WiFi is turned off to reset it, the indicator shows disconnected, and
                    // scanning restarts at once.
                    wifiReset();
                    updateConnectionIndicator(false);
                    showScanningBar();
                    RmData.instance().scan();
                    break;
                case "RMDATA_MESSAGE_SENDING_SUCCESS":
                    RmDebugger.d("BaseReceiver::onReceive::MESSAGE_SENT");
                    break;
                case "RMDATA_MESSAGE_SENDING_FAILED":
                    // callback to fragment
                    mFragment.onRmDataMessageSendFailure();
                    break;
                case "MESSAGE_RECEIVED":
                    String msg = intent.getStringExtra("RMDATA_CONTENT");
                    RmDebugger.d("BaseReceiver::onReceive::MESSAGE_RECEIVED ==> " + msg);

                    hideScanningBar();

                    //Data Payload Listener
                    try {
                        //fields must have a mapping and must be non-final
                        Message message = GsonProvider.getGson().fromJson(msg, Message.class);
                        // A missing version also fails this check, since equals on the literal
                        // returns false for null.
                        String payModelsVersion = message.getVersionName();

                        // Any version other than "1.5.2" is answered with an error message
                        // carrying the incoming token, logged, and shown in a toast; the break
                        // leaves the switch, so nothing else in the message is processed.
                        if (!"1.5.2".equals(payModelsVersion)) {
                            ErrorMessage errorMsg = new ErrorMessage("Incompatible version of the models : "
                                    + payModelsVersion + "\nExpected version 1.5.2",
                                    null, new DateTime().toString());
                            MessageUtil.sendP2PErrorMessage(errorMsg, message.getToken());
                            RmLogger.getInstance(getContext())
                                    .error("Pay Models Version Error.",errorMsg.message);
                            RmToastUtil.getCustomToast(getBaseActivity(), errorMsg.message, 10)
                                    .show();
                            break;
                        }

                        // Message types are checked in order; only when none of them matches is
                        // the data type examined.
                        if (message.getMessageType().equals("MESSAGE_TYPE_ENCRYPTION_KEY")) {
                            RmDebugger.d("BaseReceiver::onReceive::MESSAGE_RECEIVED ==> ENCRYPTION KEY RECEIVED");
                            mDataManager.getPreferencesHelper().setSharedPreferenceString
                                    (ENCRYPTION_KEY_PREFS_KEY, message.getData());

                        } else if (message.getMessageType().equals("MESSAGE_TYPE_ACKNOWLEDGEMENT")) {
                            RmDebugger.d("BaseReceiver::onReceive::MESSAGE_RECEIVED ==> ACK RECEIVED Token: "
                                    + message.getToken());

                            // An acknowledgement carrying the DISCONNECT_MESSAGE token answers the
                            // disconnect acknowledgement this device sends below, so the link is
                            // then closed.
                            if (message.getToken().equals("DISCONNECT_MESSAGE"))
                                RmData.instance().disconnect();
                            else {
                                // The pending message is dropped only when the acknowledgement's
                                // token matches it; an unrelated acknowledgement leaves it queued
                                // for resend.
                                Message pending = MessageUtil.getPendingMessage();
                                if (pending != null && pending.getToken().equals(message.getToken()))
                                    MessageUtil.setPendingMessage(null);

                                // A token stored as a preference key holds the trip ids sent under
                                // it; each acknowledged trip is cleared from the database, so an
                                // id set {"3","4"} removes trips 3 and 4, and a non-numeric id
                                // throws NumberFormatException after earlier trips are already
                                // cleared.
                                if (mDataManager.getPreferencesHelper().contains(message.getToken())) {

                                    //retrieve set of tripids, clear each trip from db and clear the token from Prefs
                                    Set<String> tripIdSet = mDataManager.getPreferencesHelper()
                                            .getSharedPreferenceStringSet(message.getToken(), new HashSet<>());
                                    for (String tripId : tripIdSet) {
                                        clearTripFromDb(Integer.parseInt(tripId));
                                    }
                                    // The key is deleted before the fragment callback, so a
                                    // repeated acknowledgement with the same token finds nothing
                                    // to clear.
                                    mDataManager.getPreferencesHelper().delSharedPreference(message.getToken());

                                    //invoke mFragment callback, used to update UI when ACK is received
                                    mFragment.onRmDataAckReceived(message.getToken());
                                }
                                //retrieve set of logIds and delete data from database
                                if (mDataManager.getPreferencesHelper()
                                        .contains(LOG_PREFIX + message.getToken())) {

                                    Set<String> logIds = mDataManager.getPreferencesHelper()
                                            .getSharedPreferenceStringSet(LOG_PREFIX + message.getToken(), new HashSet<>());
                                    for (String id : logIds) {
                                        mDataManager.getDatabaseHelper()
                                                .deleteObject(HhvLog.class, LOG_ID_COLUMN, id);
                                    }

                                    //delete token once data is removed from database
                                    mDataManager.getPreferencesHelper().delSharedPreference(LOG_PREFIX + message.getToken());
                                }
                            }

                        } else if (message.getMessageType().equals("MESSAGE_TYPE_PING")) {
                            RmDebugger.d("BaseReceiver::onReceive::MESSAGE_RECEIVED ==> PING RECEIVED");
                            // initialise the peer connection with Hhv hub
                            PingMsg pingMsg = GsonProvider.getGson()
                                    .fromJson(message.getData(), new TypeToken<PingMsg>() {}.getType());
                            ConnectionInfo connectedPeer = new ConnectionInfo();
                            connectedPeer.setDeviceName(pingMsg.getDeviceName());
                            connectedPeer.setDeviceAddress(pingMsg.getDeviceAddress());
                            mConnectedPeer = connectedPeer;

                            // Connected state is shown only after mConnectedPeer is set, so the
                            // indicator has a name to display.
                            updateConnectionIndicator(true);

                            //reply to the ping with your own device name
                            ConnectionInfo deviceInfo = RmData.instance().getConnectionInfo();
                            MessageUtil.sendPing(new PingMsg(deviceInfo.getDeviceName(), deviceInfo.getDeviceAddress()));

                            // invoke the callback in the fragments to get access
                            // to the peer data for this device
                            mFragment.onRmDataPeerUpdate();

                        } else if(message.getMessageType().equals("MESSAGE_TYPE_NO_SHOW")){
                            RmDebugger.d("BaseReceiver::onReceive::MESSAGE_RECEIVED ==> NO SHOW RECEIVED");

                            // The data must be a trip id; a non-numeric value throws
                            // NumberFormatException, which the catch below answers with an error
                            // message.
                            Integer tripId = Integer.valueOf(message.getData());
                            // delete the trip and corresponding transaction, payment result from the database
                            clearTripFromDb(tripId);

                            // The acknowledgement uses the message type, not the incoming token,
                            // as its token.
                            MessageUtil.sendAckMessage("MESSAGE_TYPE_NO_SHOW");

                            mFragment.onRmDataNoShowReceived();

                        } else if(message.getMessageType().equals("MESSAGE_TYPE_DISCONNECT")) {
                            RmDebugger.d("BaseReceiver::onReceive::MESSAGE_RECEIVED ==> DISCONNECT RECEIVED");

                            // reply with an ACK message
                            MessageUtil.sendAckMessage("DISCONNECT_MESSAGE");

                            // invoke callback in fragments
                            mFragment.onRmDataDisconnectReceived();

                            //finish communication with Hhv Hub
                            RmData.instance().unpair();
                            RmData.instance().disconnect();

                        } else if(message.getMessageType().equals("MESSAGE_TYPE_CANCELLED")){
                            RmDebugger.d("BaseReceiver::onReceive::MESSAGE_RECEIVED ==> CANCEL RECEIVED");

                            // The rider count is taken before clearDb empties the table; with 3
                            // riders stored the landing screen receives 3 under
                            // PAYMENT_CANCELLED_KEY.
                            int paidTrips = mDataManager.getDatabaseHelper().findAll(Rider.class).size();
                            clearDb();
                            // go to landing screen, passing total  number of paidTrips via the bundle
                            Bundle bundle = new Bundle();
                            bundle.putInt("PAYMENT_CANCELLED_KEY",paidTrips);
                            bundle.putString("LANDING_VIEW_STATE_KEY", "CONNECTED");
                            loadFragment(LANDING, NOT_ADD_FRAG_BACKSTACK,bundle);

                        } else if (message.getMessageType().equals("MESSAGE_TYPE_ERROR")){
                            // The error text sent by the peer is logged as is before the fragment
                            // is told.
                            RmLogger.getInstance(getContext()).error(message.getData());

                            mFragment.onRmDataErrorReceived();

                        // Otherwise check data type to process the message
                        } else if (message.getDataType().equals("DATA_TYPE_RIDER_ARRAY")) {

                            // The rider list arrives as a JSON array inside the message's data
                            // string.
                            List<Rider> riderList = GsonProvider.getGson().fromJson(message.getData(), new TypeToken<ArrayList<Rider>>() {}.getType());
                            boolean newPairing = true;
                            List<Rider> riders = mDataManager.getDatabaseHelper().findAll(Rider.class);
                            List<Number> tripIdList = new ArrayList<>();
                            // A batch is a new pairing only if none of its trip ids is already
                            // stored: with {10, 11} stored, incoming {11, 12} keeps the data,
                            // while incoming {20} clears it; an empty batch also counts as new and
                            // wipes the tables.
                            if(riders != null) {
                                for (Rider rider : riders) {
                                    tripIdList.add(rider.tripId);
                                }
                            }
                            //it is a new pairing only if none of the incoming tripIds are present in the existing tripIds
                            for(Rider rider : riderList) {
                                if(tripIdList.contains(rider.tripId))
                                    newPairing = false;
                            }
                            if(newPairing) {
                                //new pairing so clear db
                                clearDb();
                            }

                            // Each trip's old rows are removed, then a transaction and a pending
                            // payment result are created for it.
                            for (Rider rider : riderList) {
                                //deleting any existing records for the same tripId.
                                clearTripFromDb(rider.tripId);

                                //creating a transaction record, one per trip
                                HhvTransaction transaction = new HhvTransaction();
                                transaction.tripId = rider.tripId;
                                transaction.date = rider.tripDate;
                                // A rider without a smart card gets an empty card number rather
                                // than null.
                                transaction.cardNumber = (rider.smartCard != null? rider.smartCard.getId():"");

                                //Creating payment result, one for each transaction
                                HhvPaymentResult paymentResult = new HhvPaymentResult(rider.tripId);
                                paymentResult.setPaymentStatus("PAYMENT_PENDING");
                                paymentResult.setHhvTransaction(transaction);
                                //Saving payment result
                                mDataManager.getDatabaseHelper().saveOrUpdate(paymentResult);
                            }
                            // Riders are saved only after the loop, because clearTripFromDb
                            // deletes rider rows by trip id and would remove any saved earlier.
                            mDataManager.getDatabaseHelper().saveOrUpdate(riderList);

                            // The first child of the content view is used as the snackbar parent,
                            // so the message does not depend on which fragment is showing.
                            ViewGroup viewGroup = ((ViewGroup)((ViewGroup)findViewById(android.R.id.content)).getChildAt(0));
                            int numberOfTrips = riderList.size();
                            // Three riders give the plural text with 3; one rider, or an empty
                            // batch, gives the singular text.
                            String snackText = numberOfTrips > 1?
                                    getString(R.string.snack_got_trips, numberOfTrips) :
                                    getString(R.string.snack_got_trip);
                            SnackBars.centerSnackbar(viewGroup, snackText);
                            // Acknowledges with the incoming token so the sender can match and
                            // drop its pending message.
                            MessageUtil.sendAckMessage(message.getToken());

                            // invoke the callback in the fragment
                            if (mFragment.getTag() != null
                                    && (mFragment.getTag().equals(LANDING)
                                    || mFragment.getTag().equals(GROUP_PICKUP)))
                                mFragment.onRmDataRidersReceived();
                            else {
                                // go to landing screen
                                Bundle bundle = new Bundle();
                                bundle.putString("LANDING_VIEW_STATE_KEY", "CONNECTED");
                                loadFragment(LANDING,NOT_ADD_FRAG_BACKSTACK, bundle);
                            }
                        }

                    } catch (JsonSyntaxException | NumberFormatException e) {
                        // The token is null because the message may not have parsed; other
                        // exceptions, such as a NullPointerException from a message without a
                        // type, are not caught here.
                        ErrorMessage errorMsg = new ErrorMessage("Bad message format",
                                GsonProvider.getGson().toJson(e.getStackTrace()), new DateTime().toString());
                        MessageUtil.sendP2PErrorMessage(errorMsg, null);
                        RmLogger.getInstance(getContext()).error(e,errorMsg.message);
                    }
                    break;
                case "RMDATA_PROTOCOL_ERROR":
                    RmDebugger.d("BaseReceiver::onReceive::PROTOCOL_ERROR");
                    // WiFi is turned off so that the WiFi checks turn it back on.
                    wifiReset();
                    break;
                case WifiManager.WIFI_STATE_CHANGED_ACTION:
                    // A missing extra defaults to the unknown state, which wifiStateChange treats
                    // as off and re-enables.
                    int state = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN);
                    RmDebugger.d("BaseReceiver::onReceive::WIFI_STATE_CHANGED_ACTION ==> state is " + state);
                    wifiStateChange(state);

                    // the wifi manager may have crashed and been reset, so just connect RmData again.
                    if(state == WifiManager.WIFI_STATE_ENABLED) {
                        onRmDataStatusChange(RmData.instance().getStatus());
                    }
                    break;
                case "HHV_LOG_BROADCAST_ACTION":
                    // upload log when log is written to database
                    RmDebugger.d("BaseReceiver::onReceive::HHV_LOG_BROADCAST_ACTION");
                    // Logs are uploaded only while connected; otherwise they wait until the
                    // CONNECTED status triggers uploadLogs.
                    if (RmData.instance().getStatus().equals("CONNECTED")) {
                        uploadLogs();
                    }
                    break;
            }
        }
    }
}
