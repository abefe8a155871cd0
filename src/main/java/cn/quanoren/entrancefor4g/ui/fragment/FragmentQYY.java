/*
 * Builds the light-app tab. onCreateView inflates the shared tab page and requests
 * "LightAppIndex". When the reply arrives, a row of text tabs is built, with one page each, and
 * the first tab is shown. addTab keeps the pages list and the tab views at the same indexes, and
 * show colours the tabs and swaps the page into qyy_content. tabs is cleared in onDestroyView, so
 * a reply that arrives after the view is gone changes nothing.
 */
package cn.quanoren.entrancefor4g.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.quanoren.entrancefor4g.R;
import cn.quanoren.entrancefor4g.bean.QyyJingXuanBean;
import cn.quanoren.entrancefor4g.common.NewsApi;
import cn.quanoren.entrancefor4g.utils.Net.JsonUtils;
import cn.quanoren.entrancefor4g.utils.Net.OkHttpClientManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 轻应用: one tab for the featured and ranked apps (IndexFragment, fed with the lists of LightAppIndex), one per
 * category (ListFragment, paged by LightAppList) and one for the apps kept on this phone (CollectFragment).
 */
public class FragmentQYY extends Fragment {
    /**
     * Null while the fragment has no view; the reply handler checks this before building.
     */
    private LinearLayout tabs;
    /**
     * Each entry sits at the same index as its TextView in tabs, because addTab appends to both
     * together.
     */
    private final List<Fragment> pages = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = tabPage(inflater, container, R.layout.tab_qyy, "轻应用");
        tabs = (LinearLayout) view.findViewById(R.id.qyy_tabs);
        getData();
        return view;
    }

    /** A main tab's page (FragmentSubscribe's too): its layout, the title bar's back hidden and its title set. */
    static View tabPage(LayoutInflater inflater, ViewGroup container, int layout, String title) {
        // attachToRoot is false; the fragment manager attaches the returned view itself.
        View view = inflater.inflate(layout, container, false);
        // INVISIBLE rather than GONE, so the back button still takes up its space in the title
        // bar.
        view.findViewById(R.id.back).setVisibility(View.INVISIBLE);
        ((TextView) view.findViewById(R.id.title_tv)).setText(title);
        return view;
    }

    private void getData() {
        JSONObject jo = new JSONObject();
        JsonUtils.AddJson(jo, "Class", "LightAppIndex");
        OkHttpClientManager.postAsyn(NewsApi.URL, jo.toString(), new OkHttpClientManager.ResultCallback<String>() {
            // Failures are ignored and the tab row stays as it was.
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jo = new JSONObject(response);
                    Gson gson = new Gson();
                    // "Recommend", "Rank" and "Category" are all required. If any is missing, a
                    // JSONException is logged and no tabs are built.
                    List<QyyJingXuanBean> recommend = gson.fromJson(jo.getJSONArray("Recommend").toString(),
                            new TypeToken<List<QyyJingXuanBean>>() {
                            }.getType());
                    List<QyyJingXuanBean> rank = gson.fromJson(jo.getJSONArray("Rank").toString(),
                            new TypeToken<List<QyyJingXuanBean>>() {
                            }.getType());
                    JSONArray cates = jo.getJSONArray("Category");
                    if (tabs == null) {
                        return;
                    }
                    // pages lives as long as the fragment, while tabs belongs to the view. A
                    // recreated view requests again, so without this clear, 5 pages from the first
                    // view plus 5 new ones would make 10 pages against 5 tabs.
                    pages.clear();
                    tabs.removeAllViews();
                    // Featured is index 0, categories take 1 to n, and favourites is n+1. With 3
                    // categories there are 5 tabs and favourites is index 4.
                    addTab("精选", new IndexFragment().newInstance(recommend, rank));
                    for (int i = 0; i < cates.length(); i++) {
                        addTab(cates.getString(i), new ListFragment().newInstance(cates.getString(i)));
                    }
                    addTab("收藏", new CollectFragment());
                    show(0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void addTab(String name, Fragment page) {
        // Read before the add, so it equals the new tab's position in both pages and tabs.
        final int index = pages.size();
        pages.add(page);
        TextView tab = new TextView(getActivity());
        tab.setText(name);
        tab.setTextSize(15);
        // setPadding works in pixels, while setTextSize(15) is in sp.
        tab.setPadding(30, 20, 30, 20);
        tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show(index);
            }
        });
        tabs.addView(tab);
    }

    /** Shows the index-th tab's page; a page shown again is built anew, so the favourites tab reads the store afresh. */
    private void show(int index) {
        // Every child of tabs must be a TextView added by addTab, or the cast fails.
        for (int i = 0; i < tabs.getChildCount(); i++) {
            ((TextView) tabs.getChildAt(i)).setTextColor(getResources().getColor(i == index ? R.color.main_color : R.color.gray2));
        }
        // commitAllowingStateLoss lets the swap run even after the host has saved its state, for
        // example when the reply comes in while the app is in the background.
        getChildFragmentManager().beginTransaction().replace(R.id.qyy_content, pages.get(index)).commitAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        tabs = null;
    }
}
