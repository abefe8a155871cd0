/*
 * Passes the inflation constructor straight through, so all banner behaviour comes from the
 * superclass.
 */
package cn.quanoren.entrancefor4g.view.bannerview;

import android.content.Context;
import android.util.AttributeSet;

/** The banner of utils.convenientbanner under the name the home screens use. */
public class ConvenientBanner<T> extends cn.quanoren.entrancefor4g.utils.convenientbanner.ConvenientBanner<T> {
    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
