// Stand-in for the store SDK's list-row holder (com.skymobi), written for this project: the row's item and its
// position in the source list. It is also the row tag ItemHolder (data, position), which the category list reads. (AnimationVisibilityListener's com.skymobi.core.model.AppItem is this class: BaseActivity
// hands a holder where it takes one and gets it back as a holder.)
package com.skymobi.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;

import com.skymobi.ui.holder.ItemHolder;

public class BaseHolder extends ItemHolder {
    public Object item;
    public int sourceId;

    /** Inflates the row's view; each row holder of the module overrides it. */
    public View inflateView(LayoutInflater inflater) {
        return null;
    }
}
