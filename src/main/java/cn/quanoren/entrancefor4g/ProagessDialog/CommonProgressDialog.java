/*
 * Builds the platform ProgressDialog with the given context and theme resource; all dialog
 * behaviour is ProgressDialog's own.
 */
package cn.quanoren.entrancefor4g.ProagessDialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The progress dialog of the update download (url: the package being downloaded).
 */
public class CommonProgressDialog extends ProgressDialog {

    public CommonProgressDialog(Context context, String url, int theme) {
        super(context, theme);
    }
}
