/*
 * A Dialog laid out in code as an optional bold title, a message, a thin divider and a row of
 * equal-width buttons, 80% of the screen wide. builder() must be called before any setter or show
 * because it creates the views the setters fill. Negative buttons go in front of those already
 * added and positive ones go after, so the negative button sits on the left whatever order the
 * calls come in. Every button runs its listener and then dismisses the box.
 */
package cn.quanoren.entrancefor4g.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Centred message box; each button calls its listener and closes the box. */
public class AlertDialog extends Dialog {
    private LinearLayout mButtons;
    private TextView mTitle;
    private TextView mMsg;

    public AlertDialog(Context context) {
        super(context);
    }

    public AlertDialog builder() {
        // Has to come before setContentView, since window features are fixed once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = dp(16);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        mTitle = text(18, 0xFF000000);
        mTitle.setTypeface(Typeface.DEFAULT_BOLD);
        mTitle.setPadding(pad, pad, pad, 0);
        mTitle.setVisibility(View.GONE);
        root.addView(mTitle);
        mMsg = text(16, 0xFF333333);
        mMsg.setPadding(pad, pad, pad, pad);
        root.addView(mMsg);
        View line = new View(getContext());
        line.setBackgroundColor(0xFFDDDDDD);
        // A 1 px line separates the message from the buttons.
        root.addView(line, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        mButtons = new LinearLayout(getContext());
        // The button row is full width and 46 dp tall.
        root.addView(mButtons, ViewGroup.LayoutParams.MATCH_PARENT, dp(46));
        setContentView(root);
        Window window = getWindow();
        // A transparent window background leaves only the white of the layout visible.
        window.setBackgroundDrawable(new ColorDrawable(0));
        // 80% of the screen width, e.g. a 1080 px screen gives 864 px.
        window.setLayout((int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.8),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    public AlertDialog setTitle(String title) {
        mTitle.setText(title);
        mTitle.setVisibility(View.VISIBLE);
        return this;
    }

    public AlertDialog setMsg(String msg) {
        mMsg.setText(msg);
        return this;
    }

    public AlertDialog setNegativeButton(String text, View.OnClickListener listener) {
        // Index 0 puts the button before any already added.
        button(text, listener, 0);
        return this;
    }

    public AlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        // Appends the button after those already added.
        button(text, listener, mButtons.getChildCount());
        return this;
    }

    private void button(String text, final View.OnClickListener listener, int index) {
        TextView b = text(16, 0xFF0B82F8);
        b.setText(text);
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so every button needs one.
                listener.onClick(v);
                // The box is dismissed only after the listener returns.
                dismiss();
            }
        });
        // Zero width with weight 1 splits the row evenly, e.g. two buttons take half each.
        mButtons.addView(b, index, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
    }

    private TextView text(int sp, int color) {
        TextView t = new TextView(getContext());
        t.setTextSize(sp);
        t.setTextColor(color);
        t.setGravity(Gravity.CENTER);
        return t;
    }

    private int dp(int dp) {
        // Truncates instead of rounding: 16 dp at density 1.33 gives 21.
        return (int) (dp * getContext().getResources().getDisplayMetrics().density);
    }
}
