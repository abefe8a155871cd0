/*
 * Base for the app's support-library fragments: onCreate fills the public resources,
 * displayMetrics and layoutInflater fields from the host activity before calling through, so
 * subclasses can read them from their own onCreate onward. Subclasses supply getTitle and handle
 * clicks as a View.OnClickListener.
 */
package com.fenneza.appstore.detail;

import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * 基类。
 * 
 * 定义应用级别的变量。
 */
public abstract class BaseFragment extends Fragment/* V4*/ implements View.OnClickListener {
    
    protected static final String TAG = BaseFragment.class.getSimpleName();
    
    /**
     * 资源
     */
    public Resources resources;
    
    /**
     * 显示属性
     */
    public DisplayMetrics displayMetrics;
    
    /**
     * 布局
     */
    public LayoutInflater layoutInflater;
    
    /**
     * 消息框
     */
    public Dialog dialog;
    
    /**
     * 根视图。
     */
    protected RelativeLayout rootLayout;
    
    /**
     * Page body view; subclasses set it when they inflate their content, and FrameFragment shows,
     * hides and clears it.
     */
    protected View contentView;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        resources = getActivity().getResources();
        displayMetrics = resources.getDisplayMetrics();
        layoutInflater = getLayoutInflater(savedInstanceState);
        super.onCreate(savedInstanceState);
    }
    
    @Override
    public void onResume() {
        super.onResume();
    }
    
    @Override
    public void onPause() {
        super.onPause();
    }
    
    /**
     * Returns true by default; HomeFragment overrides it to return false.
     */
    protected boolean shouldAutoLoad() {
        return true;
    }

    protected abstract String getTitle();
}
