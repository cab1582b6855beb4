/*
 * Stand-in for com.quatelin.utils' PermissionsUtils: asks for the location permissions (which
 * Wi-Fi P2P discovery needs) that the app does not hold yet.
 */
package com.quatelin.utils.security;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public class PermissionsUtils {

    private static final int REQUEST_LOCATION = 1;

    public static void checkAndRequestLocationPermissions(Activity activity) {
        List<String> missing = new ArrayList<>();
        for (String permission : new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            activity.requestPermissions(missing.toArray(new String[0]), REQUEST_LOCATION);
        }
    }
}
