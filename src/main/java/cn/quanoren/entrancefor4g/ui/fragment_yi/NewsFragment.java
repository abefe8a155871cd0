/*
 * Shows one news category as a pull-to-refresh, load-more list with an auto-turning banner header,
 * and builds it lazily the first time the fragment is both prepared and visible. onCreateView
 * inflates the layout once, reads the category id and name from the arguments and calls lazyLoad.
 * lazyLoad loads the read-article ids from the local store, sets up the refresh header and calls
 * newPicter, which adds the banner header, the load-more handler and item clicks. getDataDefault
 * fetches page 1 and replaces the list. getMoreData appends later pages using the page counter
 * that getDataDefault resets. Articles sent through EventBus for this category are appended to the
 * same listArticle, and read_list is shared with the adapter, so marking an item read only needs a
 * redraw.
 */
package cn.quanoren.entrancefor4g.ui.fragment_yi;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.quanoren.entrancefor4g.R;
import cn.quanoren.entrancefor4g.adapter.NetworkImageHolderViewYi;
import cn.quanoren.entrancefor4g.adapter.NewsAdapter;
import cn.quanoren.entrancefor4g.bean.ArticleListBean;
import cn.quanoren.entrancefor4g.bean.UserBeanWhat;
import cn.quanoren.entrancefor4g.bean.event.AddRecommendEvent;
import cn.quanoren.entrancefor4g.greendao.ReadCache;
import cn.quanoren.entrancefor4g.ui.activity_yi.NewsWebYiActivity;
import cn.quanoren.entrancefor4g.utils.AppToast;
import cn.quanoren.entrancefor4g.utils.Cache.ACache;
import cn.quanoren.entrancefor4g.utils.ListItemClickHelp;
import cn.quanoren.entrancefor4g.utils.Logger.Logger;
import cn.quanoren.entrancefor4g.utils.Net.JsonUtils;
import cn.quanoren.entrancefor4g.utils.SPUtils;
import cn.quanoren.entrancefor4g.utils.daobi.ReadSQLUtils;
import cn.quanoren.entrancefor4g.view.ListViewPager;
import cn.quanoren.entrancefor4g.view.bannerview.CBViewHolderCreator;
import cn.quanoren.entrancefor4g.view.bannerview.ConvenientBanner;
import cn.quanoren.entrancefor4g.view.loadingdrawable.LoadingDrawable;
import cn.quanoren.entrancefor4g.view.loadingdrawable.render.circle.rotate.MaterialLoadingRenderer;
import cn.quanoren.entrancefor4g.view.loadmore.LoadMoreContainer;
import cn.quanoren.entrancefor4g.view.loadmore.LoadMoreHandler;
import cn.quanoren.entrancefor4g.view.loadmore.LoadMoreListViewContainer;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsFragment extends BaseFragment implements ListItemClickHelp {
    /**
     * Set to true in onCreateView once mFragmentView exists, so the view lookups in lazyLoad never
     * run before inflation.
     */
    private boolean isPrepared;
    private static final String FRAGMENT_CATE = "FRAGMENT_CATE";
    private static final String FRAGMENT_ID = "FRAGMENT_ID";
    private AnimationDrawable mAnimation;
    private int isFirst = 1;
    private UserBeanWhat userBean;
    private PtrClassicFrameLayout mPtrFrameLayout;
    private ListViewPager mListView;
    /**
     * Rows loaded from ReadSQLUtils; they are used only to fill read_list with article ids.
     */
    private List<ReadCache> read_list_cache;

    /**
     * 已读
     */
    private List<String> read_list;

    private NewsAdapter newsadapter;
    private String cate;
    private String id;
    /**
     * Backing list of the adapter. Each default load replaces the reference and builds a new
     * adapter, while getMoreData and onEvent append to it in place.
     */
    private List<ArticleListBean> listArticle;
    private View mFragmentView;
    private LoadMoreListViewContainer loadMoreListViewContainer;
    /**
     * Set in newPicter so that later visibility changes do not rebuild the header, handlers and
     * first load a second time.
     */
    private boolean mHasLoadedOnce;
    private Gson gson;

    /**
     * Next page getMoreData will request. It starts at 2 because getDataDefault always fetches
     * page 1. After a refresh it is 2; the first load-more requests page 2 and then sets it to 3.
     */
    private int page = 2;
    private LoadingDrawable mMaterialDrawable;
    private ImageView loadingImg;
    private RelativeLayout load_layout;
    private List<ArticleListBean> list_banner;
    private LinearLayout linner_for;

    @Override
    protected void lazyLoad() {
        // Returns without work if the view is not inflated yet, the fragment is not visible
        // (isVisible comes from the base class), or the list was already built.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        } else {
            // The cached user may be null; only postToken reads it, and it sends an empty id in
            // that case.
            userBean = (UserBeanWhat) ACache.get(getActivity()).getAsObject("User");
            read_list = new ArrayList<>();
            read_list_cache = new ArrayList<>();
            // Replaces the empty list created above. Only the article ids are kept in read_list,
            // which the adapter uses to mark items as read.
            read_list_cache = ReadSQLUtils.getInstance(getActivity()).getAll();
            for (ReadCache cache : read_list_cache) {
                read_list.add(cache.getArticleId());
            }
            mMaterialDrawable = new LoadingDrawable(new MaterialLoadingRenderer(getActivity()));
            gson = new Gson();
            mListView = (ListViewPager) mFragmentView.findViewById(R.id.load_more_small_image_list_view);
            mPtrFrameLayout = (PtrClassicFrameLayout) mFragmentView.findViewById(R.id.load_more_list_view_ptr_frame);
            loadMoreListViewContainer = (LoadMoreListViewContainer) mFragmentView.findViewById(R.id.load_more_list_view_container);
            loadingImg = (ImageView) mFragmentView.findViewById(R.id.loading_img);
            load_layout = (RelativeLayout) mFragmentView.findViewById(R.id.loading_layout);
            // The spinner shows and the list stays hidden until the first page answers; both
            // callbacks of getDataDefault swap them back.
            load_layout.setVisibility(View.VISIBLE);
            mPtrFrameLayout.setVisibility(View.GONE);
            loadingImg.setImageDrawable(mMaterialDrawable);
            mMaterialDrawable.start();

            // The refresh header stays at least 500 ms. Pulling has resistance 1.7, and a refresh
            // triggers at 1.2 times the header height. With pull-to-refresh off, the refresh
            // starts on release rather than when the threshold is reached.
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
                    // A pull may start a refresh only when mListView itself is scrolled to its
                    // top.
                    return PtrDefaultHandler.checkContentCanBePulledDown(frame, mListView, header);
                }

                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    Log.e("TAG", "Refreash");
                    // Reloads page 1. The header closes after a fixed 1.5 s whether or not the
                    // response has arrived, because the network callback never calls
                    // refreshComplete.
                    getDataDefault();
                    mPtrFrameLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mPtrFrameLayout.refreshComplete();
                        }
                    }, 1500);

                }
            });
            newPicter();
        }
    }

    public void newPicter() {
        // The header is inflated with no parent, and only its linner_for view is added to the list
        // below, not the inflated root.
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.adapter_header_cb_yi, null);
        linner_for = (LinearLayout) header.findViewById(R.id.linner_for);
        // Banner items are read from ACache under the key "Banner11". The cast is unchecked, and
        // the result is null when nothing is cached under that key.
        list_banner = (List<ArticleListBean>) ACache.get(getActivity()).getAsObject("Banner11");
        Logger.e(list_banner + "--------");
        final List<Integer> localImages = new ArrayList<>();
        ConvenientBanner mConvenientBanner = (ConvenientBanner) header.findViewById(R.id.convenientBanner);
        mConvenientBanner.setMinimumHeight(200);
        mConvenientBanner.setPages(
                new CBViewHolderCreator<NetworkImageHolderViewYi>() {
                    @Override
                    public NetworkImageHolderViewYi createHolder() {
                        return new NetworkImageHolderViewYi();
                    }
                }, list_banner)
                .setTextIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                .setPointViewVisible(false)
                .setPageTransformer(ConvenientBanner.Transformer.DefaultTransformer);   //设置翻页的效果，不需要翻页效果可用不设

        //设置指示器位置（左、中、右）
        mConvenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
        //设置自动切换（同时设置了切换时间间隔）
        mConvenientBanner.startTurning(5000);

        // 头部
        mListView.addHeaderView(linner_for);

        loadMoreListViewContainer.useDefaultHeader();
        // Stops horizontal swipes on the banner from being taken as a pull to refresh.
        mPtrFrameLayout.disableWhenHorizontalMove(true);
        loadMoreListViewContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                Log.e("TAG", "loadMoreContainer");
                getMoreData();
            }
        });
        // load first page

        mPtrFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                getDataDefault();
                loadMoreListViewContainer.loadMoreFinish(false, true);
            }
        }, 50);
        // Set right away rather than in the response, so a second lazyLoad during the request
        // still returns early.
        mHasLoadedOnce = true;

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                //增加已读
                if (mListView.getHeaderViewsCount() > 0) {
                    position = position - 1;
                }
                // Adding the id to the shared read_list lets the adapter redraw the item as read
                // at once. The addCollect call below also stores it, so the next lazyLoad finds
                // it.
                if (read_list != null && newsadapter != null) {
                    read_list.add(listArticle.get(position).getArticleId());
                    newsadapter.notifyDataSetChanged();
                }
                intent.setClass(getActivity(), NewsWebYiActivity.class);
                intent.putExtra("URL", listArticle.get(position).getArticleUrl());
                intent.putExtra("ID", listArticle.get(position).getArticleId());
                startActivity(intent);

                getActivity().overridePendingTransition(R.anim.push_right_in,
                        R.anim.push_right_out);
                ReadCache cache = new ReadCache();
                cache.setArticleId(listArticle.get(position).getArticleId());
                ReadSQLUtils.getInstance(getActivity()).addCollect(cache);
            }
        });
    }


    /**
     * Stores the category id and name in the arguments, which survive fragment recreation;
     * onCreateView reads them back.
     */
    public static NewsFragment newInstance(String id, String cate) {
        Bundle bundle = new Bundle();
        bundle.putString(FRAGMENT_ID, id);
        bundle.putString(FRAGMENT_CATE, cate);
        NewsFragment fragment = new NewsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy keeps onEvent receiving events for the
        // fragment's whole life, even while its view is detached.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated only once and then reused. When the view is requested again, the
        // cached view is first removed from its old parent, because a view can have only one
        // parent.
        if (mFragmentView == null) {
            mFragmentView = inflater.inflate(R.layout.fragment_load_more_list_view, null);
            Bundle bundle = getArguments();
            if (null != bundle) {
                id = bundle.getString(FRAGMENT_ID);
                cate = bundle.getString(FRAGMENT_CATE);
            }
            // Must be set before lazyLoad, or its first guard would return at once.
            isPrepared = true;
            lazyLoad();
        }
        ViewGroup parent = (ViewGroup) mFragmentView.getParent();
        if (parent != null) {
            parent.removeView(mFragmentView);
        }
        return mFragmentView;
    }

    private void getDataDefault() {
        // Resets the counter so the next load-more asks for page 2 after this page 1.
        page = 2;
        JSONObject jsonObject = new JSONObject();
        // The request body names the class, the category id, page 1, a size of 20 and a secret
        // made by getMd5 from the class name.
        JsonUtils.AddJson(jsonObject, "Class", "IndexArticle");
        JsonUtils.AddJson(jsonObject, "Category", id);
        JsonUtils.AddJson(jsonObject, "Page", "1");
        JsonUtils.AddJson(jsonObject, "Size", "20");
        JsonUtils.AddJson(jsonObject, "Secret", getMd5("IndexArticle"));
        OkHttpUtils.postString().url("http://news-api.example")
                .content(jsonObject.toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e) {
                        Logger.e("Error");
                        mMaterialDrawable.stop();
                        load_layout.setVisibility(View.GONE);
                        mPtrFrameLayout.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onResponse(String response) {
                        // The spinner is stopped and the list is shown on both success and error,
                        // so the loading screen never stays up.
                        mMaterialDrawable.stop();
                        load_layout.setVisibility(View.GONE);
                        mPtrFrameLayout.setVisibility(View.VISIBLE);
                        //默认新闻列表不存入缓存
                        try {
                            JSONArray jsonObject = new JSONArray(response);
                            Type type = new TypeToken<List<ArticleListBean>>() {
                            }.getType();
                            // Replaces the whole list with a new adapter, dropping any appended
                            // pages. read_list is passed by reference, so later read marks reach
                            // the adapter.
                            listArticle = gson.fromJson(jsonObject.toString(), type);
                            newsadapter = new NewsAdapter(getActivity(), listArticle, read_list, NewsFragment.this);
                            mListView.setAdapter(newsadapter);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        isFirst = 2;
                    }
                });
    }

    private void getMoreData() {
        Logger.e("id " + id + "  cate name " + cate);
        JSONObject jsonObject = new JSONObject();
        JsonUtils.AddJson(jsonObject, "Class", "IndexArticle");
        JsonUtils.AddJson(jsonObject, "Category", id);
        // Sends the current counter as a string, for example "2" on the first load-more after a
        // refresh.
        JsonUtils.AddJson(jsonObject, "Page", "" + page);
        JsonUtils.AddJson(jsonObject, "Size", "20");
        JsonUtils.AddJson(jsonObject, "Secret", getMd5("IndexArticle"));
        OkHttpUtils.postString().url("http://news-api.example")
                .content(jsonObject.toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e) {
                        // On error the counter is not advanced, so the next load-more asks for the
                        // same page again.
                        loadMoreListViewContainer.loadMoreFinish(false, true);
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONArray jsonObject = new JSONArray(response);
                            Type type = new TypeToken<List<ArticleListBean>>() {
                            }.getType();
                            List<ArticleListBean> listArticleMore = gson.fromJson(jsonObject.toString(), type);
                            // A null or empty page reports an empty result to the container, which
                            // stops further load-more.
                            if (listArticleMore == null || listArticleMore.size() <= 0) {
                                loadMoreListViewContainer.loadMoreFinish(true, true);
                            } else {
                                loadMoreListViewContainer.loadMoreFinish(false, true);
                                // Appends in place. An adapter is created here if no default load
                                // has set one yet, because listArticle would otherwise have no
                                // view bound to it.
                                listArticle.addAll(listArticleMore);
                                if (newsadapter == null) {
                                    newsadapter = new NewsAdapter(getActivity(), listArticle, read_list, NewsFragment.this);
                                    mListView.setAdapter(newsadapter);
                                }
                                newsadapter.notifyDataSetChanged();
                            }
                            // The counter advances after any response that parses, including an
                            // empty one.
                            page++;
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Posts the cached user id (empty if none), the device token from SPUtils (default ""), the
     * given location strings and a secret. The response is only logged, and errors are ignored.
     */
    private void postToken(String mProvince, String mCity, String addStr) {
        //上传Token
        JSONObject jsonObject = new JSONObject();
        JsonUtils.AddJson(jsonObject, "Class", "AppView");
        JsonUtils.AddJson(jsonObject, "UserId", userBean == null ? "" : userBean.getUserId());
        JsonUtils.AddJson(jsonObject, "DeviceType", "Android");
        JsonUtils.AddJson(jsonObject, "Token", (String) SPUtils.get(getActivity(), "DeviceToken", ""));
        JsonUtils.AddJson(jsonObject, "Province", mProvince);
        JsonUtils.AddJson(jsonObject, "City", mCity);
        JsonUtils.AddJson(jsonObject, "Address", addStr);
        JsonUtils.AddJson(jsonObject, "Secret", getMd5("AppView"));

        OkHttpUtils.postString().url("http://news-api.example")
                .content(jsonObject.toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e) {
                    }

                    @Override
                    public void onResponse(String response) {
                        Logger.e(response);
                    }
                });
    }

    /**
     * EventBus calls this method by its onEvent name. The article is appended when the event id
     * matches this fragment's category id, or when this fragment's id is "0".
     */
    public void onEvent(AddRecommendEvent event) {
        if (event != null) {
            Logger.e(event.getId());
            if (id.equals(event.getId()) || id.equals("0")) {
                listArticle.add(event.getBean());
                // An adapter is built if none exists yet, so an event that arrives before the
                // first page loads still shows up.
                if (newsadapter == null) {
                    newsadapter = new NewsAdapter(getActivity(), listArticle, read_list, this);
                    mListView.setAdapter(newsadapter);
                }
                newsadapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onListIemClick(View item, View widget, final int position, int which) {
        // The position is used directly as an index into listArticle. Articles without a user id
        // show a toast and open nothing.
        String userid = listArticle.get(position).getUserId();
        if (TextUtils.isEmpty(userid)) {
            AppToast.showShortText(getActivity(), "媒体人不存在");
            return;
        }
        // Both the head image and the editor name start an Intent carrying the UserId extra with
        // the slide transition; other widget ids do nothing.
        if (which == R.id.img_head) {
            Intent intent = new Intent();
            intent.putExtra("UserId", userid);
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.push_right_in,
                    R.anim.push_right_out);
        } else if (which == R.id.tv_news_editor) {
            Intent intents = new Intent();
            intents.putExtra("UserId", userid);
            startActivity(intents);
            getActivity().overridePendingTransition(R.anim.push_right_in,
                    R.anim.push_right_out);
        }
    }


}
