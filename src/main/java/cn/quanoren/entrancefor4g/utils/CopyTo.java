/*
 * Puts the given text on the system clipboard as a plain-text clip with no label, replacing
 * whatever clip was there before.
 */
package cn.quanoren.entrancefor4g.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Copies text to the clipboard.
 */
public class CopyTo {
    public static void copy(Context context, String text) {
        ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(null, text));
    }
}
