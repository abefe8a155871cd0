/*
 * Shows the signed-in user's favourite news items in a pull-to-refresh, load-more list and lets
 * the user open or remove each one. onCreateView reads the cached "User" object, then
 * getDataDefault posts a FavoriteList request and replaces the whole list with the parsed JSON
 * array; pulling down repeats that, while reaching the list end calls getMoreData, which sends the
 * same request with a page number and appends the result. delCollect removes an item by posting
 * FavoriteDel with a time-based secret from getMd5. All three callbacks share xinwenHuiBeen and
 * myCollectAdapter, so a row position in the adapter is also an index into that list.
 */
package cn.quanoren.entrancefor4g.ui.fragment_yi;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import cn.quanoren.entrancefor4g.R;
import cn.quanoren.entrancefor4g.adapter.MyCollectNewsHuiAdapter;
import cn.quanoren.entrancefor4g.adapter.NewsAdapter;
import cn.quanoren.entrancefor4g.bean.ArticleListBean;
import cn.quanoren.entrancefor4g.bean.UserBeanWhat;
import cn.quanoren.entrancefor4g.bean.XinwenHuiBean;
import cn.quanoren.entrancefor4g.bean.ZhengWuBean;
import cn.quanoren.entrancefor4g.common.NewsApi;
import cn.quanoren.entrancefor4g.ui.XinwenHuiWebTextActivity;
import cn.quanoren.entrancefor4g.utils.AppToast;
import cn.quanoren.entrancefor4g.utils.Cache.ACache;
import cn.quanoren.entrancefor4g.utils.ListItemClickHelp;
import cn.quanoren.entrancefor4g.utils.Logger.Logger;
import cn.quanoren.entrancefor4g.utils.Net.JsonUtils;
import cn.quanoren.entrancefor4g.utils.SPUtils;
import cn.quanoren.entrancefor4g.view.loadingdrawable.LoadingDrawable;
import cn.quanoren.entrancefor4g.view.loadingdrawable.render.circle.rotate.MaterialLoadingRenderer;
import cn.quanoren.entrancefor4g.view.loadmore.LoadMoreContainer;
import cn.quanoren.entrancefor4g.view.loadmore.LoadMoreHandler;
import cn.quanoren.entrancefor4g.view.loadmore.LoadMoreListViewContainer;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.utils.MD5;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The shown code never hands this fragment to an adapter as a click handler: rows get either an
 * anonymous handler or the host activity.
 */
public class FragmentToNewsHui extends Fragment implements ListItemClickHelp {
    /**
     * Argument key read in onCreateView; newsInstance stores nothing under it, so keyword stays
     * null for instances made there.
     */
    private static String KEY = "keyword";
    private String keywords;
    private FragmentArticle fragment;
    private LoadMoreListViewContainer loadMoreListViewContainer;
    private PtrClassicFrameLayout mPtrFrameLayout;
    private NewsAdapter articleAdapter;
    private List<ArticleListBean> listArticle;
    private List<ZhengWuBean> listZheng;
    private String keyword;
    private boolean hasHeaderView;
    private String Id;
    private List<Object> listNewHuiBean;
    private String mediaNum;
    private LoadingDrawable mMaterialDrawable;
    private List<String> read_list;
    private final String Type = "NewsHome";
    /**
     * Next page number that getMoreData asks for. Each full reload sets it to 2, and each
     * load-more response increments it.
     */
    private int page;
    /**
     * Rows currently shown. A full reload replaces the list, load-more appends to it and
     * delCollect removes from it. It stays null until the first FavoriteList response is parsed.
     */
    private List<XinwenHuiBean> xinwenHuiBeen;
    private UserBeanWhat userBean;
    private List<XinwenHuiBean> myCollectBeanList;
    private MyCollectNewsHuiAdapter myCollectAdapter;
    View view;
    ListView loadMoreSmallImageListView;
    ImageView loadingImg;
    RelativeLayout load_layout;
    LinearLayout mainContent;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.view_fragment_show_news_hui, null);
        loadingImg = (ImageView) view.findViewById(R.id.loading_img);
        load_layout = (RelativeLayout) view.findViewById(R.id.loading_layout);
        mPtrFrameLayout = (PtrClassicFrameLayout) view.findViewById(R.id.load_more_list_view_ptr_frame);
        mainContent = (LinearLayout) view.findViewById(R.id.main_content);
        loadMoreListViewContainer = (LoadMoreListViewContainer) view.findViewById(R.id.load_more_list_view_container);
        loadMoreSmallImageListView = (ListView) view.findViewById(R.id.load_more_small_image_list_view);
        // Every request reads userBean.getUserId(), so the cached user must be loaded before
        // getDataDefault runs below.
        userBean = (UserBeanWhat) ACache.get(getActivity()).getAsObject("User");
        Bundle mBundle = getArguments();
        ButterKnife.bind(view);
        keyword = mBundle.getString(KEY);
        // The first request is sent before inti builds the spinner and listeners. Its callbacks
        // stop mMaterialDrawable, so inti has to keep running in this same method.
        getDataDefault();
        inti();
        return view;
    }

    public void inti() {
        read_list = new ArrayList<>();
        mMaterialDrawable = new LoadingDrawable(new MaterialLoadingRenderer(getActivity()));
        // The refresh stays visible for at least 500 ms. Resistance 1.7 slows the pull, and a
        // refresh fires once the header is dragged to 1.2 times its height.
        mPtrFrameLayout.setLoadingMinTime(500);
        mPtrFrameLayout.setLastUpdateTimeRelateObject(this);
        mPtrFrameLayout.setResistance(1.7f);
        mPtrFrameLayout.setRatioOfHeaderHeightToRefresh(1.2f);
        mPtrFrameLayout.setDurationToClose(200);
        mPtrFrameLayout.setDurationToCloseHeader(1000);
        // With false, the refresh starts when the finger is released past the threshold, not while
        // the user is still pulling.
        mPtrFrameLayout.setPullToRefresh(false);
        mPtrFrameLayout.setKeepHeaderWhenRefresh(true);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Tests the list view rather than the content argument, because the list sits
                // inside the load-more container. A pull starts a refresh only when the list is
                // scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, loadMoreSmallImageListView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getDataDefault();
            }
        });
        loadMoreListViewContainer.useDefaultHeader();
        mPtrFrameLayout.disableWhenHorizontalMove(false);
        loadMoreListViewContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                getMoreData();

            }
        });

        // The spinner keeps turning until the first response or error stops it and hides
        // load_layout.
        loadingImg.setImageDrawable(mMaterialDrawable);
        mMaterialDrawable.start();
        intiIntent();
    }

    public void intiIntent() {
        if (listNewHuiBean == null) {
            listNewHuiBean = new ArrayList<Object>();
        }
        // 打开详情界面
        loadMoreSmallImageListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.putExtra("ID", xinwenHuiBeen.get(position).getID());
                intent.setClass(getActivity(), XinwenHuiWebTextActivity.class);
                intent.putExtra("url", xinwenHuiBeen.get(position).getLinkUrl());
                startActivity(intent);
                getActivity().overridePendingTransition(
                        R.anim.slide_left_in, R.anim.slide_left_out);
            }
        });
    }

    public static FragmentToNewsHui newsInstance() {
        // The bundle is empty, so getArguments() is non-null in onCreateView, but the keyword
        // lookup returns null.
        FragmentToNewsHui fragmentToZhengWu = new FragmentToNewsHui();
        Bundle bundle = new Bundle();
        fragmentToZhengWu.setArguments(bundle);
        return fragmentToZhengWu;
    }

    private void getDataDefault() {
        // The reload below asks for no page, so the first load-more after it asks for page 2.
        page = 2;
        JSONObject jsonObject = new JSONObject();
        // Unlike getMoreData, this request carries no Page field.
        JsonUtils.AddJson(jsonObject, "Class", "FavoriteList");
        JsonUtils.AddJson(jsonObject, "MemberId", userBean.getUserId());
        OkHttpUtils
                .postString()
                .url(NewsApi.URL)
                .content(jsonObject.toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e) {
                        // An error still closes the refresh header and swaps the spinner for the
                        // list. The user sees whatever was loaded before, or an empty list.
                        mPtrFrameLayout.refreshComplete();
                        mMaterialDrawable.stop();
                        load_layout.setVisibility(View.GONE);
                        mPtrFrameLayout.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onResponse(String response) {
                        Logger.e("" + response);
                        mPtrFrameLayout.refreshComplete();
                        mMaterialDrawable.stop();
                        load_layout.setVisibility(View.GONE);
                        mPtrFrameLayout.setVisibility(View.VISIBLE);
                        Gson gson = new Gson();
                        try {
                            // The response must be a bare JSON array. Anything else throws
                            // JSONException, which is only printed, and the previous list and
                            // adapter stay in place.
                            JSONArray jsonArray = new JSONArray(response);
                            Type type = new TypeToken<List<XinwenHuiBean>>() {
                            }.getType();
                            xinwenHuiBeen = gson.fromJson(jsonArray.toString(), type);
                            // A new adapter is built on each reload, which returns the list to its
                            // top. Each row's cancel button reports tv_cancle_collect with its row
                            // position, and that position goes to delCollect.
                            myCollectAdapter = new MyCollectNewsHuiAdapter(getActivity(), xinwenHuiBeen, new ListItemClickHelp() {
                                @Override
                                public void onListIemClick(View item, View widget, int position, int which) {
                                    switch (which) {
                                        case R.id.tv_cancle_collect:
                                            Log.e("----------position", "" + position);
                                            delCollect(position);
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            });
                            loadMoreSmallImageListView.setAdapter(myCollectAdapter);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    private void getMoreData() {
        JSONObject jsonObject = new JSONObject();
        JsonUtils.AddJson(jsonObject, "Class", "FavoriteList");
        JsonUtils.AddJson(jsonObject, "MemberId", userBean.getUserId());
        JsonUtils.AddJson(jsonObject, "Page", "" + page);
        OkHttpUtils
                .postString()
                .url(NewsApi.URL)
                .content(jsonObject.toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
                        // The footer is marked finished before parsing, so it is released even if
                        // the body fails to parse.
                        loadMoreListViewContainer.loadMoreFinish(false, true);
                        // The page advances before parsing. If page 2 comes back as invalid JSON,
                        // the next load-more asks for page 3, and page 2 is never retried.
                        page++;
                        Gson gson = new Gson();
                        try {
                            JSONArray jsonArray = new JSONArray(response);
                            Type type = new TypeToken<List<XinwenHuiBean>>() {
                            }.getType();
                            List<XinwenHuiBean> myCollectBeanListnew = gson.fromJson(jsonArray.toString(), type);
                            // A null or empty page adds nothing, but the counter has already moved
                            // on.
                            if (myCollectBeanListnew != null && myCollectBeanListnew.size() > 0) {
                                xinwenHuiBeen.addAll(myCollectBeanListnew);
                            }
                            // The adapter is null only if no full reload has succeeded. This
                            // branch casts the host activity to ListItemClickHelp, so the activity
                            // must implement it, or a ClassCastException is thrown.
                            if (myCollectAdapter == null) {
                                myCollectAdapter = new MyCollectNewsHuiAdapter(getActivity(), xinwenHuiBeen, (ListItemClickHelp) getActivity());
                                loadMoreSmallImageListView.setAdapter(myCollectAdapter);
                            } else {
                                myCollectAdapter.notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * 生成md5 加密 串
     *
     * @param className 用于生成Secret 加密串的类名,上下要保证相同。
     */
    protected String getMd5(String className) {
        // Device time in whole seconds since the epoch.
        long localTimer = (new Date()).getTime() / 1000;
        // "Timer" holds an offset in seconds and defaults to 0. Adding it moves local time onto
        // the other side's clock. For example, local 1000 with offset -5 gives 995.
        long cha = (Long) SPUtils.get(getActivity(), "Timer", 0L);
        long params = localTimer + cha;
        // The secret is the MD5 of className followed by the adjusted seconds as decimal text,
        // such as md5("FavoriteDel") + "995". The class name passed in must match the request's
        // Class field.
        String secret = MD5.encode32(className) + params;
        return secret;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onListIemClick(View item, View widget, int position, int which) {
        // Here the cancel click is only logged. The real removal runs through the anonymous
        // handler in getDataDefault.
        switch (which) {
            case R.id.tv_cancle_collect:
                Logger.e("----是否被点击------" + position);
                break;
            default:
                break;
        }
    }

    private void delCollect(final int pos) {
        JSONObject jsonObject = new JSONObject();
        JsonUtils.AddJson(jsonObject, "Class", "FavoriteDel");
        JsonUtils.AddJson(jsonObject, "MemberId", userBean.getUserId());
        // The item to delete is taken from the row at pos at the moment the request is sent. Page
        // and Size are always sent as 1 and 20.
        JsonUtils.AddJson(jsonObject, "Id", xinwenHuiBeen.get(pos).getId());
        JsonUtils.AddJson(jsonObject, "Page", "1");
        JsonUtils.AddJson(jsonObject, "Size", "20");
        JsonUtils.AddJson(jsonObject, "Secret", getMd5("FavoriteDel"));
        Logger.e(jsonObject.toString());
        OkHttpUtils
                .postString()
                .url(NewsApi.URL)
                .content(jsonObject.toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
                        Logger.e("----------------" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // pos was captured when the request was sent. The removal assumes the
                            // list has not been reloaded or shortened in the meantime; otherwise a
                            // different row, or an index out of range, would be hit. Only ret "1"
                            // removes the row.
                            if (jsonObject.getString("ret").equals("1")) {
                                xinwenHuiBeen.remove(pos);
                            }
                            // The adapter is refreshed whether or not a row was removed. If it was
                            // never built, the activity-cast path is used, as in getMoreData.
                            if (myCollectAdapter == null) {
                                myCollectAdapter = new MyCollectNewsHuiAdapter(getActivity(), xinwenHuiBeen, (ListItemClickHelp) getActivity());
                                loadMoreSmallImageListView.setAdapter(myCollectAdapter);
                            } else {
                                myCollectAdapter.notifyDataSetChanged();
                            }
                            // The server's msg is shown for both success and failure. A missing
                            // msg throws JSONException, which ends up in the catch below.
                            AppToast.showShortText(getActivity(), jsonObject.getString("msg"));

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
