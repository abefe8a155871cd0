/*
 * Shows the favourite articles of the user cached under "User", in a pull-to-refresh list that
 * loads more pages as the user scrolls, and lets the user delete entries. onCreateView binds the
 * views, loads the user, starts the first request and then wires up the listeners through inti.
 * getDataDefault fetches page 1 and rebuilds the adapter, getMoreData appends later pages using
 * the shared page counter, and delCollect posts a delete and drops the row. All three post a JSON
 * body with a Secret from getMd5 to one endpoint and share articleQiBeen as the adapter's backing
 * list. Tapping a row opens NewsWebActivity and records the article id in the local read store.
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
import cn.quanoren.entrancefor4g.adapter.MyCollectQiAdapter;
import cn.quanoren.entrancefor4g.adapter.NewsAdapter;
import cn.quanoren.entrancefor4g.bean.ArticleListBean;
import cn.quanoren.entrancefor4g.bean.ArticleQiBean;
import cn.quanoren.entrancefor4g.bean.MediaPeopleBean;
import cn.quanoren.entrancefor4g.bean.UserBeanWhat;
import cn.quanoren.entrancefor4g.bean.ZhengWuBean;
import cn.quanoren.entrancefor4g.greendao.CollectCache;
import cn.quanoren.entrancefor4g.greendao.ReadCache;
import cn.quanoren.entrancefor4g.ui.activity_yi.NewsWebActivity;
import cn.quanoren.entrancefor4g.utils.AppToast;
import cn.quanoren.entrancefor4g.utils.Cache.ACache;
import cn.quanoren.entrancefor4g.utils.ListItemClickHelp;
import cn.quanoren.entrancefor4g.utils.Logger.Logger;
import cn.quanoren.entrancefor4g.utils.Net.JsonUtils;
import cn.quanoren.entrancefor4g.utils.SPUtils;
import cn.quanoren.entrancefor4g.utils.daobi.ReadSQLUtils;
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

public class FragmentToQi extends Fragment {
    /**
     * Adapter over articleQiBeen; getDataDefault creates a new one on every successful load, while
     * getMoreData and delCollect reuse it and only call notifyDataSetChanged.
     */
    private MyCollectQiAdapter myCollectAdapter;
    /**
     * Rows currently shown. Each page-1 load replaces it with a new list, and load-more and delete
     * change it in place, so the adapter must keep pointing at this same instance.
     */
    private List<ArticleQiBean> articleQiBeen;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    private NewsAdapter articleAdapter;
    /**
     * Next page number for getMoreData: getDataDefault sets it to 2, and each load-more response
     * adds one.
     */
    private int page;
    private PtrClassicFrameLayout mPtrFrameLayout;
    private LoadMoreListViewContainer loadMoreListViewContainer;
    ListView loadMoreSmallImageListView;
    private List<ZhengWuBean> listZheng;

    private List<ArticleListBean> listArticle;

    LinearLayout mainContent;
    RelativeLayout load_layout;
    ImageView loadingImg;
    /**
     * Spinner drawable built in inti and stopped in both callbacks of the page-1 request.
     */
    private LoadingDrawable mMaterialDrawable;
    View view;

    private List<MediaPeopleBean> mediaPeopleBeanList ;
    private List<CollectCache> myCollectBeanList;
    private String keywords;
    private List<String> read_list;
    private static String KEY = "keyword";
    private String mediaNum, keyword;
    private FragmentArticle fragment;
    private boolean hasHeaderView;

    /**
     * User object read from ACache in onCreateView; every request sends its getUserId() as
     * MemberId, so it must be loaded before any request is built.
     */
    private UserBeanWhat userBean;


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.view_fragment_show, null);
        loadingImg = (ImageView) view.findViewById(R.id.loading_img);
        load_layout = (RelativeLayout) view.findViewById(R.id.loading_layout);
        mPtrFrameLayout = (PtrClassicFrameLayout) view
                .findViewById(R.id.load_more_list_view_ptr_frame);
        mainContent = (LinearLayout) view.findViewById(R.id.main_content);
        loadMoreListViewContainer = (LoadMoreListViewContainer) view
                .findViewById(R.id.load_more_list_view_container);
        loadMoreSmallImageListView = (ListView) view.findViewById(R.id.load_more_small_image_list_view);
        // A missing cached user gives null here, and getDataDefault below would then throw when it
        // reads the user id.
        userBean = (UserBeanWhat) ACache.get(getActivity()).getAsObject("User");

        // getArguments is assumed non-null; newsInstance always attaches a bundle, so fragments
        // made there satisfy this.
        Bundle mBundle = getArguments();
        ButterKnife.bind(view);
        keyword = mBundle.getString(KEY);
        // The request is only started here; it is called before inti, and its callbacks use
        // mMaterialDrawable and the layouts that inti sets up.
        getDataDefault();
        inti();
        return view;
    }

    /**
     * Configures the pull-to-refresh frame and the load-more container, then hands row-tap
     * handling to intiIntent at the end.
     */
    public void inti() {
        read_list = new ArrayList<String>();
        mMaterialDrawable = new LoadingDrawable(new MaterialLoadingRenderer(getActivity()));
        // Tuning of the pull header: refresh shows for at least 500 ms, pulling feels 1.7 times
        // heavier, and a refresh starts on release once the pull exceeds 1.2 times the header
        // height. The header stays visible while the refresh runs.
        mPtrFrameLayout.setLoadingMinTime(500);
        mPtrFrameLayout.setLastUpdateTimeRelateObject(this);
        mPtrFrameLayout.setResistance(1.7f);
        mPtrFrameLayout.setRatioOfHeaderHeightToRefresh(1.2f);
        mPtrFrameLayout.setDurationToClose(200);
        mPtrFrameLayout.setDurationToCloseHeader(1000);
        mPtrFrameLayout.setPullToRefresh(false);
        mPtrFrameLayout.setKeepHeaderWhenRefresh(true);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh is allowed only when the list is scrolled to its top; otherwise the
                // downward drag scrolls the list instead.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame,
                        loadMoreSmallImageListView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pull-to-refresh reruns the page-1 load, which also resets page to 2.
                getDataDefault();
            }
        });

        loadMoreListViewContainer.useDefaultHeader();

        mPtrFrameLayout.disableWhenHorizontalMove(false);
        // Reaching the end of the list triggers getMoreData, which reports back through
        // loadMoreFinish.
        loadMoreListViewContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                getMoreData();
            }
        });

        loadMoreSmallImageListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int positioin, long l) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), NewsWebActivity.class);
                intent.putExtra("ID", listArticle.get(positioin).getArticleId());
                intent.putExtra("Title", listArticle.get(positioin).getTitle());
                intent.putExtra("URL", listArticle.get(positioin).getArticleUrl());
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                ReadCache readCache = new ReadCache();
                readCache.setArticleId(listArticle.get(positioin).getArticleId());
                ReadSQLUtils.getInstance(getActivity()).addCollect(readCache);
            }
        });
        intiIntent();
    }

    /**
     * Row taps read from articleQiBeen, so the position passed in must index that list. The id,
     * title and URL go to NewsWebActivity as extras, and the id is also saved as a ReadCache
     * entry.
     */
    public void intiIntent() {
        loadMoreSmallImageListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int positioin, long l) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), NewsWebActivity.class);
                intent.putExtra("ID", articleQiBeen.get(positioin).getArticleId());
                intent.putExtra("Title", articleQiBeen.get(positioin).getTitle());
                intent.putExtra("URL", articleQiBeen.get(positioin).getArticleUrl());
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                //插入数据库
                ReadCache readCache = new ReadCache();
                readCache.setArticleId(articleQiBeen.get(positioin).getArticleId());
                ReadSQLUtils.getInstance(getActivity()).addCollect(readCache);
            }
        });
    }


    /**
     * Attaches an empty argument bundle so that getArguments in onCreateView is not null.
     */
    public static FragmentToQi newsInstance() {
        FragmentToQi fragmentToZhengWu = new FragmentToQi();
        Bundle bundle = new Bundle();
        fragmentToZhengWu.setArguments(bundle);
        return fragmentToZhengWu;
    }

    /**
     * Loads page 1 with 20 items of ArticleType 1. On success it replaces the list and the
     * adapter; on failure it leaves them as they were and only hides the loading UI.
     */
    private void getDataDefault() {
        // Set before the request goes out, so a load-more fired during a refresh already asks for
        // page 2.
        page = 2;
        //网络请求
        JSONObject jsonObject = new JSONObject();
        JsonUtils.AddJson(jsonObject,"Class","PersonFavorite");
        JsonUtils.AddJson(jsonObject,"MemberId",userBean.getUserId());
        JsonUtils.AddJson(jsonObject,"Page","1");
        JsonUtils.AddJson(jsonObject,"Size","20");
        JsonUtils.AddJson(jsonObject,"ArticleType","1");
        // The Secret is the hashed class name followed by the adjusted time in seconds; see
        // getMd5.
        JsonUtils.AddJson(jsonObject,"Secret",getMd5("PersonFavorite"));
        Logger.e("--------json----------" + jsonObject.toString());
        OkHttpUtils
                .postString()
                .url("http://api.newsportal.example")
                .content(jsonObject.toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e) {
                        // Both outcomes end the refresh and swap the loading overlay for the list,
                        // so the pull header never stays open after a failed request.
                        mPtrFrameLayout.refreshComplete();
                        mMaterialDrawable.stop();
                        load_layout.setVisibility(View.GONE);//加载动画消失
                        mPtrFrameLayout.setVisibility(View.VISIBLE);
                        AppToast.showShortText(getActivity(), "网络请求失败");
                    }

                    @Override
                    public void onResponse(String response) {
                        Logger.e("------------------" + response);
                        mPtrFrameLayout.refreshComplete();
                        mMaterialDrawable.stop();
                        load_layout.setVisibility(View.GONE);//加载动画消失
                        mPtrFrameLayout.setVisibility(View.VISIBLE);
                        Gson gson = new Gson();
                        try {
                            // The body must be a top-level JSON array. Any other shape throws
                            // JSONException and keeps the previous list and adapter, although the
                            // loading UI has already been hidden above.
                            JSONArray jsonArray = new JSONArray(response);
                            Type type = new TypeToken<List<ArticleQiBean>>() {
                            }.getType();
                            // Gson maps each array element to an ArticleQiBean, giving a new list
                            // that replaces the old one.
                            articleQiBeen = gson.fromJson(jsonArray.toString(), type);
                                // Only clicks on the cancel-collect widget are handled; they pass
                                // the row position to delCollect. Clicks on other widgets fall
                                // through the switch and do nothing.
                                myCollectAdapter = new MyCollectQiAdapter(getActivity(), articleQiBeen, new ListItemClickHelp() {
                                    @Override
                                    public void onListIemClick(View item, View widget, int position, int which) {
                                        switch (which){
                                            case R.id.tv_cancle_collect:
                                                Log.e("--position","" + position);
                                                delCollect(position);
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

    /**
     * Requests the page in page with the same fields as getDataDefault and appends the result to
     * articleQiBeen. It needs a prior successful page-1 load, because it adds to that list.
     */
    private void getMoreData() {

        JSONObject jsonObject = new JSONObject();
        JsonUtils.AddJson(jsonObject,"Class","PersonFavorite");
        JsonUtils.AddJson(jsonObject,"MemberId",userBean.getUserId());
        // With page at 2 after the first load, this asks for page 2, and the response then moves
        // page to 3.
        JsonUtils.AddJson(jsonObject,"Page",page + "");
        JsonUtils.AddJson(jsonObject,"Size","20");
        JsonUtils.AddJson(jsonObject,"ArticleType","1");
        JsonUtils.AddJson(jsonObject,"Secret",getMd5("PersonFavorite"));

        OkHttpUtils
                .postString()
                .url("http://api.newsportal.example")
                .content(jsonObject.toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
                        // Reports a non-empty result with more data still available, so the footer
                        // keeps offering further loads even when a page comes back short or empty.
                        loadMoreListViewContainer.loadMoreFinish(false, true);
                        // Incremented before parsing, so a page whose body fails to parse is
                        // skipped rather than requested again.
                        page++;
                        Gson gson = new Gson();
                        Logger.e(response);
                        try {
                            JSONArray jsonArray = new JSONArray(response);
                            Type type = new TypeToken<List<ArticleQiBean>>() {
                            }.getType();
                            List<ArticleQiBean> myCollectBeanListnew = gson.fromJson(jsonArray.toString(), type);
                            // An empty or null page adds nothing, but the adapter is still
                            // notified below.
                            if (myCollectBeanListnew != null && myCollectBeanListnew.size() > 0){
                                articleQiBeen.addAll(myCollectBeanListnew);
                            }
                            // The list was changed in place, so notifying the existing adapter is
                            // enough; a new adapter is built only when none exists yet.
                            if(myCollectAdapter == null){
                                myCollectAdapter = new MyCollectQiAdapter(getActivity(),articleQiBeen, (ListItemClickHelp) getActivity());
                                loadMoreSmallImageListView.setAdapter(myCollectAdapter);
                            }else {
                                myCollectAdapter.notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }
    /**
     * Builds the request Secret from MD5.encode32 of the class name followed by the device time in
     * seconds plus the offset stored under "Timer". For example, a local time of 1000 s and a
     * stored offset of 5 gives the hash with "1005" appended.
     */
    protected String getMd5(String className) {
        long localTimer = new Date().getTime() /1000;
        // Defaults to 0 when no offset has been stored, so the raw device time is used.
        long cha = (long) SPUtils.get(getActivity(), "Timer",0L);
        long params =  localTimer + cha;
        return MD5.encode32(className) + params;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Posts a FavoriteDel request for the row at pos. It removes that row locally only when the
     * server confirms, then refreshes the list and shows the server's message.
     */
    private void delCollect(final int pos) {
        //网络请求
        JSONObject jsonObject = new JSONObject();
        JsonUtils.AddJson(jsonObject,"Class","FavoriteDel");
        JsonUtils.AddJson(jsonObject,"MemberId",userBean.getUserId());
        // The server id comes from the row at pos, so pos must still index articleQiBeen when this
        // runs.
        JsonUtils.AddJson(jsonObject,"Id", articleQiBeen.get(pos).getId());
        JsonUtils.AddJson(jsonObject,"Page","1");
        JsonUtils.AddJson(jsonObject,"Size","20");
        JsonUtils.AddJson(jsonObject,"Secret",getMd5("FavoriteDel"));
        Logger.e(jsonObject.toString());
        OkHttpUtils
                .postString()
                .url("http://api.newsportal.example")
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
                            JSONObject jsonObject1 = new JSONObject(response);
                            // Only a "ret" of "1" removes the row; any other value leaves the list
                            // unchanged, but the adapter is still refreshed and the message is
                            // still shown.
                            if(jsonObject1.getString("ret").equals("1")){
                                articleQiBeen.remove(pos);
                            }
                            // Same adapter reuse as in getMoreData: notify the adapter that
                            // already holds articleQiBeen, or build one only if none exists.
                            if(myCollectAdapter == null){
                                myCollectAdapter = new MyCollectQiAdapter(getActivity(),articleQiBeen, (ListItemClickHelp) getActivity());
                                loadMoreSmallImageListView.setAdapter(myCollectAdapter);
                            }else {
                                myCollectAdapter.notifyDataSetChanged();
                            }
                            // A missing "ret" or "msg" key throws JSONException, which is caught,
                            // so no toast is shown for such a response.
                            AppToast.showShortText(getActivity(), jsonObject1.getString("msg"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
