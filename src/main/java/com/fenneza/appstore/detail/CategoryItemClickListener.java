/*
 * Opens the tapped row in the category list: app rows go to the detail screen through
 * NavigationHelper, topic rows start TopicDetailActivity, and any other row data is ignored.
 */
package com.fenneza.appstore.detail;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenneza.appstore.activity.TopicDetailActivity;
import com.fenneza.appstore.net.model.TopicItem;
import com.fenneza.appstore.util.NavigationHelper;
import com.skymobi.entry.DownloadInfo;
import com.skymobi.ui.holder.ItemHolder;

class CategoryItemClickListener implements AdapterView.OnItemClickListener {
    
    final CategoryDetailFragment fragment;
    
    CategoryItemClickListener(CategoryDetailFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // Reads the ItemHolder attached to the row view rather than using the position argument,
        // and passes the holder's own position on.
        ItemHolder tag = (ItemHolder) view.getTag();
        
        if (tag.data instanceof DownloadInfo) {
            NavigationHelper.openDetail(fragment.getActivity(), (DownloadInfo) tag.data, fragment.pageType,
                    fragment.categoryId, tag.position);
        } else if (tag.data instanceof TopicItem) {
            Intent intent = new Intent(fragment.getActivity(), TopicDetailActivity.class);
            intent.putExtra("id", ((TopicItem) tag.data).id);
            intent.putExtra("des", ((TopicItem) tag.data).description);
            intent.putExtra("imageUrl", ((TopicItem) tag.data).imageUrl);
            // The topic screen receives the category id as its frameId.
            intent.putExtra("frameId", fragment.categoryId);
            fragment.getActivity().startActivity(intent);
        }
    }
}
