/*
 * Sets text on a TextView, showing "" in place of null.
 */
package com.fenneza.appstore.helper;

import android.widget.TextView;

/** Sets a text view's text; null shows as empty. util.ViewUtils is the same helper. */
public class ViewTextHelper {
    public static void setText(TextView view, String text) {
        view.setText(text == null ? "" : text);
    }
}
