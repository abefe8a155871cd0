/*
 * Shows one category of media accounts in a list and lets the user subscribe to or unsubscribe
 * from each entry. The category comes from the fragment arguments. After the view is created, a
 * loading animation runs while initDatas posts a single request for up to 100 items. On a
 * response, the entries and a parallel list of subscription flags go to Zmt_Content_Adapter, which
 * reports per-row clicks back here. A click toggles the flag and calls order to tell the server.
 * The network callbacks check listCate for null because onDestroyView unbinds the views, and a
 * response can arrive after that.
 */
package cn.quanoren.entrancefor4g.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.quanoren.entrancefor4g.R;
import cn.quanoren.entrancefor4g.adapter.Zmt_Content_Adapter;
import cn.quanoren.entrancefor4g.bean.UserBean;
import cn.quanoren.entrancefor4g.bean.ZMTCateBean;
import cn.quanoren.entrancefor4g.common.NewsApi;
import cn.quanoren.entrancefor4g.greendao.Zmt;
import cn.quanoren.entrancefor4g.ui.ZMT_Vcenter2Activity;
import cn.quanoren.entrancefor4g.ui.activity_yi.LoginActivityFor;
import cn.quanoren.entrancefor4g.utils.AppToast;
import cn.quanoren.entrancefor4g.utils.Cache.ACache;
import cn.quanoren.entrancefor4g.utils.ListItemClickHelp;
import cn.quanoren.entrancefor4g.utils.Logger.Logger;
import cn.quanoren.entrancefor4g.utils.Net.JsonUtils;
import cn.quanoren.entrancefor4g.utils.Net.OkHttpClientManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.Request;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZMTCateContentFragment extends Fragment implements View.OnClickListener {

    private ZMTCateBean cateBean;
    @Bind(R.id.list_cate_)
    ListView listCate;
    private Activity mActivity;
    @Bind(R.id.attrs_title_layout)
    RelativeLayout attrsTitleLayout;

    private List<Zmt> zmt_v_beanList;
    private Zmt_Content_Adapter adapter;
    private List<Boolean> isCollect;
    @Bind(R.id.tv_tishi)
    TextView tvTishi;
    @Bind(R.id.loading_img)
    ImageView loadingImg;
    private AnimationDrawable mAnimation;
    private UserBean bean;


    /**
     * Stores the category under "Cate", the same key onCreateView reads back. A fragment created
     * without these arguments has no category to load.
     */
    public ZMTCateContentFragment newsInstance(ZMTCateBean cate) {
        ZMTCateContentFragment fragment = new ZMTCateContentFragment();
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("Cate", cate);
        fragment.setArguments(mBundle);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_zmt_cate_content, container, false);
        // Read before binding and before onViewCreated, because initDatas needs the category id to
        // build its request.
        cateBean = (ZMTCateBean) getArguments().getSerializable("Cate");
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starting state: only the loading image is visible until a response or an error decides
        // whether the list or the tip text is shown.
        listCate.setVisibility(View.GONE);
        tvTishi.setVisibility(View.GONE);
        loadingImg.setVisibility(View.VISIBLE);
        // The cast requires the loading image's background to be an AnimationDrawable. The start
        // is posted so it runs on the UI thread once the current layout pass is done.
        mAnimation = (AnimationDrawable) loadingImg.getBackground();
        loadingImg.post(new Runnable() {
            @Override
            public void run() {
                mAnimation.start();
            }
        });
        // The cached user must be read before initViews, since initDatas adds MemberId only when a
        // user is present.
        bean= (UserBean) ACache.get(getActivity()).getAsObject("user");
        initViews(view);
    }


    private void initViews(View view) {
        initDatas();
        listCate.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), ZMT_Vcenter2Activity.class);
                // The position indexes zmt_v_beanList directly, so that list must line up with the
                // rows the adapter shows.
                intent.putExtra("ID", zmt_v_beanList.get(position).getUserId());
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
            }
        });
    }

    private void initDatas() {
        // isCollect is created once and cleared on every load. The adapter receives this same list
        // object, so flags set here or in the click handler are the ones it reads.
        if (isCollect == null) {
            isCollect = new ArrayList<>();
        }
        isCollect.clear();
        JSONObject jo = new JSONObject();
        JsonUtils.AddJson(jo, "Class", "ZmtMedia");
        JsonUtils.AddJson(jo, "Category", cateBean.getId());
        // Only page 1 with size 100 is requested, so a category shows at most 100 entries.
        JsonUtils.AddJson(jo, "Page", "1");
        JsonUtils.AddJson(jo, "Size", "100");
        if (bean != null) {
            JsonUtils.AddJson(jo, "MemberId", bean.getMemberId());
        }
        Logger.e(jo.toString());
        OkHttpClientManager.postAsyn(NewsApi.URL, jo.toString(), new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // A null listCate means onDestroyView has already unbound the views. The callback
                // then returns without touching them.
                if (listCate == null) {
                    return;
                }
                loadingImg.setVisibility(View.GONE);
                listCate.setVisibility(View.GONE);
                tvTishi.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResponse(String response) {
                Logger.e(response);
                if (listCate == null) {
                    return;
                }
                loadingImg.setVisibility(View.GONE);
                Gson gson = new Gson();
                Type lt = new TypeToken<List<Zmt>>() {
                }.getType();
                try {
                    JSONObject jo = new JSONObject(response);

                    JSONArray ja = jo.getJSONArray("List");
                    // Gson maps the "List" array onto Zmt objects. A response without a "List"
                    // array throws JSONException, which leads to the tip text in the catch block.
                    zmt_v_beanList = gson.fromJson(ja.toString(), lt);
                    if (zmt_v_beanList != null && zmt_v_beanList.size() > 0) {
                        // the "mine" category lists only subscribed media
                        boolean isMine=cateBean.getId().equals("mine");

                        for (int i = 0; i < zmt_v_beanList.size(); i++) {
                            if (isMine){
                                // Inserting at index i keeps isCollect aligned position by
                                // position with zmt_v_beanList.
                                isCollect.add(i,true);
                            }else {
                                // Any value other than "0" counts as subscribed. For example, "1"
                                // gives true and "0" gives false.
                                isCollect.add(i, !zmt_v_beanList.get(i).getIsSubscribe().equals("0"));
                            }

                        }
                        listCate.setVisibility(View.VISIBLE);
                        tvTishi.setVisibility(View.GONE);
                        // The adapter is built only on the first non-empty response. Later
                        // responses attach it to the current list view and notify it.
                        if (adapter == null) {
                            adapter = new Zmt_Content_Adapter(getActivity(), zmt_v_beanList, isCollect, new ListItemClickHelp() {
                                @Override
                                public void onListIemClick(View item, View widget, int position, int which) {
                                    // The user is read from the cache again on each click, so a
                                    // login made after the list loaded is picked up here.
                                    bean= (UserBean) ACache.get(getActivity()).getAsObject("user");
                                    if (bean == null) {
                                        Intent intent = new Intent(getActivity(), LoginActivityFor.class);
                                        startActivity(intent);
                                        getActivity().overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
                                    } else {
                                        // The flag at this position decides the direction. True
                                        // sends "0" and clears the flag, while false sends "1" and
                                        // sets it. The flag changes at once, without waiting for
                                        // the server's reply to order.
                                        Zmt zmt = (Zmt) adapter.getItem(position);
                                        if (isCollect.get(position)) {
                                            order("0", zmt.getUserId(), bean.getMemberId());
                                            isCollect.set(position, false);
                                            AppToast.showShortText(getActivity(), "取消成功");
                                        } else {
                                            order("1", zmt.getUserId(), bean.getMemberId());
                                            isCollect.set(position, true);
                                            AppToast.showShortText(getActivity(), "添加成功");
                                        }
                                        // The adapter reads isCollect, so this redraw shows the
                                        // new subscription state.
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            });
                            listCate.setAdapter(adapter);
                        } else {
                            listCate.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        listCate.setVisibility(View.GONE);
                        tvTishi.setVisibility(View.VISIBLE);
                    }

                } catch (JSONException e) {
                    // Malformed JSON is treated like an empty result: the list is hidden and the
                    // tip is shown.
                    listCate.setVisibility(View.GONE);
                    tvTishi.setVisibility(View.VISIBLE);
                    e.printStackTrace();
                }


            }
        });
    }

    /**
     * Posts a ZmtSubscribe request where type is "1" to subscribe and "0" to unsubscribe. The
     * reply is only logged, and neither callback updates the view or the isCollect flags.
     */
    private void order(String type, String userid, String memberid) {
        JSONObject jo = new JSONObject();
        JsonUtils.AddJson(jo, "Class", "ZmtSubscribe");
        JsonUtils.AddJson(jo, "UserId", userid);
        JsonUtils.AddJson(jo, "MemberId", memberid);
        JsonUtils.AddJson(jo, "isSubscribe", type);
        Logger.e(jo.toString());
        OkHttpClientManager.postAsyn(NewsApi.URL, jo.toString(), new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                Logger.e(response);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound view fields to null. Pending network callbacks test listCate against
        // this.
        ButterKnife.unbind(this);
    }
}
