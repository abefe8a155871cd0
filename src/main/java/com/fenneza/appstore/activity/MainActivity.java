/*
 * Hosts the home screen in container 257 and owns process-wide cleanup. When it is destroyed, it
 * clears the activity tracker, empties and drops the four FennezaApplication caches, marks the
 * application as not running, and releases DownloadController. loadResourceIds separately rewrites
 * every field of R's nested classes with ids looked up at runtime by class and field name.
 */
package com.fenneza.appstore.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.fenneza.appstore.FennezaApplication;
import com.fenneza.appstore.detail.MainFragment;
import com.fenneza.appstore.res.R;
import com.fenneza.appstore.util.ActivityTracker;
import com.fenneza.appstore.util.AppLog;
import com.skymobi.download.DownloadController;

import java.lang.reflect.Field;

public class MainActivity extends BaseActivity {

    @SuppressWarnings("unused")
    private static final String TAG = MainActivity.class.getSimpleName();

    ImageView logoView;

    @Override
    protected void initTopBar() {
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        addFragmentLayout(257, MainFragment.newInstance());
    }

    /**
     * Walks each nested class of R and takes its simple name from the text after "$" (for example
     * "layout" from R$layout). It then overwrites each public field: int[] fields get
     * getResourceIds, others get getResourceId. Code that reads R before this runs sees R's
     * starting values.
     */
    public static void loadResourceIds() {
        // 用运行时解析出的资源id填充R的各内部类字段
        try {
            Class<?>[] outer = Class.forName(R.class.getName()).getClasses();
            for (int i = 0; i < outer.length; i++) {
                Class<?> inner = outer[i];
                String cname = inner.getName().split("\\$")[1];
                Field[] fields = inner.getFields();
                for (int j = 0; j < fields.length; j++) {
                    String name = fields[j].getName();
                    if ((fields[j].getType()).isArray()) {
                        int[] array = FennezaApplication.getResourceIds(cname, name);
                        // For static fields the object argument is ignored, so passing the class
                        // works.
                        fields[j].set(inner, array);
                    } else {
                        int source = FennezaApplication.getResourceId(cname, name);
                        fields[j].setInt(inner, source);
                    }
                }
            }

            int loadAnim = R.anim.fenneza_flow_rank_load;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        ActivityTracker.clear();
        super.onDestroy();
        releaseCaches();
    }

    /**
     * Each cache is cleared and then set to null, so later code finds no cache object at all.
     */
    private void releaseCaches() {
        // 清除MopoteApplication缓存
        if (FennezaApplication.pageCache != null) {
            FennezaApplication.pageCache.clear();
            FennezaApplication.pageCache = null;
        }
        if (FennezaApplication.listCache != null) {
            FennezaApplication.listCache.clear();
            FennezaApplication.listCache = null;
        }
        if (FennezaApplication.appCache != null) {
            FennezaApplication.appCache.clear();
            FennezaApplication.appCache = null;
        }
        if (FennezaApplication.imageCache != null) {
            FennezaApplication.imageCache.clear();
            FennezaApplication.imageCache = null;
        }
        FennezaApplication.running = false;
        DownloadController.release();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        AppLog.info(TAG, "onNewIntent " + intent.getBooleanExtra("from_task_center", false));
        if (intent != null) {
            // setIntent makes later getIntent calls see this intent's extras, such as
            // showSelfUpdate below.
            setIntent(intent);
        }
        boolean showSelfUpdate = getIntent().getBooleanExtra("showSelfUpdate", false);
        if (showSelfUpdate) {
            showUpdateDialog(FennezaApplication.selfUpdateInfo);
        }
        super.onNewIntent(intent);
        // Rebuilds the content with a fresh MainFragment each time a new intent arrives.
        addFragmentLayout(257, MainFragment.newInstance());
    }


    /** The home screen is up: the logo screen closes. */
    public static void onClose() {
        LogoActivity.onClose();
    }
}
