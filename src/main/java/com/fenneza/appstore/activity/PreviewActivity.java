/*
 * Full-screen image preview screen without a title bar or action bar. The images come from a
 * static list that callers fill before starting it. parseArguments copies that list, and initData
 * hands the copy to a DetailPreviewFragment together with the intent extras.
 */
package com.fenneza.appstore.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Window;

import com.fenneza.appstore.detail.DetailPreviewFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 预览模式界面
 */
public class PreviewActivity extends BaseActivity {
    /**
     * Shared list that this class reads but never writes.
     */
    public static List<com.fenneza.appstore.net.model.image.PreviewImage> previewItems;
    private List<com.fenneza.appstore.net.model.image.PreviewImage> items;

    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        // Android requires window features to be requested before content is added to the window.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void initTopBar() {

    }

    @Override
    protected void initData(Bundle bundle) {
        if (actionBar != null)
            actionBar.hide();
        // The fragment gets the private copy, not the shared static list.
        Fragment fragment = new DetailPreviewFragment(items);
        fragment.setArguments(getIntent().getExtras());
        addFragmentLayout(262, fragment);
    }

    @Override
    protected boolean parseArguments(Bundle savedInstanceState) {
        // With no images, this returns true without calling the superclass, and items stays null.
        if (previewItems == null || previewItems.size() == 0)
            return true;

        int count = previewItems.size();
        // A new list is made, so later changes to the shared static list do not change the list
        // the fragment gets; the image objects themselves are shared.
        items = new ArrayList<com.fenneza.appstore.net.model.image.PreviewImage>(count);
        for (int i = 0; i < count; i++) {
            items.add(previewItems.get(i));
        }

        return super.parseArguments(savedInstanceState);
    }

}
