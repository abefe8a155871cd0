/*
 * Editor picks detail screen with a custom top bar that holds a back button and a fixed title.
 * parseArguments reads the id, frame id and category id from saved state or from the intent.
 * initData passes them to an EditorPicksFragment and clears the first-time preference flag.
 * onSaveInstanceState writes the same three keys back for a rebuild.
 */
package com.fenneza.appstore.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fenneza.appstore.util.SharedPrefs;
import com.fenneza.appstore.detail.EditorPicksFragment;
import com.fenneza.appstore.res.R;

/**
 * 由小编推荐进入的详情activity
 */
public class XiaoBianDetailActivity extends BaseActivity {
    private int id;
    private int frameId;
    private int categoryId;

    @Override
    protected void initTopBar() {
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setHomeButtonEnabled(false);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);

        // The custom bar is inflated without a parent and attached through setCustomView below.
        View topView = LayoutInflater.from(this).inflate(R.layout.fenneza_topbar, null);

        Button leftBtn = (Button) topView.findViewById(R.id.topbar_left_btn);
        leftBtn.setOnClickListener(new XiaoBianDetailBackListener(this));

        TextView titleText = (TextView) topView.findViewById(R.id.topbar_title_tv);
        titleText.setText(getResources().getString(R.string.fenneza_xiaobian_recommend));

        actionBar.setCustomView(topView, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));
        actionBar.setDisplayShowCustomEnabled(true);
    }

    @Override
    protected void initData(Bundle bundle) {
        EditorPicksFragment fragment = new EditorPicksFragment();
        fragment.setParams(id, frameId, categoryId);
        // Unlike the topic screen, this screen keeps its action bar and shows the custom top bar.
        addFragmentLayout(266, fragment);
        // Same one-way first-time flag as the topic screen: once false, this does nothing.
        boolean isFirstTime = SharedPrefs.getBoolean("is_first_time", true);
        if (isFirstTime) {
            SharedPrefs.put("is_first_time", false);
        }
    }

    @Override
    protected boolean parseArguments(Bundle savedInstanceState) {
        // Saved state takes priority over the intent; each value falls back to -1 when absent.
        if (savedInstanceState != null) {
            id = savedInstanceState.getInt("id", -1);
            frameId = savedInstanceState.getInt("frameId", -1);
            categoryId = savedInstanceState.getInt("categoryId", -1);
        } else {
            Intent intent = getIntent();
            id = intent.getIntExtra("id", -1);
            frameId = intent.getIntExtra("frameId", -1);
            categoryId = getIntent().getIntExtra("categoryId", -1);
        }

        // Only the id is checked: a missing frame id or category id still goes on as -1.
        if (id == -1)
            return true;
        else
            return super.parseArguments(savedInstanceState);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones parseArguments reads.
        outState.putInt("id", id);
        outState.putInt("frameId", frameId);
        outState.putInt("categoryId", categoryId);
    }
}
