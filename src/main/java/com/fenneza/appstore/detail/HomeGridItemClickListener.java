/*
 * Opens the classification screen when a cell of the home banner's classification grid is tapped,
 * passing the cell's topic title and id and the tab's frame id.
 */
package com.fenneza.appstore.detail;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenneza.appstore.activity.ClassificationActivity;
import com.fenneza.appstore.net.model.TopicItem;

class HomeGridItemClickListener implements
		AdapterView.OnItemClickListener {
	final HomeFragment2 homeFragment2;

	HomeGridItemClickListener(HomeFragment2 homeFragment2) {
		this.homeFragment2 = homeFragment2;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		Intent intent = new Intent(homeFragment2.getActivity(), ClassificationActivity.class);
		// The grid has no header, so position indexes the adapter directly; HomeFragment2 fills
		// that adapter with TopicItems, hence the cast.
		intent.putExtra("title", ((TopicItem)homeFragment2.classificationAdapter.getItem(position)).title);
		intent.putExtra("id", ((TopicItem)homeFragment2.classificationAdapter.getItem(position)).id);
		intent.putExtra("frameId", homeFragment2.frameInfo.frameId);
		homeFragment2.getActivity().startActivity(intent);
	}
}
