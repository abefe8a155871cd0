/*
 * Builds a dialog without a title in code: a spinner image driven by a LoadingDrawable above a
 * line of text that setLoadingText fills. The drawable animates only while the dialog is showing.
 * It starts in the show listener and stops in the dismiss listener, so a closed dialog leaves no
 * animator running.
 */
package cn.quanoren.entrancefor4g.view.load;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.quanoren.entrancefor4g.view.loadingdrawable.LoadingDrawable;
import cn.quanoren.entrancefor4g.view.loadingdrawable.render.circle.rotate.MaterialLoadingRenderer;

/** Modal spinner with a line of text under it. */
public class ShapeLoadingDialog extends Dialog {
    private final TextView mText;

    public ShapeLoadingDialog(Context context) {
        super(context);
        // This must run before setContentView, since window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        final LoadingDrawable drawable = new LoadingDrawable(new MaterialLoadingRenderer(context));
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        // Sixteen dp in pixels, for example 32 px at density 2.0.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(0xFFFFFFFF);
        ImageView img = new ImageView(context);
        img.setImageDrawable(drawable);
        root.addView(img);
        mText = new TextView(context);
        mText.setTextColor(0xFF333333);
        root.addView(mText);
        setContentView(root);
        // A transparent window background, so only the root panel's own background shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Outside taps do not close the dialog; only touch-outside cancelling is turned off.
        setCanceledOnTouchOutside(false);
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                drawable.start();
            }
        });
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                drawable.stop();
            }
        });
    }

    public void setLoadingText(CharSequence text) {
        mText.setText(text);
    }
}
