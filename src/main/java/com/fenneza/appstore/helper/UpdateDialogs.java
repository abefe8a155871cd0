/*
 * Builds the store's two-button dialogs. An UpdateDialogBuilder holds the title, text, button
 * labels and listeners. createView inflates the layout and wires them up when it is called, and
 * show or newDialog put that view into a dialog. setListeners must come before show or newDialog,
 * because listeners set later never reach a view already built.
 */
package com.fenneza.appstore.helper;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.fenneza.appstore.res.R;

/**
 * The store's two-button dialogs (update now / later, download on mobile data / cancel): title, text and the two
 * buttons dialog_left_btn and dialog_right_btn, whose clicks go to the builder's listeners. util.UpdateDialogs is
 * the same helper.
 */
public class UpdateDialogs {

    public static class UpdateDialogBuilder {
        /**
         * Context used to inflate the layout and, in newDialog, to create the dialog.
         */
        final Context context;
        final String title, content, left, right;
        View.OnClickListener leftListener, rightListener;

        public UpdateDialogBuilder(Context context, String title, String content, String left, String right) {
            this.context = context;
            this.title = title;
            this.content = content;
            this.left = left;
            this.right = right;
        }

        /**
         * Stored only; they take effect at the next createView.
         */
        public void setListeners(View.OnClickListener left, View.OnClickListener right) {
            leftListener = left;
            rightListener = right;
        }

        /** The dialog's view; the left button carries the tag. */
        View createView(Object tag) {
            View view = LayoutInflater.from(context).inflate(R.layout.fenneza_dialog_update, null);
            ((TextView) view.findViewById(R.id.dialog_title_tv)).setText(title);
            ((TextView) view.findViewById(R.id.dialog_content_tv)).setText(content);
            TextView l = (TextView) view.findViewById(R.id.dialog_left_btn);
            l.setText(left);
            // The tag goes only on the left button, so the left listener can read it back from
            // v.getTag(); the right button has none.
            l.setTag(tag);
            l.setOnClickListener(leftListener);
            TextView r = (TextView) view.findViewById(R.id.dialog_right_btn);
            r.setText(right);
            r.setOnClickListener(rightListener);
            return view;
        }
    }

    /** Puts the builder's content into the dialog and shows it. */
    public static void show(Dialog dialog, UpdateDialogBuilder builder, Object tag) {
        // Replaces whatever content the given dialog had, so one dialog can be reused for several
        // builders.
        dialog.setContentView(builder.createView(tag));
        dialog.show();
    }

    /** A new dialog with the builder's content. */
    protected static Dialog newDialog(UpdateDialogBuilder builder, Object tag) {
        Dialog dialog = new Dialog(builder.context);
        // Must come before setContentView, because Android rejects window features requested after
        // content is set. The dialog is returned without being shown.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(builder.createView(tag));
        return dialog;
    }
}
