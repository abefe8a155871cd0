/*
 * Behaves exactly like ActionSheetDialog; it only gives the sheet a second class name and adds no
 * code.
 */
package cn.quanoren.entrancefor4g.view;

import android.content.Context;

/** The bottom sheet used for rows the caller adds one by one with addSheetItem. */
public class ActionSheetDialogTo extends ActionSheetDialog {
    public ActionSheetDialogTo(Context context) {
        super(context);
    }
}
