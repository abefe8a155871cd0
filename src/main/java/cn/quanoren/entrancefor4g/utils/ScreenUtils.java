/*
 * Converts dp to pixels and reads the display size and a view's bottom edge on screen.
 */
package cn.quanoren.entrancefor4g.utils;

import android.content.Context;
import android.view.View;

public class ScreenUtils {
    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to nearest: 3 dp at density 1.5 is 4.5, plus 0.5 gives
        // 5, where a plain cast would give 4.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** The on-screen y of the view's bottom edge. */
    public static int getScreenViewBottomHeight(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // location[1] is the top edge's y in screen coordinates, e.g. a top of 200 and a height of
        // 48 give 248.
        return location[1] + view.getHeight();
    }
}
