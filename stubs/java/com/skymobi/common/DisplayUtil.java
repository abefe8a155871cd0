// Stand-in for the store SDK's display helper (com.skymobi), written for this project: dip.toPx converts dp to
// pixels at the device density. util.ScreenUtil and util.ScreenUtils are the same helper under the names other
// callers use.
package com.skymobi.common;

import android.content.res.Resources;

public class DisplayUtil {
    public static final Dip dip = new Dip();

    public static class Dip {
        public int toPx(float dp) {
            return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
        }
    }
}
