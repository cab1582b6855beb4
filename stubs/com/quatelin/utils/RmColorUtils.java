/*
 * Stand-in for com.quatelin.utils' RmColorUtils: tints a drawable resource with a colour
 * resource. The drawable is not mutated, so the tint goes to the state its uses share.
 */
package com.quatelin.utils;

import android.content.res.Resources;

public class RmColorUtils {

    public static void setDrawableTint(Resources resources, int drawableId, int colorId) {
        resources.getDrawable(drawableId, null).setTint(resources.getColor(colorId, null));
    }
}
