/*
 * Stand-in for Crashlytics: the crash reporting kit, which sends nothing here.
 */
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
}
