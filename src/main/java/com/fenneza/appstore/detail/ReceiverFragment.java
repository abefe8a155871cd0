/*
 * Base fragment that reloads its data when a package is installed or removed or when
 * ConditionManager reports a change. It registers with PackageReciver and ConditionManager in
 * onCreate and unregisters in onDestroy, so the callbacks, each of which calls the subclass's
 * reloadData, arrive only between those two calls.
 */
package com.fenneza.appstore.detail;

import android.os.Bundle;
import android.view.View;

import com.fenneza.appstore.util.AppLog;
import com.skymobi.entry.ConditionManager;
import com.skymobi.entry.listener.ConditionListener;
import com.skymobi.receiver.PackageListener;
import com.skymobi.receiver.PackageReciver;

/**
 * 广播接收器。
 * 
 * 包括：应用安装。
 */
public abstract class ReceiverFragment extends BaseFragment 
implements ConditionListener, PackageListener {
    
    /**
     * Empty handler that satisfies BaseFragment's View.OnClickListener.
     */
    @Override
    public void onClick(View v) {}
    
    /**
     * log标签
     */
    private static final String LOG_TAG = ReceiverFragment.class.getSimpleName();
    
    protected View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration comes before super.onCreate, so reloadData may be called before any view
        // exists.
        PackageReciver.addListener(this);
        ConditionManager.getInstance().register(this);
        super.onCreate(savedInstanceState);
    }
    
    @Override
    public void onDestroy() {
        PackageReciver.removeListener(this);
        ConditionManager.getInstance().unregister(this);
        super.onDestroy();
    }
    
    /**
     * 包已经安装
     * @param packageName （包名）
     */
    @Override
    public void onPackageAdded(String packageName, int uid) {
        // The package name and uid are ignored; any install triggers a reload.
        reloadData();
    }
    
    /**
     * 包被移除
     * @param packageName（包名）
     */
    @Override
    public void onPackageRemoved(String packageName, int uid, int replacing) {
        AppLog.info(LOG_TAG, "onPackageRemoved");
        reloadData();
    }
    
    /**
     * 状态改变。
     */
    @Override
    public void onConditionChanged(int outerResult) {
        reloadData();
    }
    
    /**
     * 重新加载数据。
     */
    protected abstract void reloadData();
}
