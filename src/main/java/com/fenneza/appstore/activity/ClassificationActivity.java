/*
 * Shows one category's app list. parseArguments reads the category id, frame id and title,
 * initData hands them to a CategoryDetailFragment in container 260, and initTopBar builds a top
 * bar with back, search and task-center buttons plus an update-count badge. refreshUpdateCount
 * redraws the badge on resume and on every task-count, close, package-added or package-removed
 * event. Those events come from three listeners registered in beforeCreate and removed in
 * onDestroy.
 */
package com.fenneza.appstore.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.fenneza.appstore.FennezaApplication;
import com.fenneza.appstore.detail.CategoryDetailFragment;
import com.fenneza.appstore.listener.OnCloseListener;
import com.fenneza.appstore.res.R;
import com.fenneza.appstore.util.AppLog;
import com.skymobi.entry.TaskEvents;
import com.skymobi.entry.TaskManager;
import com.skymobi.receiver.PackageChangeListener;
import com.skymobi.receiver.PackageReciver;

public class ClassificationActivity extends BaseActivity implements OnCloseListener, TaskEvents.CountListener, PackageChangeListener {

    /**
     * This badge is set in initTopBar, which onCreate runs before onResume, so the refresh in
     * onResume finds it assigned.
     */
    private TextView updateCountView;
    private String title;
    private int frameId;
    private int id;
    @SuppressWarnings("unused")
    private static final String TAG = ClassificationActivity.class.getSimpleName();

    @Override
    protected void initTopBar() {
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setHomeButtonEnabled(false);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);

        View rootView = LayoutInflater.from(this).inflate(R.layout.fenneza_topbar_app_list, null);
        Button leftBtn = (Button) rootView.findViewById(R.id.topbar_left_btn);
        leftBtn.setOnClickListener(new ClassificationBackListener(this));

        Button searchBtn = (Button) rootView.findViewById(R.id.topbar_search_btn);
        searchBtn.setOnClickListener(new ClassificationSearchListener(this));

        Button rightBtn = (Button) rootView.findViewById(R.id.topbar_right_download_btn);
        rightBtn.setOnClickListener(new ClassificationTaskCenterListener(this));

        String title = getIntent().getStringExtra("title");
        TextView titleTv = (TextView) rootView.findViewById(R.id.topbar_title_tv);
        titleTv.setText(title);

        updateCountView = (TextView) rootView.findViewById(R.id.topbar_update_count_tv);

        actionBar.setCustomView(rootView, new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        actionBar.setDisplayShowCustomEnabled(true);

        trimToolbarInsets();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        CategoryDetailFragment categoryDetailFragment = new CategoryDetailFragment();
        categoryDetailFragment.setCategory(id, frameId, title);
        addFragmentLayout(260, categoryDetailFragment);
    }

    @Override
    protected boolean parseArguments(Bundle savedInstanceState) {
        // After a restore the id comes from saved state, while frameId and title are always read
        // from the intent.
        id = (savedInstanceState != null) ? (savedInstanceState.getInt("id")) : getIntent().getIntExtra("id", -1);
        frameId = getIntent().getIntExtra("frameId", -1);
        title = getIntent().getStringExtra("title");

        // An id of -1 means none was supplied, and returning true makes BaseActivity finish the
        // screen.
        if (id == -1) {
            return true;
        }

        return super.parseArguments(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("id", id);
        outState.putInt("frameId", frameId);
    }

    @Override
    protected void onResume() {
        refreshUpdateCount();
        super.onResume();
    }

    /**
     * Counts updatable apps only when an update-check result exists. Example: with updateInfo set
     * and three updatable apps, the badge is visible and reads 3. With no result or an empty list,
     * the badge is hidden with INVISIBLE, which keeps its space in the layout.
     */
    private void refreshUpdateCount() {
        int total = 0;
        int validTotal = 0;
        int count = 0;
        if (FennezaApplication.updateInfo != null) {
            count = FennezaApplication.updatableApps.size();
            validTotal = (total = count);
        }

        if (validTotal == 0) {
            updateCountView.setVisibility(View.INVISIBLE);
        } else {
            updateCountView.setVisibility(View.VISIBLE);
            updateCountView.setText(validTotal + "");
        }
    }

    /**
     * Registration happens before super.onCreate, so events can arrive from the very start of
     * creation. onDestroy removes all three listeners before the base teardown.
     */
    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        PackageReciver.addListener(this);
        FennezaApplication.addListener(this);
        TaskManager.getInstance().addListener(this);
        super.beforeCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        PackageReciver.removeListener(this);
        FennezaApplication.removeListener(this);
        TaskManager.getInstance().removeListener(this);
        super.onDestroy();
    }

    /**
     * Each listener callback only recounts; the event's own arguments are not used.
     */
    @Override
    public void onTaskCountChanged(int count) {
        refreshUpdateCount();
    }

    @Override
    public void onClose() {
        refreshUpdateCount();
    }

    @Override
    public void onPackageAdded(String pkgName, int color) {
        refreshUpdateCount();
    }

    @Override
    public void onPackageRemoved(String pkgName, int arg1, int arg2) {
        AppLog.debug(TAG, "onPackageRemoved");
        refreshUpdateCount();
    }


}
