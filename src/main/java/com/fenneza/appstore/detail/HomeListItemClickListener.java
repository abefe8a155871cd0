/*
 * Routes a tap on a home list row by the row's AppRowHolder tag. A DownloadInfo item opens the app
 * detail page. Any other item is treated as a TopicItem and opens the topic detail screen with its
 * id, description, image URL and the tab's frame id.
 */
package com.fenneza.appstore.detail;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenneza.appstore.activity.TopicDetailActivity;
import com.fenneza.appstore.viewholder.AppRowHolder;
import com.fenneza.appstore.net.model.TopicItem;
import com.fenneza.appstore.util.NavigationHelper;
import com.skymobi.entry.DownloadInfo;

class HomeListItemClickListener implements
		AdapterView.OnItemClickListener {
	final HomeFragment2 homeFragment2;

	HomeListItemClickListener(HomeFragment2 homeFragment2) {
		this.homeFragment2 = homeFragment2;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Reading the item from the view's tag rather than from position keeps the lookup right
		// even though the banner header shifts list positions.
		AppRowHolder holder = (AppRowHolder) view.getTag();
		if (holder.item instanceof DownloadInfo) {
			DownloadInfo info = (DownloadInfo) holder.item;
			// 打开详情页
			NavigationHelper.openDetail(homeFragment2.getActivity(), info, homeFragment2.frameInfo.frameId, -9999,holder.sourceId);
		} else {
			 Intent intent = new Intent(homeFragment2.getActivity(), TopicDetailActivity.class);
             intent.putExtra("id", ((TopicItem)holder.item).id);
             intent.putExtra("des", ((TopicItem)holder.item).description);
             intent.putExtra("imageUrl", ((TopicItem)holder.item).imageUrl);
             intent.putExtra("frameId", homeFragment2.frameInfo.frameId);
             homeFragment2.getActivity().startActivity(intent);
		}
	}
}
