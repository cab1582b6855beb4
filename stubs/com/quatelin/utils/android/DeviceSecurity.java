/*
 * Stand-in for com.quatelin.utils' DeviceSecurity: whether the device has a secure lock screen,
 * as the key guard answers.
 */
package com.quatelin.utils.android;

import android.app.KeyguardManager;
import android.content.Context;

public class DeviceSecurity {

    public static boolean doesDeviceHaveSecuritySetup(Context context) {
        return ((KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE)).isKeyguardSecure();
    }
}
