/*
 * Task center screen: a custom top bar with a back button and a title above a TaskCenterFragment.
 * Every saved state carries a marker, so a screen rebuilt from saved state sends the user to
 * MainActivity and finishes. Destroying the screen clears TaskCenterCache.
 */
package com.fenneza.appstore.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fenneza.appstore.core.TaskCenterCache;
import com.fenneza.appstore.detail.TaskCenterFragment;
import com.fenneza.appstore.res.R;

/**
 * @Description: 任务列表(任务中心)
 */
public class TaskCenterActivity extends BaseActivity {
    private Fragment fragment;

    @Override
    protected void initTopBar() {
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setHomeButtonEnabled(false);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);

        // Same top bar layout the editor picks screen uses, with this screen's title.
        View topView = LayoutInflater.from(this).inflate(R.layout.fenneza_topbar, null);

        Button leftBtn = (Button) topView.findViewById(R.id.topbar_left_btn);
        leftBtn.setOnClickListener(new TaskCenterBackListener(this));

        TextView titleText = (TextView) topView.findViewById(R.id.topbar_title_tv);
        titleText.setText(getResources().getString(R.string.fenneza_task_center));

        actionBar.setCustomView(topView, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));
        actionBar.setDisplayShowCustomEnabled(true);
        trimToolbarInsets();
    }

    @Override
    protected void initData(Bundle bundle) {
        fragment = new TaskCenterFragment();
        addFragmentLayout(262, fragment);
    }

    @Override
    protected boolean parseArguments(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // The marker is written on every save, so any non-null saved state takes this branch.
            byte what = savedInstanceState.getByte("what");
            // restored after being killed: go back to the main screen
            if (what == 1) {
                Intent intent = new Intent(this, MainActivity.class);
                // CLEAR_TOP clears the activities above an existing MainActivity instead of
                // stacking a new copy on top.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        }

        // The superclass is still called after finish(), so its result is returned as usual.
        return super.parseArguments(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Marks the state so a restore can be detected in parseArguments.
        outState.putByte("what", (byte) 1);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared after super.onDestroy, so the cache does not outlive the screen.
        TaskCenterCache.clear();
    }
}
