/*
 * Shows article search results for one keyword taken from the fragment arguments. getData posts a
 * JSON request for page 1 and replaces the list. getMoreDate posts the next page and appends it.
 * Both read the "Article" array into ArticleListBean items for a NewsAdapter. Pull-to-refresh
 * calls getData, and scrolling to the end calls getMoreDate. listArticle, articleAdapter and the
 * page counter are shared across these calls. Tapping a row opens NewsWebActivity and records the
 * article id as read.
 */
package cn.quanoren.entrancefor4g.ui.fragment_yi;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.quanoren.entrancefor4g.R;
import cn.quanoren.entrancefor4g.adapter.NewsAdapter;
import cn.quanoren.entrancefor4g.bean.ArticleListBean;
import cn.quanoren.entrancefor4g.bean.MediaPeopleBean;
import cn.quanoren.entrancefor4g.bean.UserBeanWhat;
import cn.quanoren.entrancefor4g.bean.ZhengWuBean;
import cn.quanoren.entrancefor4g.greendao.ReadCache;
import cn.quanoren.entrancefor4g.ui.activity_yi.NewsWebActivity;
import cn.quanoren.entrancefor4g.utils.Cache.ACache;
import cn.quanoren.entrancefor4g.utils.ListItemClickHelp;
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

public class FragmentArticle extends Fragment {

    /**
     * Bundle key written by newsInstance and read back in onCreateView; both sides must use the
     * same key for the keyword to arrive.
     */
    private static String KEY = "keyword";
    /**
     * Next page number for getMoreDate. getData resets it to 2 because it has already loaded page
     * 1, and each parsed load-more response advances it by one.
     */
    private int page;
    /**
     * Backing list for the adapter and the row-click handler. Each getData response replaces it,
     * and getMoreDate appends to it, so it is null until the first successful response.
     */
    private List<ArticleListBean> listArticle;
    private List<ZhengWuBean> listZheng;
    private List<MediaPeopleBean> mediaPeopleBeanList;
    private PtrClassicFrameLayout mPtrFrameLayout;
    private LoadMoreListViewContainer loadMoreListViewContainer;
    ListView loadMoreSmallImageListView;
    RelativeLayout load_layout;
    LinearLayout mainContent;

    View view;
    private boolean hasHeaderView;

    ImageView loadingImg;
    private UserBeanWhat userBean;
    private LoadingDrawable mMaterialDrawable;
    /**
     * Passed to every NewsAdapter. inti creates it empty, and nothing in this class adds to it.
     */
    private List<String> read_list;
    private String keyword;
    private String keywords;
    private FragmentArticle fragment;
    private String mediaNum;
    /**
     * Rebuilt on each getData response. getMoreDate only creates one when none exists yet.
     */
    private NewsAdapter articleAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the layout's own root layout params are not applied
        // against the container.
        view = inflater.inflate(R.layout.view_fragment_show, null);
        loadingImg = (ImageView) view.findViewById(R.id.loading_img);
        load_layout = (RelativeLayout) view.findViewById(R.id.loading_layout);

        mPtrFrameLayout = (PtrClassicFrameLayout) view.findViewById(R.id.load_more_list_view_ptr_frame);
        mainContent = (LinearLayout) view.findViewById(R.id.main_content);
        loadMoreListViewContainer = (LoadMoreListViewContainer) view.findViewById(R.id.load_more_list_view_container);

        loadMoreSmallImageListView = (ListView) view.findViewById(R.id.load_more_small_image_list_view);
        // Cached user object read under the "User" key.
        userBean = (UserBeanWhat) ACache.get(getActivity()).getAsObject("User");
        Bundle mBundle = getArguments();
        ButterKnife.bind(view);
        // Expects arguments set by newsInstance; a fragment built another way has no bundle, and
        // getString would fail here.
        keyword = mBundle.getString(KEY);

        //显示页面
        getData(keyword);
        inti();
        return view;
    }


    public void inti() {
        read_list = new ArrayList<>();
        mMaterialDrawable = new LoadingDrawable(new MaterialLoadingRenderer(getActivity()));
        // The refresh header stays visible at least 500 ms. Pulling has resistance 1.7 and must
        // reach 1.2 header heights to refresh. setPullToRefresh(false) makes the refresh start on
        // release rather than while pulling, and the header is kept during the refresh.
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
                // A refresh may start only when the list itself is scrolled to its top, not merely
                // the frame.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, loadMoreSmallImageListView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Refresh always goes back to page 1 and resets the page counter.
                getData(keyword);
            }
        });

//-------使用默认加载视图
        loadMoreListViewContainer.useDefaultHeader();

        // Passing false keeps pull-to-refresh active even while a horizontal move is in progress.
        mPtrFrameLayout.disableWhenHorizontalMove(false);
//设置更多加载视图
        // load more container
        loadMoreListViewContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // Fetches the page held in the page field, using the same keyword as the initial
                // load.
                getMoreDate(keyword);
            }
        });

        loadingImg.setImageDrawable(mMaterialDrawable);
        // The spinner runs until either getData callback stops it and hides load_layout.
        mMaterialDrawable.start();
        intiIntent();

    }

    public void intiIntent() {
        //点击websetactivity事件

        loadMoreSmallImageListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent();
                intent.setClass(getActivity(), NewsWebActivity.class);
                // The position indexes listArticle directly, so it must match the adapter's rows;
                // no header views are added to this list.
                intent.putExtra("ID", listArticle.get(position).getArticleId());
                intent.putExtra("Title", listArticle.get(position).getTitle());
                intent.putExtra("URL", listArticle.get(position).getArticleUrl());
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.push_right_in,
                        R.anim.push_right_out);
//将已读得添加到数据库
                ReadCache readCache = new ReadCache();
                readCache.setArticleId(listArticle.get(position).getArticleId());
                ReadSQLUtils.getInstance(getActivity()).addCollect(readCache);


            }
        });

    }

    /**
     * 根据关键词创建Fragment
     *
     * @param keyWord
     * @return
     */
    public static FragmentArticle newsInstance(String keyWord) {
        // Factory that puts the keyword under KEY, so onCreateView can read it back from
        // getArguments.
        FragmentArticle newfragment = new FragmentArticle();
        Bundle bundle = new Bundle();
        bundle.putString(KEY, keyWord);
        newfragment.setArguments(bundle);
        return newfragment;
    }

    /**
     * 初始化数据
     */
    public void getData(String keywords) {
        // Empties the old results and tells the adapter, so stale rows disappear while the new
        // page 1 loads.
        if (listArticle != null) {
            listArticle.clear();
            if (articleAdapter != null) articleAdapter.notifyDataSetChanged();
        }

        // Resets the load-more footer to "not empty, more available" so scrolling can load again
        // after a refresh.
        loadMoreListViewContainer.loadMoreFinish(false, true);
        page = 2;

        String secret = "ZwhSearch";
        JSONObject jsonObject = new JSONObject();
        JsonUtils.AddJson(jsonObject, "Class", "ZwhSearch");
        JsonUtils.AddJson(jsonObject, "Keywords", keywords);
        JsonUtils.AddJson(jsonObject, "Page", "1");
        JsonUtils.AddJson(jsonObject, "Size", "20");
        // The secret is the MD5 of the class name followed by a seconds timestamp, built in
        // getMd5.
        JsonUtils.AddJson(jsonObject, "Secret", getMd5(secret));
        OkHttpUtils
                .postString()
                .url("http://news.example")
                .content(jsonObject.toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e) {
                        // On failure the loading view is still hidden and the refresh header
                        // closed, so the user is not left on the spinner.
                        mMaterialDrawable.stop();
                        load_layout.setVisibility(View.GONE);
                        mPtrFrameLayout.setVisibility(View.VISIBLE);
                        mPtrFrameLayout.refreshComplete();
                    }

                    @Override
                    public void onResponse(String response) {
                        mMaterialDrawable.stop();
                        load_layout.setVisibility(View.GONE);
                        mPtrFrameLayout.setVisibility(View.VISIBLE);
                        mPtrFrameLayout.refreshComplete();
//转化为json
                        Gson gson = new Gson();
                        try {
                            JSONObject obj = new JSONObject(response);
                            JSONArray jsonArray = obj.getJSONArray("Article");
                            Type type_article = new TypeToken<List<ArticleListBean>>() {
                            }.getType();
                            Type type_media = new TypeToken<List<ZhengWuBean>>() {
                            }.getType();
                            // Replaces the list object itself, which is why a new adapter is built
                            // below instead of notifying the old one.
                            listArticle = gson.fromJson(jsonArray.toString(), type_article);
                            // If the fragment is already detached there is no context, so no
                            // adapter is built and the parsed data stays only in listArticle.
                            if (getActivity() == null) return;

                            articleAdapter = new NewsAdapter(getActivity(), listArticle, read_list, new ListItemClickHelp() {
                                @Override
                                public void onListIemClick(View item, View widget, int position, int which) {
                                }
                            },keyword);
                            loadMoreSmallImageListView.setAdapter(articleAdapter);
                            // An empty first page only shows a toast; the empty adapter is still
                            // set.
                            if(listArticle.size() == 0) {
                                Toast.makeText(getContext(), "您搜索文章内容不存在", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    public void getMoreDate(String keywords) {
        String secret = "ZwhSearch";
        JSONObject jsonObject = new JSONObject();
        JsonUtils.AddJson(jsonObject, "Class", "ZwhSearch");
        JsonUtils.AddJson(jsonObject, "Keywords", keywords);
        // Sends the current page counter, starting at 2 after a getData call.
        JsonUtils.AddJson(jsonObject, "Page", page + "");
        JsonUtils.AddJson(jsonObject, "Size", "20");
        JsonUtils.AddJson(jsonObject, "Secret", getMd5(secret));
        OkHttpUtils
                .postString()
                .url("http://news.example")
                .content(jsonObject.toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e) {
                        loadMoreListViewContainer.loadMoreFinish(false, true);
                    }

                    @Override
                    public void onResponse(String response) {
                        // Closes the load-more footer before parsing, so it also closes when the
                        // JSON is malformed.
                        loadMoreListViewContainer.loadMoreFinish(false, true);

                        Gson gson = new Gson();
                        try {
                            JSONObject obj = new JSONObject(response);
                            JSONArray jsonarray = obj.getJSONArray("Article");

                            Type type_article = new TypeToken<List<ArticleListBean>>() {
                            }.getType();
                            List<ArticleListBean> listArticleMore = gson.fromJson(jsonarray.toString(), type_article);
                            // A page with no articles appends nothing, but the page counter still
                            // advances below.
                            if(listArticleMore != null & listArticleMore.size() > 0) {
                                // Appends to the list built by getData, so a successful first load
                                // must come before this.
                                listArticle.addAll(listArticleMore);
                            }
                            if(articleAdapter!=null) {
                                articleAdapter.notifyDataSetChanged();
                            } else {
                                // Covers the case where no adapter exists yet, building one over
                                // the same listArticle.
                                articleAdapter = new NewsAdapter(getContext(), listArticle, read_list, new ListItemClickHelp() {
                                    @Override
                                    public void onListIemClick(View item, View widget, int position, int which) {
                                    }
                                },keyword);
                                loadMoreSmallImageListView.setAdapter(articleAdapter);
                            }

                            hasHeaderView = true;
                            // Advances only when the response parsed as JSON. After an error the
                            // same page is requested again.
                            page++;

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * 计算md5值
     *
     * @param className
     * @return
     */
    protected String getMd5(String className) {
        // Current Unix time in seconds.
        long currentTime = new Date().getTime() / 1000;
        // A stored offset under "Timer", defaulting to 0, is added to the clock. For example, 1000
        // seconds with Timer 5 gives 1005.
        long Timer = (long) SPUtils.get(getActivity(), "Timer", 0L);
        long Time = currentTime + Timer;
        String md5 = MD5.encode32(className);
        // The digest string is followed directly by the decimal time, with no separator.
        return md5 + Time;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes this fragment from the default EventBus when it is destroyed.
        EventBus.getDefault().unregister(this);
    }

}
