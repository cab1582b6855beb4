/*
 * Stand-in for Fabric: the crash service is not reached, so starting its kits sends nothing.
 */
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    public static void with(Context context, Kit... kits) {
    }
}
