/*
 * Shows one forwarded article and the earnings records for it, in a pull-to-refresh list that
 * pages as it scrolls. onCreate reads the article id, image URL, amount and time from the intent
 * and the user from ACache, then initView shows a loading screen, sets up the refresh and
 * load-more handlers and schedules the first load. getDataDefault posts a page-1 request, fills a
 * header view with article details and replaces the adapter. getMoreData posts the page held in
 * page and appends the rows to the shared earnDetailsBeansList. The two methods share page,
 * earnDetailsBeansList, myForwarDetailsAdapter and hasHeader.
 */
package cn.quanoren.entrancefor4g.ui.activity_yi;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.quanoren.entrancefor4g.R;
import cn.quanoren.entrancefor4g.adapter.MyForwarDetailsAdapter;
import cn.quanoren.entrancefor4g.bean.MyForwarEarnDetailsBean;
import cn.quanoren.entrancefor4g.bean.MyForwardArtilceBean;
import cn.quanoren.entrancefor4g.bean.UserBeanWhat;
import cn.quanoren.entrancefor4g.ui.base.TranslucentBarBaseActivity;
import cn.quanoren.entrancefor4g.utils.Cache.ACache;
import cn.quanoren.entrancefor4g.utils.Logger.Logger;
import cn.quanoren.entrancefor4g.utils.Net.JsonUtils;
import cn.quanoren.entrancefor4g.view.loadmore.LoadMoreContainer;
import cn.quanoren.entrancefor4g.view.loadmore.LoadMoreHandler;
import cn.quanoren.entrancefor4g.view.loadmore.LoadMoreListViewContainer;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * mMaterialDrawable and getMd5 are not declared here; they come from TranslucentBarBaseActivity.
 */
public class MyForwardDetailsActivity extends TranslucentBarBaseActivity {

    @Bind(R.id.back)
    ImageView back;

    @Bind(R.id.title_tv)
    TextView titleTv;

    @Bind(R.id.over)
    ImageView over;

    @Bind(R.id.titlebar_ll)
    LinearLayout titlebarLl;

    @Bind(R.id.load_more_small_image_list_view)
    ListView loadMoreSmallImageListView;

    @Bind(R.id.load_more_list_view_container)
    LoadMoreListViewContainer loadMoreListViewContainer;

    @Bind(R.id.load_more_list_view_ptr_frame)
    PtrClassicFrameLayout mPtrFrameLayout;

    @Bind(R.id.loading_img)
    ImageView loadingImg;
    @Bind(R.id.main_content)
    LinearLayout mainContent;
    @Bind(R.id.load_tv)
    TextView loadTv;
    @Bind(R.id.loading_layout)
    RelativeLayout load_layout; //加载

    private TextView tvNewsTitle;
    private TextView tvNewsTimer;
    private TextView tvNewsForwardcount;
    private TextView tvNewsReadcount;
    private TextView tvNewsType;
    private TextView tv_status;//审核状态
    private View view_top;
    private TextView tv_forward_num;
    /**
     * A quarter of the screen width in pixels, set in initView and used to size the article image.
     */
    private int width; //图片宽度
    private ImageView imgNews;

    /**
     * Makes sure view_top is added as a list header only once, even though every refresh passes
     * through the header code.
     */
    private boolean hasHeader; //是否有头部顶部view
    /**
     * The next page number that getMoreData requests. Every getDataDefault call resets it to 2,
     * and each load-more response raises it by one.
     */
    private int page;

    private MyForwarDetailsAdapter myForwarDetailsAdapter;
    private TextView tv_forward_earncount;
    private String ArticleID;
    private String ArticleImg;
    private double Amount;
    private String timer;
    private MyForwardArtilceBean artilceBean;
    protected UserBeanWhat bean;
    /**
     * One list shared with the adapter. A first-page load replaces it; load-more appends to it and
     * then notifies the adapter, so new rows appear without a new adapter.
     */
    private List<MyForwarEarnDetailsBean> earnDetailsBeansList;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_earnings;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views exist only once the layout is set, so binding has to follow super.onCreate.
        ButterKnife.bind(this);
        ArticleID = getIntent().getStringExtra("ArticleID");
        ArticleImg = getIntent().getStringExtra("ArticleImg");
        // Falls back to 0 when the extra is absent, so the header would show an earnings figure of
        // 0.0.
        Amount = getIntent().getDoubleExtra("Amount", 0);
        timer = getIntent().getStringExtra("Time");
        // Both request methods read bean.getUserId() for the MemberId field.
        bean = (UserBeanWhat) ACache.get(this).getAsObject("User");
        initView();
    }

    /**
     * init view
     */

    private void initView() {
        // Starts in the loading state. Both callbacks of getDataDefault reverse these two
        // visibilities and stop the drawable.
        mainContent.setVisibility(View.GONE);
        load_layout.setVisibility(View.VISIBLE);
        loadingImg.setImageDrawable(mMaterialDrawable);
        mMaterialDrawable.start();
        titleTv.setText("转发详情");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The refresh header stays at least 500 ms, so a fast response does not make it flicker.
        mPtrFrameLayout.setLoadingMinTime(500);
        mPtrFrameLayout.setLastUpdateTimeRelateObject(this);
        // With resistance 1.7 the content moves less than the finger. A refresh needs a pull of
        // 1.2 times the header height.
        mPtrFrameLayout.setResistance(1.7f);
        mPtrFrameLayout.setRatioOfHeaderHeightToRefresh(1.2f);
        mPtrFrameLayout.setDurationToClose(200);
        mPtrFrameLayout.setDurationToCloseHeader(1000);
        // Refresh starts when the finger is released rather than during the pull, and the header
        // stays visible until refreshComplete.
        mPtrFrameLayout.setPullToRefresh(false);
        mPtrFrameLayout.setKeepHeaderWhenRefresh(true);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Tests the list rather than the content argument, so a pull-down only starts a
                // refresh when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame,
                        loadMoreSmallImageListView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull-to-refresh reloads page 1 and the article header, which resets paging.
                getDataDefault();
            }
        });
        loadMoreListViewContainer.useDefaultHeader();
        mPtrFrameLayout.disableWhenHorizontalMove(false);
        // load more container
        loadMoreListViewContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                Log.e("TAG", "loadMoreContainer");
                getMoreData();
            }
        });
        // The first load runs 150 ms after setup rather than at once. loadMoreFinish is called
        // right after the request is sent, not when its response arrives.
        mPtrFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                getDataDefault();
                loadMoreListViewContainer.loadMoreFinish(false, true);
            }
        }, 150);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        // For example, a 1080-pixel-wide screen gives 1080 * 25 / 100 = 270. Glide then loads the
        // image at 270 by 270 * 2 / 3 = 180.
        width = screenWidth * 25 / 100;

        // Inflated with no parent. It joins the list as a header only after the first successful
        // response.
        view_top = LayoutInflater.from(this).inflate(R.layout.myforwarddetails_top_layout, null);
        imgNews = (ImageView) view_top.findViewById(R.id.img_news);
        tvNewsTitle = (TextView) view_top.findViewById(R.id.tv_news_title);
        tvNewsTimer = (TextView) view_top.findViewById(R.id.tv_news_timer);
        tvNewsForwardcount = (TextView) view_top.findViewById(R.id.tv_news_forwardcount);
        tvNewsReadcount = (TextView) view_top.findViewById(R.id.tv_news_readcount);
        tv_forward_earncount = (TextView) view_top.findViewById(R.id.tv_forward_earncount);
        tv_status = (TextView) view_top.findViewById(R.id.tv_news_status);
        tv_forward_num = (TextView) view_top.findViewById(R.id.tv_forward_num);
    }

    /**
     * 加载第一页及文章头部信息
     */
    private void getDataDefault() {
        // This call requests page 1 itself, so the next load-more must ask for page 2.
        page = 2;
        JSONObject jsonObject = new JSONObject();
        JsonUtils.AddJson(jsonObject, "Class", "ArticleShare");
        JsonUtils.AddJson(jsonObject, "MemberId", bean.getUserId());
        JsonUtils.AddJson(jsonObject, "ArticleId", ArticleID);
        JsonUtils.AddJson(jsonObject, "Page", "1");
        JsonUtils.AddJson(jsonObject, "Size", "20");
        // The Secret is whatever getMd5 returns for the class name. getMoreData sends the same
        // value.
        JsonUtils.AddJson(jsonObject, "Secret", getMd5("ArticleShare"));
        OkHttpUtils
                .postString()
                .url("http://news-api.example")
                .content(jsonObject.toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // The error path also ends the refresh and reveals the content, so the
                        // loading screen does not stay up. The list keeps whatever it showed
                        // before.
                        mPtrFrameLayout.refreshComplete();
                        load_layout.setVisibility(View.GONE);
                        mainContent.setVisibility(View.VISIBLE);
                        mMaterialDrawable.stop();
                    }

                    @Override
                    public void onResponse(String response) {
                        mPtrFrameLayout.refreshComplete();
                        Gson gson = new Gson();
                        load_layout.setVisibility(View.GONE);
                        mainContent.setVisibility(View.VISIBLE);
                        mMaterialDrawable.stop();
                        try {
                            JSONObject responseObject = new JSONObject(response);
                            // getJSONObject throws JSONException when "Article" is missing. The
                            // catch below then leaves the header and list unchanged, but the
                            // loading view has already been hidden.
                            JSONObject json_artilce = responseObject.getJSONObject("Article");
                            artilceBean = gson.fromJson(json_artilce.toString(), MyForwardArtilceBean.class);
                            tvNewsTitle.setText(artilceBean.getTitle());
                            tv_status.setText(artilceBean.getExtendStatus());
                            tvNewsForwardcount.setText("转发:" + artilceBean.getAllCount());
                            tvNewsReadcount.setText("浏览:" + artilceBean.getAllView());
                            String str = "收益:" + Amount;
                            SpannableStringBuilder style = new SpannableStringBuilder(str);
                            // Colours only the number. For "收益:1.5", indexOf(":") is 2, so the
                            // span covers indices 3 to 6, which is the text "1.5".
                            style.setSpan(new ForegroundColorSpan(Color.parseColor("#ff5000")), str.indexOf(":") + 1, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            tv_forward_num.setText(style);
                            tvNewsTimer.setText("转发时间:" + timer);
                            if (TextUtils.isEmpty(ArticleImg)) {
                                imgNews.setVisibility(View.GONE);

                            } else {
                                imgNews.setVisibility(View.VISIBLE);
                                Glide.with(getApplicationContext())
                                        .load(ArticleImg)
                                        .override(width, width * 2 / 3)
                                        .centerCrop()
                                        .into(imgNews);
                            }
                            // On the first success hasHeader is false, so the header is added and
                            // the flag set. Later refreshes skip this, which avoids duplicate
                            // headers.
                            if (!hasHeader) {
                                loadMoreSmallImageListView.addHeaderView(view_top);
                                hasHeader = true;
                            }
                            JSONArray jsonArray = responseObject.getJSONArray("List");
                            Type type = new TypeToken<List<MyForwarEarnDetailsBean>>() {
                            }.getType();
                            earnDetailsBeansList = gson.fromJson(jsonArray.toString(), type);
                            // A new adapter over the new list on every refresh, so rows from
                            // earlier load-more pages are dropped.
                            myForwarDetailsAdapter = new MyForwarDetailsAdapter(MyForwardDetailsActivity.this, earnDetailsBeansList);
                            loadMoreSmallImageListView.setAdapter(myForwarDetailsAdapter);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });


    }

    /**
     * 加载下一页
     */
    private void getMoreData() {
        JSONObject jsonObject = new JSONObject();
        JsonUtils.AddJson(jsonObject, "Class", "ArticleShare");
        JsonUtils.AddJson(jsonObject, "MemberId", bean.getUserId());
        JsonUtils.AddJson(jsonObject, "ArticleId", ArticleID);
        JsonUtils.AddJson(jsonObject, "Page", "" + page);
        JsonUtils.AddJson(jsonObject, "Size", "20");
        JsonUtils.AddJson(jsonObject, "Secret", getMd5("ArticleShare"));
        OkHttpUtils
                .postString()
                .url("http://news-api.example")
                .content(jsonObject.toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
                        // page is raised before parsing, so it advances even when this response
                        // fails to parse.
                        loadMoreListViewContainer.loadMoreFinish(false, true);
                        page++;
                        Gson gson = new Gson();
                        Logger.e(response);
                        try {
                            JSONObject responseObject = new JSONObject(response);
                            JSONArray jsonArray = responseObject.getJSONArray("List");
                            Type type = new TypeToken<List<MyForwarEarnDetailsBean>>() {
                            }.getType();
                            List<MyForwarEarnDetailsBean> earnDetailsBeansListNew = gson.fromJson(jsonArray.toString(), type);
                            // A null or empty page adds nothing, but the adapter below is still
                            // refreshed.
                            if (!(earnDetailsBeansListNew == null || earnDetailsBeansListNew.size() <= 0)) {
                                earnDetailsBeansList.addAll(earnDetailsBeansListNew);
                            }
                            // Creates and attaches an adapter if none has been set yet. Otherwise
                            // it tells the existing one that the shared list has grown.
                            if (myForwarDetailsAdapter == null) {
                                myForwarDetailsAdapter = new MyForwarDetailsAdapter(MyForwardDetailsActivity.this, earnDetailsBeansList);
                                loadMoreSmallImageListView.setAdapter(myForwarDetailsAdapter);
                            } else {
                                myForwarDetailsAdapter.notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
