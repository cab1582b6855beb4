/*
 * Stand-in for zaltevan's CardNfcUtils: turns NfcAdapter's foreground dispatch of ISO-DEP cards
 * to the activity on and off, so a tapped card arrives through its onNewIntent.
 */
package com.zaltevan.creditCardNfcReader.utils;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NfcAdapter;
import android.nfc.tech.IsoDep;

public class CardNfcUtils {

    private final Activity mActivity;

    public CardNfcUtils(Activity activity) {
        mActivity = activity;
    }

    public void enableDispatch() {
        Intent intent = new Intent(mActivity, mActivity.getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // mutable: the system adds the tag to it
        PendingIntent pendingIntent = PendingIntent.getActivity(mActivity, 0, intent, PendingIntent.FLAG_MUTABLE);
        NfcAdapter.getDefaultAdapter(mActivity).enableForegroundDispatch(mActivity, pendingIntent,
                new IntentFilter[]{new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED)},
                new String[][]{{IsoDep.class.getName()}});
    }

    public void disableDispatch() {
        NfcAdapter.getDefaultAdapter(mActivity).disableForegroundDispatch(mActivity);
    }
}
