/*
 * Adds nothing to ActionSheetDialog beyond a distinct type for the share sheet.
 */
package cn.quanoren.entrancefor4g.view;

import android.content.Context;

/** The bottom sheet of share targets (see ActionSheetDialog.addItem). */
public class ShareSheetDialog extends ActionSheetDialog {
    public ShareSheetDialog(Context context) {
        super(context);
    }
}
