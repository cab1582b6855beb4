package com.quatelin.hhv.utils;

import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;

public class PNGColorChange {

    public static Drawable getTintedDrawable(Resources res,@DrawableRes int drawable,@ColorRes int color){
        // mutate() gives this drawable its own state, so other uses of the icon keep their colour.
        Drawable drawableIcon = res.getDrawable(drawable).mutate();
        // SRC_IN keeps the icon's alpha and replaces its colours, turning the shape a single
        // colour.
        drawableIcon.setColorFilter(res.getColor(color), PorterDuff.Mode.SRC_IN);
        return drawableIcon;
    }
}
