/*
 * Shows a camera QR reader. When a code parses as a WifiP2pQrSchema, it pairs with the device
 * described, saves that device as JSON in shared preferences, and starts a scan behind a progress
 * dialog. The reader sits in a ViewStub that is inflated only once camera permission is held,
 * either in onCreateView or in the permission callback. Until then qrCodeReaderView stays null,
 * which is why every lifecycle method checks it. onRmDataConnectionChange ends the scan and opens
 * the landing fragment once connected; while disconnected it keeps scanning.
 */
package com.quatelin.hhv.ui.qrscan;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import butterknife.BindView;

import com.dlazaro66.qrcodereaderview.QRCodeReaderView;
import com.quatelin.data.controller.RmData;
import com.quatelin.data.model.ConnectionInfo;
import com.quatelin.debugger.RmDebugger;
import com.quatelin.dialogs.dialog.RmDialogController;
import com.quatelin.hhv.R;
import com.quatelin.hhv.data.DataManager;
import com.quatelin.hhv.ui.base.BaseActivity;
import com.quatelin.hhv.ui.base.BaseFragment;
import com.quatelin.paymodels.GsonProvider;
import com.quatelin.qrcode.schema.WifiP2pQrSchema;

import javax.inject.Inject;

public class QrScanFragment extends BaseFragment implements QrScanView, ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * Matched in onRequestPermissionsResult to tell that the result belongs to the camera request.
     */
    private static final int RC_PERMISSION = 0;

    private View mView;

    @Inject
    DataManager mDataManager;

    @Inject
    QrScanPresenter mQrScanPresenter;

    /**
     * Connection details from the last accepted QR code; cleared each time the view is created.
     */
    private ConnectionInfo mDetectedDevice;

    @BindView(R.id.main_layout) ViewGroup mainLayout;
    /**
     * Null until inflateDecoderViewStub runs, and that only happens once camera permission is
     * held.
     */
    public QRCodeReaderView qrCodeReaderView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection must come first so that mQrScanPresenter is set before attachView is called on
        // it.
        activityComponent().inject(this);
        mQrScanPresenter.attachView(this);

        getBase().hideToolbar();
        getBase().lockNavDrawer();

        mView = inflater.inflate(R.layout.content_decoder, container, false);

        // On API 23 and up, a missing camera grant asks the user. The answer arrives later in
        // onRequestPermissionsResult, so on a first launch the check below fails and the stub
        // waits for that callback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (getBase().getApplicationContext().checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, RC_PERMISSION);
            }
        }

        // If permission is already held, the reader is set up right away and no request was made.
        // The stub is therefore inflated here or in the callback, not both.
        if (ActivityCompat.checkSelfPermission(getBase().getApplicationContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED){
            inflateDecoderViewStub(mView);
        }

        mDetectedDevice = null;

        return mView;
    }

    /**
     * Must run once per inflated view: after inflate the stub leaves the hierarchy, and a second
     * findViewById for it returns null.
     */
    private void inflateDecoderViewStub(View view) {

        ViewStub stub = view.findViewById(R.id.decoder_stub);
        stub.inflate();
        qrCodeReaderView = view.findViewById(R.id.qrdecoderview);

        // Autofocus is retriggered every 2000 ms.
        qrCodeReaderView.setAutofocusInterval(2000L);

        // Runs for each decoded code; text is the decoded string, and the point array passed with
        // it is not used here.
        qrCodeReaderView.setOnQRCodeReadListener((text, points) -> {
            if (qrCodeReaderView != null) {
                // stop the camera so further reads don't keep firing events
                qrCodeReaderView.stopCamera();

            }

            // This blank instance only serves to call parseSchema, whose result replaces it; null
            // means the text did not fit the schema.
            WifiP2pQrSchema schema = new WifiP2pQrSchema();

            schema = (WifiP2pQrSchema) schema.parseSchema(text);
            // Any other QR code holds no connection details: the camera reads on.
            if (schema == null) {
                qrCodeReaderView.startCamera();
                return;
            }

            // Built from the group owner name, address and passphrase, in that order; the same
            // object is paired and then saved.
            mDetectedDevice = new ConnectionInfo(schema.getGroupOwnerName(), schema.getGroupOwnerAddress(), schema.getPassphrase());

            // received the connection info, so pair it.
            RmData.instance().pair(mDetectedDevice);
            // store the paired device locally.
            String pairedJsonString = GsonProvider.getGson().toJson(mDetectedDevice);
            mDataManager.getPreferencesHelper().setSharedPreferenceString("PAIRED_DEVICE_KEY", pairedJsonString);

            // The scanning bar and the progress dialog stay up until onRmDataConnectionChange
            // reports a connection and dismisses both.
            getBase().showScanningBar();
            RmData.instance().scan(); // start scanning
            RmDialogController.getInstance().build(getContext(), "RMDIALOG_PROGRESS_HEADER").setProgressText(getString(R.string.dialog_scan_progress));
            RmDialogController.getDialog().show();
        });

        // The back camera is chosen before startCamera, so capture begins on it.
        qrCodeReaderView.setBackCamera();

        if (qrCodeReaderView != null) {
            qrCodeReaderView.startCamera();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case RC_PERMISSION: { // If request is cancelled, the result arrays are empty.
                // Only a single granted result sets up the reader. A denial or an empty result
                // leaves the screen with no camera view, and the request is not repeated.
                if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    inflateDecoderViewStub(mView);
                }
                return;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (qrCodeReaderView != null) {
            qrCodeReaderView.stopCamera();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (qrCodeReaderView != null) {
            qrCodeReaderView.startCamera();
            // force the reader view to redraw after resuming
            qrCodeReaderView.setVisibility(View.GONE);
            qrCodeReaderView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The dialog is dismissed and the presenter detached on every stop; attachView runs only
        // in onCreateView.
        RmDialogController.getInstance().dismissDialog();
        mQrScanPresenter.detachView();
        if (qrCodeReaderView != null) {
            qrCodeReaderView.stopCamera();
        }
    }

    @Override
    public String tag() {
        return "QR_SCAN";
    }

    @Override
    public void onRmDataConnectionChange(boolean connectionState) {

        RmDebugger.d("QrScanFragment::onRmDataConnectionChange" +  " connected ==> " + connectionState);

        // On connect, the bundle tells the landing screen CONNECTED. The dialog and scanning bar
        // are hidden and the scan stopped before LANDING is added to the back stack.
        if (connectionState){
            Bundle bundle = new Bundle();
            bundle.putString("LANDING_VIEW_STATE_KEY", "CONNECTED");
            // dismiss progress dialog
            RmDialogController.getInstance().dismissDialog();
            getBase().hideScanningBar();
            // stop any pending scanning
            RmData.instance().stopScan();
            getBase().loadFragment("LANDING", BaseActivity.ADD_FRAG_BACKSTACK, bundle);
        } else {
            // keep scanning while disconnected
            getBase().showScanningBar();
            RmData.instance().scan(); // start scanning
        }
    }
}
