/*
 * Subclasses supply only a layout id. onCreate sets the window flag and inflates that layout
 * before returning, so a subclass can call findViewById right after super.onCreate. getMd5 builds
 * the timed signature that LoginActivityFor sends as "Secret".
 */
package cn.quanoren.entrancefor4g.ui.base;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.zhy.http.okhttp.utils.MD5;

import cn.quanoren.entrancefor4g.utils.SPUtils;
import cn.quanoren.entrancefor4g.view.loadingdrawable.LoadingDrawable;
import cn.quanoren.entrancefor4g.view.loadingdrawable.render.circle.rotate.MaterialLoadingRenderer;

/**
 * Base of the yi screens: lays out getLayoutResId() under a translucent status bar, keeps a
 * loading spinner for the screens' loading layouts and signs requests with getMd5.
 */
public abstract class TranslucentBarBaseActivity extends AppCompatActivity {
    protected LoadingDrawable mMaterialDrawable;

    protected abstract int getLayoutResId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_TRANSLUCENT_STATUS exists from API 19; on older systems the status bar stays
        // opaque.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        mMaterialDrawable = new LoadingDrawable(new MaterialLoadingRenderer(this));
        // Inflation comes last, after the spinner exists, so subclasses find both the views and
        // mMaterialDrawable ready.
        setContentView(getLayoutResId());
    }

    @Override
    public void setContentView(int layoutResID) {
        // getChildAt(0) is the root of the inflated layout, the only child of the content frame.
        super.setContentView(layoutResID);
        // The root view pads itself below the status bar, so its background shows under it.
        ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0).setFitsSystemWindows(true);
    }

    /** MD5 of the class name followed by the Unix time in seconds plus the "Timer" offset. */
    protected String getMd5(String className) {
        // The stored offset is in seconds and defaults to 0. With the clock at 1000 seconds and an
        // offset of 5, the result is the 32-character hash followed by "1005".
        long cha = (long) SPUtils.get(this, "Timer", 0L);
        return MD5.encode32(className) + (System.currentTimeMillis() / 1000 + cha);
    }
}
