/*
 * Stand-in for com.quatelin.data's RmData: the Wi-Fi P2P link to the tablet hub. The radio is a
 * device, so the link is played here: a scan finds the paired peer whenever Wi-Fi is on, and
 * every event reaches the app as a broadcast with the extra RMDATA_CONTENT (this device's details
 * sticky, as Android's own is).
 */
package com.quatelin.data.controller;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.quatelin.data.model.ConnectionInfo;

public class RmData {

    private static final String CONTENT = "RMDATA_CONTENT";
    private static final String INITIALISED = "INITIALISED";
    private static final String CONNECTED = "CONNECTED";
    // A scan that finds no peer gives up after this long, as a radio's discovery does.
    private static final long SCAN_TIMEOUT_MS = 10_000L;

    private static RmData sInstance;

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final ConnectionInfo mThisDevice;
    private ConnectionInfo mPairedDevice;
    private String mStatus;

    private RmData(Context context) {
        mContext = context.getApplicationContext();
        WifiManager wifi = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        mThisDevice = new ConnectionInfo(Build.MODEL, wifi.getConnectionInfo().getMacAddress(), null);
    }

    /** Starts the link afresh; the stand-in has one transport, whatever the mode. */
    public static void init(Context context, String mode) {
        sInstance = new RmData(context);
        sInstance.setStatus(INITIALISED);
        // Sticky, as Android's "this device changed" broadcast is: a receiver registered later gets it.
        sInstance.mContext.sendStickyBroadcast(new Intent("RMDATA_CONNECTION_INFO_UPDATED"));
    }

    public static RmData instance() {
        return sInstance;
    }

    public String getStatus() {
        return mStatus;
    }

    public ConnectionInfo getConnectionInfo() {
        return mThisDevice;
    }

    public void pair(ConnectionInfo device) {
        mPairedDevice = device;
    }

    public void unpair() {
        mPairedDevice = null;
    }

    public ConnectionInfo getPairedDevice() {
        return mPairedDevice;
    }

    /**
     * Looks for the paired peer: it is in range whenever Wi-Fi is on, so it is found as soon as
     * the caller's work is done (as a radio answers later, never within scan()) or, if Wi-Fi comes
     * on meanwhile, when the scan ends; otherwise the scan fails then if a tablet is still paired.
     */
    public void scan() {
        mHandler.removeCallbacksAndMessages(null);
        mHandler.post(() -> {
            if (!CONNECTED.equals(mStatus) && !findPeer()) {
                mHandler.postDelayed(() -> {
                    // Only a link to a paired tablet can fail; with none paired there is nothing to report.
                    if (!findPeer() && mPairedDevice != null) {
                        mContext.sendBroadcast(new Intent("RMDATA_CONNECTION_FAILED"));
                    }
                }, SCAN_TIMEOUT_MS);
            }
        });
    }

    public void stopScan() {
        mHandler.removeCallbacksAndMessages(null);
    }

    public void disconnect() {
        if (CONNECTED.equals(mStatus)) {
            mContext.sendBroadcast(new Intent("RMDATA_CONNECTION_CHANGED").putExtra(CONTENT, false));
            setStatus(INITIALISED);
        }
    }

    /** The hub's side reads what was sent from the success broadcast's RMDATA_CONTENT. */
    public void send(String json) {
        String action = CONNECTED.equals(mStatus) ? "RMDATA_MESSAGE_SENDING_SUCCESS" : "RMDATA_MESSAGE_SENDING_FAILED";
        mContext.sendBroadcast(new Intent(action).putExtra(CONTENT, json));
    }

    private boolean findPeer() {
        WifiManager wifi = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        if (mPairedDevice == null || !wifi.isWifiEnabled()) {
            return false;
        }
        mContext.sendBroadcast(new Intent("RMDATA_CONNECTION_CHANGED").putExtra(CONTENT, true));
        setStatus(CONNECTED);
        return true;
    }

    private void setStatus(String status) {
        mStatus = status;
        mContext.sendBroadcast(new Intent("RMDATA_STATUS_UPDATE").putExtra(CONTENT, status));
    }
}
