/*
 * Builds the subscriptions tab. Each time the tab becomes visible, it reads the cached "user",
 * requests ZmtMedia "mine" for that member and binds the reply with a hint for the empty case.
 * With no cached user it binds an empty list with a sign-in hint and makes no request. Tapping a
 * row starts ZMT_Vcenter2Activity with that row's user id as "ID". list is cleared in
 * onDestroyView, so a reply that arrives after the view is gone is dropped.
 */
package cn.quanoren.entrancefor4g.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.quanoren.entrancefor4g.R;
import cn.quanoren.entrancefor4g.adapter.SubscribeAdapter;
import cn.quanoren.entrancefor4g.bean.SubscriBean;
import cn.quanoren.entrancefor4g.bean.UserBean;
import cn.quanoren.entrancefor4g.common.NewsApi;
import cn.quanoren.entrancefor4g.ui.ZMT_Vcenter2Activity;
import cn.quanoren.entrancefor4g.utils.Cache.ACache;
import cn.quanoren.entrancefor4g.utils.Net.JsonUtils;
import cn.quanoren.entrancefor4g.utils.Net.OkHttpClientManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订阅: the self-media accounts the signed-in member subscribes to (ZmtMedia, category "mine"), read again each
 * time the tab shows; a row opens the account's page.
 */
public class FragmentSubscribe extends Fragment {
    private ListView list;
    private TextView empty;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = FragmentQYY.tabPage(inflater, container, R.layout.tab_subscribe, "订阅");
        list = (ListView) view.findViewById(R.id.subscribe_list);
        empty = (TextView) view.findViewById(R.id.subscribe_empty);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), ZMT_Vcenter2Activity.class);
                // The row comes from the adapter through getItemAtPosition and must be a
                // SubscriBean.
                intent.putExtra("ID", ((SubscriBean) parent.getItemAtPosition(position)).getUserId());
                startActivity(intent);
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hide and show leave a fragment resumed, so onResume covers only the activity coming
        // back, and the check skips a tab that is hidden at that moment.
        if (!isHidden()) {
            getData();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Covers a tab switch by show and hide, as FragmentTabAdapter does, which does not call
        // onResume.
        if (!hidden) {
            getData();
        }
    }

    private void getData() {
        // getAsObject gives null when nothing is cached or the file cannot be read, which counts
        // as signed out.
        UserBean user = (UserBean) ACache.get(getActivity()).getAsObject("user");
        if (user == null) {
            bind(new ArrayList<SubscriBean>(), "登录后查看您订阅的自媒体号");
            return;
        }
        JSONObject jo = new JSONObject();
        JsonUtils.AddJson(jo, "Class", "ZmtMedia");
        JsonUtils.AddJson(jo, "Category", "mine");
        // Only the first page of at most 100 accounts is requested.
        JsonUtils.AddJson(jo, "Page", "1");
        JsonUtils.AddJson(jo, "Size", "100");
        JsonUtils.AddJson(jo, "MemberId", user.getMemberId());
        OkHttpClientManager.postAsyn(NewsApi.URL, jo.toString(), new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(String response) {
                List<SubscriBean> beans = new ArrayList<>();
                try {
                    JSONObject jo = new JSONObject(response);
                    // A reply without "List", or one that fails to parse, leaves beans empty, so
                    // the empty hint shows.
                    if (jo.has("List")) {
                        beans = new Gson().fromJson(jo.getJSONArray("List").toString(),
                                new TypeToken<List<SubscriBean>>() {
                                }.getType());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                bind(beans, "暂无订阅，去自媒体看看吧");
            }
        });
    }

    private void bind(List<SubscriBean> beans, String hint) {
        // Null after onDestroyView; empty is only touched after this check.
        if (list == null) {
            return;
        }
        list.setAdapter(new SubscribeAdapter(getActivity(), beans, null, ""));
        empty.setText(hint);
        // The hint text is always set but shows only when there are no rows.
        empty.setVisibility(beans.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        list = null;
    }
}
