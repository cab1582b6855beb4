/*
 * Exercises pairing with the hub tablet over Wi-Fi. It covers scanning the tablet's QR code, the
 * camera permission request, reconnecting at start from a saved device, losing the link,
 * forgetting the tablet, and disconnecting from the landing screen. The paired device is kept both
 * in RmData and as ConnectionInfo JSON under the PAIRED_DEVICE_KEY preference, so the tests check
 * both after each step. Link loss is simulated by turning Wi-Fi off and disconnecting. The landing
 * text then depends on whether a payment upload is under way, since the upload text outranks
 * connection messages.
 */
package com.quatelin.hhv.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.PointF;
import android.os.Build;

import com.dlazaro66.qrcodereaderview.QRCodeReaderView;
import com.google.gson.JsonObject;
import com.quatelin.data.controller.RmData;
import com.quatelin.data.model.ConnectionInfo;
import com.quatelin.dialogs.dialog.RmDialogController;
import com.quatelin.hhv.AppTest;
import com.quatelin.hhv.R;
import com.quatelin.paymodels.GsonProvider;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

public class PairingTest extends AppTest {

    private static final String KEY = "PAIRED_DEVICE_KEY";

    @Test
    public void qrCodePairsSavesAndConnects() {
        // Camera permission is granted before start, so the scan screen opens without a permission
        // prompt.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        start();
        click(R.id.button_landing_action);
        assertEquals("QR_SCAN", screen());
        QRCodeReaderView camera = view(R.id.qrdecoderview);
        // The reader's listener is pulled out by reflection, so the test can feed decoded text
        // straight in without a camera frame.
        QRCodeReaderView.OnQRCodeReadListener listener = ReflectionHelpers.getField(camera, "onQRCodeReadListener");
        listener.onQRCodeRead("https://example.com/menu", new PointF[0]); // not the tablet's code
        // Text without the expected key=value lines is ignored: the screen stays the same and
        // nothing is saved.
        assertEquals("QR_SCAN", screen());
        assertNull(RmData.instance().getPairedDevice());
        assertFalse(data().getPreferencesHelper().contains(KEY));
        // A code with groupOwnerName, groupOwnerAddress and passphrase lines pairs at once. The
        // device is saved and set in RmData, and a dialog with a progress indicator shows while
        // connecting.
        listener.onQRCodeRead("groupOwnerName=Hub 7\ngroupOwnerAddress=02:aa:bb:cc:dd:07\npassphrase=pw",
                new PointF[0]);
        assertTrue(RmDialogController.getDialog().isShowing());
        assertTrue(shown(R.id.progress_scanning));
        ConnectionInfo saved = GsonProvider.getGson().fromJson(
                data().getPreferencesHelper().getSharedPreferenceString(KEY, ""), ConnectionInfo.class);
        assertEquals("02:aa:bb:cc:dd:07", saved.getDeviceAddress());
        assertEquals("Hub 7", RmData.instance().getPairedDevice().getDeviceName());
        // Once the connection completes, landing shows the waiting text and the dialog and
        // progress indicator go away.
        idle();
        assertEquals("LANDING", screen());
        assertEquals(app().getString(R.string.msg_waiting_payment_info), text(R.id.text_sub_landing));
        assertFalse(RmDialogController.getDialog().isShowing());
        assertFalse(shown(R.id.progress_scanning));
    }

    @Test
    public void qrScanWithoutCameraPermissionRequestsIt() {
        // location was granted earlier, so the camera request is the only one
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        start();
        click(R.id.button_landing_action);
        // Without camera permission the scan view is not created. The only permission requested is
        // the camera.
        assertNull(view(R.id.qrdecoderview));
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        // Granting the permission and replaying the result brings up the scan view.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertNotNull(view(R.id.qrdecoderview));
    }

    @Test
    public void startWithSavedDeviceReconnects() {
        // A ConnectionInfo saved before start makes the app reconnect to that address at launch,
        // ending in CONNECTED.
        data().getPreferencesHelper().setSharedPreferenceString(KEY,
                GsonProvider.getGson().toJson(new ConnectionInfo("Hub 9", "02:aa:bb:cc:dd:09", "pw")));
        start();
        assertEquals("02:aa:bb:cc:dd:09", RmData.instance().getPairedDevice().getDeviceAddress());
        assertEquals("CONNECTED", RmData.instance().getStatus());
        assertEquals(app().getString(R.string.msg_waiting_payment_info), text(R.id.text_sub_landing));
        assertEquals(app().getString(R.string.label_status_connected), text(R.id.text_paired_device_status));
    }

    @Test
    public void pairedOutOfRangeForgetsTheTablet() {
        data().getPreferencesHelper().setSharedPreferenceString(KEY,
                GsonProvider.getGson().toJson(new ConnectionInfo("Hub 9", "02:aa:bb:cc:dd:09", "pw")));
        start();
        dropLink();
        // The out-of-range header is formatted with the saved device name, Hub 9.
        assertEquals(app().getString(R.string.out_of_range, "Hub 9"), text(R.id.text_header_landing));
        assertEquals(app().getString(R.string.text_return_vehicle), text(R.id.text_sub_landing));
        assertFalse(shown(R.id.button_landing_action));
        // Forgetting clears both the RmData device and the saved preference. Landing returns to
        // the unpaired texts, and the action button shows again.
        click(R.id.text_forget_connection_link);
        assertNull(RmData.instance().getPairedDevice());
        assertFalse(data().getPreferencesHelper().contains(KEY));
        assertEquals(app().getString(R.string.available_as, Build.MODEL), text(R.id.text_header_landing));
        assertEquals(app().getString(R.string.msg_connection_required), text(R.id.text_sub_landing));
        assertTrue(shown(R.id.button_landing_action));
        // Wi-Fi is back; the scan begun at the link loss ends with no tablet paired: no reset
        wifi().setWifiEnabled(true);
        // Sixty one-second steps check that Wi-Fi stays on throughout. The failure message names
        // the second at which it went off.
        for (int second = 0; second < 60; second++) {
            idleFor(1);
            assertTrue("Wi-Fi off at " + second + " s", wifi().isWifiEnabled());
        }
    }

    @Test
    public void connectedIconPingsAndLinkDisconnects() {
        start();
        connect();
        int pings = sent("MESSAGE_TYPE_PING").size();
        // Tapping the icon while connected sends one more ping and shows the forget link.
        click(R.id.image_landing_icon);
        assertEquals(pings + 1, sent("MESSAGE_TYPE_PING").size());
        assertTrue(shown(R.id.text_forget_connection_link));
        // Forgetting while connected sends a disconnect message with the token DISCONNECT_MESSAGE
        // before unpairing.
        click(R.id.text_forget_connection_link);
        List<JsonObject> disconnects = sent("MESSAGE_TYPE_DISCONNECT");
        assertEquals("DISCONNECT_MESSAGE", disconnects.get(0).get("token").getAsString());
        assertNull(RmData.instance().getPairedDevice());
        assertEquals("INITIALISED", RmData.instance().getStatus());
        assertEquals(app().getString(R.string.msg_connection_required), text(R.id.text_sub_landing));
    }

    @Test
    public void uploadingOutranksConnectionChanges() {
        start();
        connect();
        // A zero-fare rider is completed at once, which starts a single-payment upload.
        hub(riders(rider(7, 0)));
        click(R.id.button_payment);
        idleFor(3);
        String uploading = app().getString(R.string.text_upload_payment_single);
        assertEquals(uploading, text(R.id.text_body_landing));
        // Losing the link changes only the sub text; the body keeps the upload text.
        dropLink();
        // The out-of-range text is formatted with the connected device's name, Hub here.
        assertEquals(app().getString(R.string.out_of_range, "Hub"), text(R.id.text_sub_landing));
        assertEquals(uploading, text(R.id.text_body_landing));
        wifi().setWifiEnabled(true);
        // Once Wi-Fi is back, a scan reconnects. The sub text becomes connected_to_tablet with an
        // empty name, while the body still reads uploading.
        RmData.instance().scan();
        idle();
        assertEquals(app().getString(R.string.connected_to_tablet, ""), text(R.id.text_sub_landing));
        assertEquals(uploading, text(R.id.text_body_landing));
    }

    /** The tablet goes out of range: no Wi-Fi peer, and the link drops. */
    private void dropLink() {
        wifi().setWifiEnabled(false);
        RmData.instance().disconnect();
        // Lets the disconnect reach the landing screen before the caller asserts on it.
        idle();
    }
}
