/*
 * Topic detail screen without a title bar. parseArguments reads the topic id, frame id,
 * description, image URL and notification flag from saved state, or from the intent on a fresh
 * start. initData passes them to a TopicDetailFragment and clears the first-time preference flag.
 * onSaveInstanceState writes the same keys, so a rebuilt screen gets the same values.
 */
package com.fenneza.appstore.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.fenneza.appstore.util.SharedPrefs;
import com.fenneza.appstore.detail.TopicDetailFragment;

/**
 * @Description: 专题列表页面
 */
public class TopicDetailActivity extends BaseActivity {
    private int id;
    private int frameId;
    private String description;
    private String imageUrl;

    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        // Android requires window features to be requested before content is added to the window.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void initData(Bundle bundle) {
        // The action bar is hidden, so the fragment takes the whole screen.
        if (actionBar != null)
            actionBar.hide();

        TopicDetailFragment fragment = new TopicDetailFragment();
        // fromNotification is not declared here, so it is inherited, and parseArguments sets it.
        fragment.initParams(frameId, id, description, imageUrl, fromNotification);
        addFragmentLayout(261, fragment);

        // The flag only ever goes from true to false; once false, this does nothing.
        boolean isFirstTime = SharedPrefs.getBoolean("is_first_time", true);
        if (isFirstTime) {
            SharedPrefs.put("is_first_time", false);
        }
    }

    @Override
    protected boolean parseArguments(Bundle savedInstanceState) {
        // Saved state takes priority over the intent, and both use the same keys, so a restore
        // sees what the first launch read.
        if (savedInstanceState != null) {
            id = savedInstanceState.getInt("id", -1);
            description = savedInstanceState.getString("des");
            imageUrl = savedInstanceState.getString("imageUrl");
            frameId = savedInstanceState.getInt("frameId", -1);
            fromNotification = savedInstanceState.getBoolean("isFromNotification", false);
        } else {
            Intent intent = getIntent();
            id = intent.getIntExtra("id", -1);
            description = intent.getStringExtra("des");
            imageUrl = intent.getStringExtra("imageUrl");
            frameId = intent.getIntExtra("frameId", -1);
            fromNotification = intent.getBooleanExtra("isFromNotification", false);
        }

        // A missing id, seen as the default -1, returns true without calling the superclass.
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
        outState.putString("des", description);
        outState.putString("imageUrl", imageUrl);
        outState.putInt("frameId", frameId);
        outState.putBoolean("isFromNotification", fromNotification);
    }

    @Override
    protected void initTopBar() {
    }
}
