/*
 * Builds a bottom sheet in code, made of a hidden title, a column of item rows and a separate
 * cancel row inside a Dialog pinned to the bottom edge at full width. builder() must run first
 * because every setter and show use the views and dialog it creates. Each row remembers its index
 * at the moment it was added. When tapped, a row closes the sheet and reports that index to its
 * own listener, or to the sheet-wide listener from setListener when it has none. The static row
 * helper gives every row the same look.
 */
package cn.quanoren.entrancefor4g.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.quanoren.entrancefor4g.R;

/**
 * Bottom sheet of rows with a cancel row. A tap on a row closes the sheet and calls the row's
 * listener (or the sheet's listener) with the row index, counted from 0.
 */
public class ActionSheetDialog {
    public enum SheetItemColor {
        /**
         * Dark grey, the same as the default row text colour.
         */
        BLACK(0xFF333333);

        final int color;

        SheetItemColor(int color) {
            this.color = color;
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    private final Context mContext;
    /**
     * Created in builder and null until then.
     */
    private Dialog mDialog;
    private LinearLayout mItems;
    private TextView mTitle;
    private TextView mCancel;
    private OnSheetItemClickListener mListener;

    public ActionSheetDialog(Context context) {
        mContext = context;
    }

    public ActionSheetDialog builder() {
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFE5E5E5);
        // The title uses the row style with smaller, greyer text and stays hidden until setTitle.
        mTitle = row(mContext, null);
        mTitle.setTextColor(0xFF8F8F8F);
        mTitle.setTextSize(13);
        mTitle.setVisibility(View.GONE);
        root.addView(mTitle);
        mItems = new LinearLayout(mContext);
        mItems.setOrientation(LinearLayout.VERTICAL);
        root.addView(mItems);
        mCancel = row(mContext, mContext.getString(R.string.view_cancel));
        ((LinearLayout.LayoutParams) mCancel.getLayoutParams()).topMargin = dp(6);
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the sheet; no listener is called.
                mDialog.dismiss();
            }
        });
        root.addView(mCancel);
        mDialog = new Dialog(mContext);
        // Has to come before setContentView, since window features are fixed once content is set.
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(root);
        Window window = mDialog.getWindow();
        // A transparent window background and zero decor padding let the rows reach both screen
        // edges.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.BOTTOM);
        // Full screen width, with the height of the content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    public ActionSheetDialog setTitle(String title) {
        mTitle.setText(title);
        mTitle.setVisibility(View.VISIBLE);
        return this;
    }

    public ActionSheetDialog setTitleColor(int color) {
        mTitle.setTextColor(color);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        mDialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        mDialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /** Colours the cancel row with the colour resource colorRes. */
    public ActionSheetDialog setTxt_cancelColor(int colorRes) {
        // colorRes is a resource id and is resolved to a colour here.
        mCancel.setTextColor(mContext.getResources().getColor(colorRes));
        return this;
    }

    /** Adds the share targets: 0 WeChat friend, 1 WeChat moments; taps go to setListener's listener. */
    public ActionSheetDialog addItem() {
        // These rows have no listener of their own, so their taps go to mListener.
        addRow(mContext.getString(R.string.view_share_wechat), SheetItemColor.BLACK, null);
        addRow(mContext.getString(R.string.view_share_circle), SheetItemColor.BLACK, null);
        return this;
    }

    public ActionSheetDialog addSheetItem(String text, SheetItemColor color, OnSheetItemClickListener listener) {
        addRow(text, color, listener);
        return this;
    }

    public ActionSheetDialog setListener(OnSheetItemClickListener listener) {
        mListener = listener;
        return this;
    }

    public void show() {
        mDialog.show();
    }

    private void addRow(String text, SheetItemColor color, final OnSheetItemClickListener listener) {
        // The index is the number of rows already added: the first row gets 0, the second 1,
        // whether added by addItem or addSheetItem.
        final int which = mItems.getChildCount();
        TextView row = row(mContext, text);
        row.setTextColor(color.color);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet closes before the listener runs.
                mDialog.dismiss();
                // A row's own listener wins, and mListener is read at tap time, so setListener may
                // come after rows are added.
                OnSheetItemClickListener l = listener != null ? listener : mListener;
                if (l != null) {
                    l.onClick(which);
                }
            }
        });
        mItems.addView(row);
    }

    /** One full-width sheet row (also the rows of ModelPopup). */
    static TextView row(Context context, CharSequence text) {
        TextView t = new TextView(context);
        t.setText(text);
        t.setTextSize(17);
        t.setTextColor(0xFF333333);
        t.setGravity(Gravity.CENTER);
        t.setBackgroundColor(0xFFFFFFFF);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (50 * context.getResources().getDisplayMetrics().density));
        // The 1 px bottom margin lets the grey backing show as a divider line between rows.
        lp.bottomMargin = 1;
        t.setLayoutParams(lp);
        return t;
    }

    private int dp(int dp) {
        // Truncates instead of rounding: 6 dp at density 1.33 is 7.98 and gives 7.
        return (int) (dp * mContext.getResources().getDisplayMetrics().density);
    }
}
