package com.quatelin.hhv.ui.landing;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatelin.data.controller.RmData;
import com.quatelin.data.model.ConnectionInfo;
import com.quatelin.debugger.RmDebugger;
import com.quatelin.dialogs.dialog.RmDialogController;
import com.quatelin.hhv.R;
import com.quatelin.hhv.data.DataManager;
import com.quatelin.hhv.ui.base.BaseActivity;
import com.quatelin.hhv.ui.base.BaseFragment;
import com.quatelin.hhv.utils.MessageUtil;
import com.quatelin.hhv.utils.SnackBars;
import com.quatelin.paymodels.GsonProvider;
import com.quatelin.paymodels.models.PingMsg;
import com.quatelin.paymodels.models.hhv.HhvPaymentResult;
import com.quatelin.paymodels.models.hhv.Rider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

/**
 * <p> Landing screen of the HHV.
 * Fragment is responsible for the following:
 * - Showing the pairing and connection state with the tablet device
 * - Launching the QR scanner and forgetting a paired tablet device
 * - Uploading payment results and redirecting into the payment workflow
 */
public class LandingFragment extends BaseFragment implements LandingView {


    /* Constants ********************************************************************************/

    public static final String AVAILABLE = "AVAILABLE";

    /**
     * These five strings are the keys of mUiCommands and the only values mCurrentState takes. A
     * VIEW_STATE_KEY argument must be one of them, since any other string has no command in the
     * map.
     */
    public static final String PAIRED = "PAIRED";

    public static final String CONNECTED = "CONNECTED";

    public static final String UPLOADING_PAYMENTS = "UPLOADING_PAYMENTS";

    public static final String UPLOADED_PAYMENTS = "UPLOADED_PAYMENTS";

    /**
     * Milliseconds for Handler.postDelayed: the "uploaded" message stays for 2.5 seconds before
     * the redirect.
     */
    private static final Long UPLOADED_REDIRECT_DELAY = 2500L;

    /**
     * Bundle key holding the UI state to show, so after communication with the tablet
     * drops, we can determine app state upon resume.
     */
    public static final String VIEW_STATE_KEY = "LANDING_VIEW_STATE_KEY";

    /**
     * Boolean argument; only true shows the rider retrieval snackbar.
     */
    public static final String RIDER_RETRIEVAL_ERROR_KEY = "RIDER_RETRIEVAL_ERROR_KEY";

    /**
     * Int argument giving the number of cancelled payments. For example, 3 shows the plural
     * message with 3, and 1 or 0 shows the single message.
     */
    public static final String PAYMENT_CANCELLED_KEY = "PAYMENT_CANCELLED_KEY";

    /**
     * Integer trip id lists. Their sizes are added for the payment total, and a single
     * action-required id becomes CURRENT_TRIP_KEY for the payment screen.
     */
    public static final String PAYMENTS_COMPLETE_KEY = "PAYMENTS_COMPLETE_KEY";

    public static final String ACTION_REQUIRED_KEY = "ACTION_REQUIRED_KEY";

    /**
     * Shared preference key for the last paired tablet, stored as ConnectionInfo JSON. Forgetting
     * a paired tablet deletes it.
     */
    public static final String PAIRED_DEVICE_KEY = "PAIRED_DEVICE_KEY";


    /* View references **************************************************************************/

    /** Injected View references. */
    @BindView(R.id.image_landing_icon) ImageView mIcon;
    @BindView(R.id.text_header_landing) TextView mHeaderMsg;
    @BindView(R.id.text_sub_landing) TextView mSubMsg;
    @BindView(R.id.button_landing_action) Button mActionButton;
    @BindView(R.id.text_body_landing) TextView mBodyMsg;
    @BindView(R.id.layout_forget_connection) RelativeLayout mForgetConnection;


    /* Injected Dependencies ********************************************************************/

    /** Provides access to preferences and the database. */
    @Inject DataManager mDataManager;

    /** Used to manage communication logic between LandingFragment and DataManager. */
    @Inject LandingPresenter mLandingPresenter;


    /* UI logic flags ***************************************************************************/

    /** Manages callbacks from RmData and invokes UI update methods. No logic should exist here. */
    private Map<String, Runnable> mUiCommands = new HashMap<>();

    /**
     * Current state of the UI.
     * Read {@link LandingFragment#VIEW_STATE_KEY} comment for further details.
     */
    String mCurrentState;


    /* onCreate ********************************************************************************/

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection must run here, before onCreateView reads mDataManager and mLandingPresenter.
        super.onCreate(savedInstanceState);

        // Injects the fragment
        activityComponent().inject(this);
    }


    /* Fragment callbacks ***********************************************************************/

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //attach view, handle nav drawer and toolbar
        mLandingPresenter.attachView(this);
        getBase().hideToolbar();
        getBase().lockNavDrawer();
        final View view = inflater.inflate(R.layout.fragment_landing, container, false);
        ButterKnife.bind(this, view);
        getBase().setStatusBarColor(R.color.color_bg_gradient_end, R.color.color_bg_gradient_end,
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        //bundle to get arguments/extras
        Bundle tempBundle;

        // Maps out all possible UI states according to converted data from the tablet device.
        mUiCommands.put(AVAILABLE, () -> showAvailableUi());

        mUiCommands.put(PAIRED, () -> showPairedUi());

        mUiCommands.put(CONNECTED, () -> showConnectedUi());

        mUiCommands.put(UPLOADING_PAYMENTS, () -> showUploadingUi());

        mUiCommands.put(UPLOADED_PAYMENTS, () -> showUploadedUi());

        // Checks for the state key. Should always be defined. If not then something is smelly!
        if (getArguments() != null)
            tempBundle = getArguments();
        else
            tempBundle = new Bundle();

        // Running a state command sets mCurrentState. The checks below dereference it, so this
        // must come first.
        if (tempBundle.containsKey(VIEW_STATE_KEY)) {
            mUiCommands.get(tempBundle.getString(VIEW_STATE_KEY)).run();
        } else {
            mUiCommands.get(AVAILABLE).run();
        }

        // Could the riders not be retrieved?
        if (tempBundle.containsKey(RIDER_RETRIEVAL_ERROR_KEY)) {
            if (tempBundle.getBoolean(RIDER_RETRIEVAL_ERROR_KEY))
                SnackBars.centerSnackbar(view, getString(R.string.snack_rider_retrieval_error));
        }

        // Notify about cancelled payments
        if (tempBundle.containsKey(PAYMENT_CANCELLED_KEY)) {
            if (tempBundle.getInt(PAYMENT_CANCELLED_KEY) > 1) {
                SnackBars.centerSnackbar(view, getString(R.string.snack_payment_cancelled_multiple,
                        tempBundle.getInt(PAYMENT_CANCELLED_KEY)));
            } else {
                SnackBars.centerSnackbar(view, getString(R.string.snack_payment_cancelled_single));
            }

            // tempBundle is the arguments object itself when arguments exist, so removing the key
            // stops the snackbar repeating when the view is rebuilt from the same arguments.
            tempBundle.remove(PAYMENT_CANCELLED_KEY);
        }

        //Is there a previously paired tablet device?
        if (mCurrentState.equals(AVAILABLE) && mDataManager.getPreferencesHelper().contains(PAIRED_DEVICE_KEY)) {
            // Only from AVAILABLE: restore the saved tablet from JSON, pair with it, then start
            // scanning for it.
            final String json = mDataManager.getPreferencesHelper().getSharedPreferenceString(PAIRED_DEVICE_KEY, "");
            final ConnectionInfo connectionInfo = GsonProvider.getGson().fromJson(json, ConnectionInfo.class);

            //Pair device and attempt connection
            RmData.instance().pair(connectionInfo);
            getBase().showScanningBar();
            RmData.instance().scan();
        }

        //Are there riders already stored?
        final List<Rider> riders = mDataManager.getDatabaseHelper().findAll(Rider.class);
        RmDebugger.d("RmData Status: " + RmData.instance().getStatus() + " Riders in Realm: " + mDataManager.getDatabaseHelper().findAll(Rider.class).size());

        // Stored riders skip this screen and go into the payment workflow, except while uploading,
        // so the upload screen stays visible.
        if (!mCurrentState.equals(UPLOADING_PAYMENTS) && riders.size() > 0)
            onRmDataRidersReceived();

        return view;
    }

    @Override
    public void onStop() {
        // Presenter is detached here and attached again in onCreateView.
        super.onStop();
        RmDialogController.getInstance().dismissDialog();
        mLandingPresenter.detachView();
    }


    /* RmData Callback implementations **********************************************************/

    @Override
    public void onRmDataConnectionInfoUpdate(ConnectionInfo info) {
        super.onRmDataConnectionInfoUpdate(info);

        //If it was available update its details for an available device.
        if (mCurrentState != null && mCurrentState.equals(AVAILABLE)) {
            // Only the AVAILABLE header shows this device's own name. Other states name the
            // tablet.
            mHeaderMsg.setText(getString(R.string.available_as, info.getDeviceName()));
        }
    }

    @Override
    public void onRmDataConnectionChange(boolean isConnected) {
        // Precedence: uploading, then connected, then paired, then available. The null checks
        // cover callbacks that arrive before onCreateView fills mUiCommands.
        super.onRmDataConnectionChange(isConnected);

        // If we have already started uploading payments then we need to start showing this scene
        // even if connectivity is lost.
        if (mCurrentState != null && mCurrentState.equals(UPLOADING_PAYMENTS)) {
            if (mUiCommands.get(UPLOADING_PAYMENTS) != null)
                mUiCommands.get(UPLOADING_PAYMENTS).run();
        }
        else if (isConnected) {
            if (mUiCommands.get(CONNECTED) != null)
                mUiCommands.get(CONNECTED).run();
        }
        else if (RmData.instance().getPairedDevice() != null) {
            if (mUiCommands.get(PAIRED) != null)
                mUiCommands.get(PAIRED).run();
        }
        else if (mUiCommands.get(AVAILABLE) != null)
            mUiCommands.get(AVAILABLE).run();
    }

    @Override
    public void onRmDataPeerUpdate() {
        // A known peer counts as connected. Paired without a peer restarts scanning so the tablet
        // can be found again.
        super.onRmDataPeerUpdate();

        // If we have already started uploading payments then we need to start showing this scene
        // even if connectivity is lost.
        if (mCurrentState != null && mCurrentState.equals(UPLOADING_PAYMENTS)) {
            if (mUiCommands.get(UPLOADING_PAYMENTS) != null)
                mUiCommands.get(UPLOADING_PAYMENTS).run();
        }
        else if ((getBase() != null) && (getBase().getPeer() != null)) {
            if (mUiCommands.get(CONNECTED) != null)
                mUiCommands.get(CONNECTED).run();
        }
        else if ((getBase() != null) && (RmData.instance().getPairedDevice() != null))
        {
            if (mUiCommands.get(PAIRED) != null)
                mUiCommands.get(PAIRED).run();
           getBase().showScanningBar();
           RmData.instance().scan();
        }
        else if (mUiCommands.get(AVAILABLE) != null)
            mUiCommands.get(AVAILABLE).run();
    }

    @Override
    public void onRmDataRidersReceived() {
        super.onRmDataRidersReceived();
        // Routing by count: 0 reloads this screen with an empty bundle, which shows AVAILABLE and
        // finds no riders, so it does not loop. 1 opens SINGLE_PAYMENT for that rider's trip. More
        // than 1 opens GROUP_PICKUP.
        final int count = mDataManager.getDatabaseHelper().count(Rider.class);
        final Bundle bundle = new Bundle();

        // If there are no riders then we need to return to the scanning state. Otherwise
        // launch us into the workflow.
        if (count == 0) {
            getBase().loadFragment("LANDING", BaseActivity.NOT_ADD_FRAG_BACKSTACK, bundle);
        }
        else if (count == 1)
        {
            bundle.putInt("CURRENT_TRIP_KEY",
                    mDataManager.getDatabaseHelper().findAll(Rider.class).get(0).getTripId());
            getBase().loadFragment("SINGLE_PAYMENT", BaseActivity.NOT_ADD_FRAG_BACKSTACK, bundle);
        }
        else
        {
            getBase().loadFragment("GROUP_PICKUP", BaseActivity.NOT_ADD_FRAG_BACKSTACK, bundle);
        }
    }

    @Override
    public void onRmDataAckReceived(String token) {
        super.onRmDataAckReceived(token);

        // Moves onto next UI state once an ACK has been received.
        if (mCurrentState.equals(UPLOADING_PAYMENTS))
            mUiCommands.get(UPLOADED_PAYMENTS).run();
    }

    @OnClick ({R.id.button_landing_action, R.id.text_forget_connection_link})
    public void buttonClicked() {
        RmDebugger.d("LandingFragment::buttonClicked ==> Current UI State: " + mCurrentState);

        // The same handler serves the action button and the forget link. In the UPLOADING and
        // UPLOADED states a click does nothing.
        switch (mCurrentState)
        {
            /** Launch the QR scanner */
            case AVAILABLE:
                //ensure wifi is enabled and launch if it is.
                WifiManager wifiManager = (WifiManager) getBase().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                // With Wi-Fi off the click does nothing. The scanner goes on the back stack so
                // Back returns here.
                if (wifiManager != null && wifiManager.isWifiEnabled())
                    getBase().loadFragment("QR_SCAN", BaseActivity.ADD_FRAG_BACKSTACK);
                break;

            /** Unpair the device and forget it */
            case PAIRED:
                // Deleting the saved tablet stops onCreateView from pairing with it again
                // automatically.
                RmData.instance().unpair();
                mDataManager.getPreferencesHelper().delSharedPreference(PAIRED_DEVICE_KEY);
                mUiCommands.get(AVAILABLE).run();
                break;

            /** Disconnect and unpair the device */
            case CONNECTED:
                // The tablet is told first, then the local link is dropped and the pairing
                // cleared.
                MessageUtil.sendDisconnect();
                RmData.instance().disconnect();
                RmData.instance().unpair();
                mUiCommands.get(AVAILABLE).run();
                break;
        }
    }


    /* UiCommand Implementations *****************************************************************/

    /**
     * Handles all possible UI updates for the LandingFragment.
     * @param subText Sub-text to be applied.
     * @param bodyText Body-text to be applied.
     */
    private void setViewDetails(String subText, String bodyText){
        // The header is left as it was; callers pass the tablet name line as subText. The action
        // button is shown and then hidden again, so the net effect is that the action button and
        // the forget link are both gone.
        mSubMsg.setText(subText);
        mBodyMsg.setText(bodyText);

        //show view items
        mIcon.setVisibility(View.VISIBLE);
        mHeaderMsg.setVisibility(View.VISIBLE);
        mSubMsg.setVisibility(View.VISIBLE);
        mActionButton.setVisibility(View.VISIBLE);
        mBodyMsg.setVisibility(View.VISIBLE);

        //hide all buttons
        mActionButton.setVisibility(View.GONE);
        mForgetConnection.setVisibility(View.GONE);
    }

    /** Show the HHV as available if not yet matched to a tablet device. */
    private void showAvailableUi() {
        // The state is set before the views, so callbacks during the update see the new state.
        // With an empty device name the header keeps its previous text.
        mCurrentState = AVAILABLE;
        String deviceName = "";

        if(getBase().getDeviceInfo()!=null) {
            deviceName = getBase().getDeviceInfo().getDeviceName();
        }

        if(!deviceName.isEmpty()) {
            mHeaderMsg.setText(getString(R.string.available_as, deviceName));
        }
        mSubMsg.setText(R.string.msg_connection_required);
        mBodyMsg.setText(R.string.msg_connection_required_2);
        mActionButton.setText(R.string.action_scan_qr_code);

        //show view items
        mIcon.setVisibility(View.VISIBLE);
        mHeaderMsg.setVisibility(View.VISIBLE);
        mSubMsg.setVisibility(View.VISIBLE);
        mActionButton.setVisibility(View.VISIBLE);
        mBodyMsg.setVisibility(View.VISIBLE);

        //show the action button, hide the forget connection link
        mActionButton.setVisibility(View.VISIBLE);
        mForgetConnection.setVisibility(View.GONE);
    }

    /** Show the HHV as paired when connection is lost. */
    private void showPairedUi() {
        // Only reached as a fallback when not connected; the header uses the out-of-range text for
        // the paired tablet.
        mCurrentState = PAIRED;
        String deviceName = "";

        final ConnectionInfo connectionInfo = RmData.instance().getPairedDevice();
        if(connectionInfo!=null) {
            deviceName = connectionInfo.getDeviceName();
        }

        if(!deviceName.isEmpty()) {
            mHeaderMsg.setText(getString(R.string.out_of_range, deviceName));
        }
        mSubMsg.setText(R.string.text_return_vehicle);

        //show view items
        mIcon.setVisibility(View.VISIBLE);
        mHeaderMsg.setVisibility(View.VISIBLE);
        mSubMsg.setVisibility(View.VISIBLE);

        //hide body and action button, show the forget connection link
        mBodyMsg.setVisibility(View.GONE);
        mActionButton.setVisibility(View.GONE);
        mForgetConnection.setVisibility(View.VISIBLE);
    }

    /** Show the HHV as connected and waiting for payment information. */
    private void showConnectedUi() {
        mCurrentState = CONNECTED;

        String deviceName = "";
        if(getBase().getPeer()!=null) {
            deviceName = getBase().getPeer().getDeviceName();
        }

        if(!deviceName.isEmpty())
            mHeaderMsg.setText(getString(R.string.connected_to_tablet, deviceName));

        mSubMsg.setText(R.string.msg_waiting_payment_info);

        //show view items
        mIcon.setVisibility(View.VISIBLE);
        mHeaderMsg.setVisibility(View.VISIBLE);
        mSubMsg.setVisibility(View.VISIBLE);
        mActionButton.setVisibility(View.VISIBLE);

        //hide body and action button, show the forget connection link
        mBodyMsg.setVisibility(View.GONE);
        mActionButton.setVisibility(View.GONE);
        mForgetConnection.setVisibility(View.VISIBLE);
    }

    /** Show the HHV as uploading payments through the tablet device. */
    private void showUploadingUi() {
        mCurrentState = UPLOADING_PAYMENTS;

        // Both payment lists must be present in the arguments when entering this state. For
        // example, 2 complete and 1 action required gives a total of 3 and the plural message.
        final Bundle bundle = (getArguments() != null) ? getArguments() : new Bundle();
        final ArrayList<Integer> paymentsComplete = bundle.getIntegerArrayList(PAYMENTS_COMPLETE_KEY);
        final ArrayList<Integer> actionRequired = bundle.getIntegerArrayList(ACTION_REQUIRED_KEY);
        final int totalPayments = paymentsComplete.size() + actionRequired.size();

        RmDebugger.d("LandingFragment::showUploadingUi ==> RmData.instance().getStatus(): " + RmData.instance().getStatus());

        // If connected then update the UI with a connected message. Otherwise out of range.
        if (RmData.instance().getStatus().equals("CONNECTED")) {
            final ConnectionInfo connectionInfo = getBase().getPeer();
            final String deviceName = ((connectionInfo != null) ? connectionInfo.getDeviceName() : "");

            setViewDetails(getString(R.string.connected_to_tablet, deviceName),
                    (totalPayments == 1) ? getString(R.string.text_upload_payment_single) : getString(R.string.text_upload_payment_multiple, totalPayments));

            uploadPayments();
        } else {
            final ConnectionInfo connectionInfo = RmData.instance().getPairedDevice();
            final String deviceName = ((connectionInfo != null) ? connectionInfo.getDeviceName() : "");

            setViewDetails(getString(R.string.out_of_range, deviceName),
                    (totalPayments == 1) ? getString(R.string.text_upload_payment_single) : getString(R.string.text_upload_payment_multiple, totalPayments));
        }
    }

    /** Show the HHV displaying the upload as complete. */
    private void showUploadedUi() {
        // Results left in the database lead to the payment screens after the delay. With none
        // left, the screen returns to CONNECTED.
        mCurrentState = UPLOADED_PAYMENTS;
        final ConnectionInfo connectionInfo = getBase().getPeer();
        final Bundle bundle = (getArguments() != null) ? getArguments() : new Bundle();
        final ArrayList<Integer> paymentsComplete = bundle.getIntegerArrayList(PAYMENTS_COMPLETE_KEY);
        final ArrayList<Integer> actionRequired = bundle.getIntegerArrayList(ACTION_REQUIRED_KEY);
        final int totalPayments = paymentsComplete.size() + actionRequired.size();

        // Update the UI with a connected message. Payments have been uploaded.
        setViewDetails(getString(R.string.connected_to_tablet, (connectionInfo != null) ? connectionInfo.getDeviceName() : ""),
                (totalPayments == 1) ? getString(R.string.text_payment_uploaded_single) : getString(R.string.text_payment_uploaded_multiple, totalPayments));

        // If there was a payment result then we should redirect them to the payment screen. We will send them back to the connected
        // scene otherwise.
        if (mDataManager.getDatabaseHelper().count(HhvPaymentResult.class) > 0)
        {
            // Exactly one action required and no complete payments?
            if ((actionRequired.size() == 1) && (paymentsComplete.size() == 0))
                new Handler().postDelayed(() -> {
                    if (!isAdded()) return;
                    final Bundle b = new Bundle();
                    b.putInt("CURRENT_TRIP_KEY", actionRequired.get(0));
                    getBase().loadFragment("SINGLE_PAYMENT", false, b);
                }, UPLOADED_REDIRECT_DELAY);
            else
                new Handler().postDelayed(() -> {
                    if (!isAdded()) return;
                    getBase().loadFragment("GROUP_PICKUP");
                }, UPLOADED_REDIRECT_DELAY);

        }
        else
        {
            new Handler().postDelayed(() -> {
                if (isAdded()) mUiCommands.get(CONNECTED).run();
            }, UPLOADED_REDIRECT_DELAY);
        }
    }


    /* Helper methods ***************************************************************************/

    /** If there are payment results that have completed then they need to be sent immediately. */
    private void uploadPayments () {
        // Find all payment results and send them to the tablet device.
        final List<HhvPaymentResult> paymentResults = mDataManager.getDatabaseHelper().findAll(HhvPaymentResult.class);
        // Sends every stored result in one message. The returned token becomes the preference key
        // for the trips awaiting acknowledgement.
        final String token = MessageUtil.sendP2PArrayMessage(paymentResults);

        // Keep track of the sent trips so we can track ACKs from the tablet device.
        final Set<String> trips = new HashSet<>();

        // Create a list of tripID which we can use to identify which payment trips we need to
        // keep track of.
        for (HhvPaymentResult paymentResult : paymentResults) {
            // Only PAYMENT_COMPLETE results are tracked. Ids are stored as strings because the
            // preference holds a string set. If no payment is complete, an empty set is stored.
            if (paymentResult.getPaymentStatus().equals("PAYMENT_COMPLETE"))
                trips.add(Integer.toString(paymentResult.getTripId()));
        }

        mDataManager.getPreferencesHelper().setSharedPreferenceStringSet(token, trips);
        RmDebugger.d("Trips sent. Token is " + token);
    }


    @Override
    public String tag() {
        // The same name onRmDataRidersReceived passes to loadFragment to reload this screen.
        return "LANDING";
    }

    @OnClick(R.id.image_landing_icon)
    public void imageClick() {
        // Tapping the icon pings using the current connection's name and address.
        final ConnectionInfo connectionInfo = RmData.instance().getConnectionInfo();
        MessageUtil.sendPing(new PingMsg(connectionInfo.getDeviceName(), connectionInfo.getDeviceAddress()));
    }
}
