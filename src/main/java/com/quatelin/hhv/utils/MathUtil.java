/*
 * Converts fares between whole cents and float dollars, treating null as zero, and formats a long
 * with two decimals.
 */
package com.quatelin.hhv.utils;

import java.text.DecimalFormat;

public class MathUtil {

    public static final String twoDecimalPlaces(long val){
        // "#.00" gives 5 as 5.00 and 0 as .00, because # needs no leading digit.
        return new DecimalFormat("#.00").format(val);
    }

    public static final float getFareInDollars(Long fare){
        if(fare != null) {
            return ((float) (fare) / 100);
        }
        return 0.0f;
    }

    public static final long getFareInCents(Float fare){
        if(fare != null) {
            // Rounding absorbs float error: 1.1f times 100.0 is about 110.0000024, which rounds to
            // 110.
            return Math.round(fare * 100.0d);
        }
        return 0L;
    }
}
