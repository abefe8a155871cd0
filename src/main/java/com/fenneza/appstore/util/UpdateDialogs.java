/*
 * Forwards create's builder and app info unchanged to the inherited newDialog of
 * helper.UpdateDialogs and returns the dialog it makes.
 */
package com.fenneza.appstore.util;

import android.app.Dialog;

import com.skymobi.entry.DownloadInfo;

/** helper.UpdateDialogs under the name BaseActivity uses: create makes the update dialog of an app. */
public class UpdateDialogs extends com.fenneza.appstore.helper.UpdateDialogs {
    public static Dialog create(UpdateDialogBuilder builder, DownloadInfo info) {
        return newDialog(builder, info);
    }
}
