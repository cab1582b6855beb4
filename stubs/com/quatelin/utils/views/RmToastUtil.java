/*
 * Stand-in for com.quatelin.utils' RmToastUtil: a toast with the message. The number is taken as
 * the seconds to show it; a toast knows only short (2 s) and long (3.5 s), so above 2 it is long.
 */
package com.quatelin.utils.views;

import android.content.Context;
import android.widget.Toast;

public class RmToastUtil {

    public static Toast getCustomToast(Context context, String message, int seconds) {
        return Toast.makeText(context, message, seconds > 2 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
    }
}
