/*
 * Builds a full-width popup of three tappable rows in code and sends each tap to a listener
 * method. Every row tap first dismisses the popup. The dismiss listener reports onModel for any
 * way of closing, such as an outside tap or the back key, so a row tap produces onModel as well as
 * its own callback.
 */
package cn.quanoren.entrancefor4g.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.quanoren.entrancefor4g.R;

/** Bottom popup to pick a photo: take one, choose one from the gallery, or cancel. */
public class ModelPopup extends PopupWindow {
    public interface OnDialogListener {
        /** The popup has closed, whichever way. */
        void onModel();

        void onChoosePhoto();

        void onTakePhoto();

        void onCancel();
    }

    private final OnDialogListener mListener;

    public ModelPopup(Context context, OnDialogListener listener) {
        super(context);
        mListener = listener;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFE5E5E5);
        // Action codes 0, 1 and 2 pick take photo, choose photo and cancel in row's click handler.
        root.addView(row(context, R.string.view_take_photo, 0));
        root.addView(row(context, R.string.view_choose_photo, 1));
        TextView cancel = row(context, R.string.view_cancel, 2);
        ((LinearLayout.LayoutParams) cancel.getLayoutParams()).topMargin = 12;
        root.addView(cancel);
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable lets the back key reach the popup. Outside-touchable, together with the
        // background drawable set below, lets a tap outside close it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                mListener.onModel();
            }
        });
    }

    private TextView row(Context context, int text, final int action) {
        // ActionSheetDialog.row builds the row view; only its click handling is attached here.
        TextView t = ActionSheetDialog.row(context, context.getText(text));
        t.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Any code other than 0 or 1 counts as cancel.
                if (action == 0) {
                    mListener.onTakePhoto();
                } else if (action == 1) {
                    mListener.onChoosePhoto();
                } else {
                    mListener.onCancel();
                }
            }
        });
        return t;
    }
}
