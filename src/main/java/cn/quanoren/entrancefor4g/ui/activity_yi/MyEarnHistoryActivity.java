/*
 * Shows the user's withdrawal records as a paged list, topped by a header with the avatar, total
 * earnings and balance, and filtered by all, this month, this week or today. onCreate binds the
 * views, reads the cached user and calls initView. initView wires pull-to-refresh, load-more and
 * the four filter tabs, then posts the first load. getDataDefault loads page 1 and builds the
 * header and adapter, getMoreData appends the next page, and getRefresh reloads page 1 for the
 * chosen filter in place. The network callbacks share page, Date, the record list and its adapter.
 */
package cn.quanoren.entrancefor4g.ui.activity_yi;

import android.os.Bundle;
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
import cn.quanoren.entrancefor4g.adapter.MyEarningHistoryAdapter;
import cn.quanoren.entrancefor4g.bean.MyEarnHistory;
import cn.quanoren.entrancefor4g.bean.UserBeanWhat;
import cn.quanoren.entrancefor4g.ui.base.TranslucentBarBaseActivity;
import cn.quanoren.entrancefor4g.utils.Cache.ACache;
import cn.quanoren.entrancefor4g.utils.CropCircleTransformation;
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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提现记录
 */
public class MyEarnHistoryActivity extends TranslucentBarBaseActivity {


    /**
     * Read from ACache under the key "User". Every request calls bean.getUserId(), so bean must be
     * non-null before any load runs; only the first delayed load checks for null.
     */
    protected UserBeanWhat bean;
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
    @Bind(R.id.tv_all)
    TextView tvAll;
    @Bind(R.id.tv_month)
    TextView tvMonth;
    @Bind(R.id.tv_week)
    TextView tvWeek;
    @Bind(R.id.tv_today)
    TextView tvToday;
    @Bind(R.id.shaixun_layout)
    LinearLayout shaixunLayout;


    /**
     * Next page number for load-more. Each first-page load sets it to 2, and each load-more
     * response increments it. Example: after the default load it is 2, load-more sends Page "2",
     * and the response moves it to 3.
     */
    private int page;
    /**
     * The adapter is built on this same list object. getMoreData appends to it and getRefresh
     * clears and refills it, so notifyDataSetChanged is enough for those paths. getDataDefault
     * replaces the list with a new one.
     */
    private List<MyEarnHistory> myEarnHistoryList;   //提现记录集合

    private MyEarningHistoryAdapter myEarningHistoryAdapter;

    /**
     * Holds "" for all, or "month", "week" or "today". It is sent as the Date field of every
     * request, so load-more keeps the filter that was last chosen.
     */
    private String Date=""; //区分 “全部，本月，本周，今天”

    /**
     * Header view, inflated once in initView and added to the list on the first successful default
     * load.
     */
    private View view_top;
    private ImageView imgHead;
    private TextView tv_earn_total;   //累计收益
    private TextView tv_earn_yue;     //金额余额

    /**
     * Keeps addHeaderView from running again on later default loads, which would stack a second
     * copy of the header.
     */
    private boolean hasTop;  //判断是否有 头部
    @Bind(R.id.loading_img)
    ImageView loadingImg;
    @Bind(R.id.main_content)
    LinearLayout mainContent;
    @Bind(R.id.load_tv)
    TextView loadTv;
    @Bind(R.id.loading_layout)
    RelativeLayout load_layout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields. It must run before initView, which uses every one of them.
        ButterKnife.bind(this);
        // bean is null when nothing is cached under "User". In that case the first load is
        // skipped.
        bean = (UserBeanWhat) ACache.get(this).getAsObject("User");

        initView();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_earnings;
    }

    private void initView() {
        // The content stays hidden, with the animated loading image shown, until the first default
        // request returns. Both its error and success callbacks swap these back and stop the
        // drawable.
        mainContent.setVisibility(View.GONE);
        load_layout.setVisibility(View.VISIBLE);
        loadingImg.setImageDrawable(mMaterialDrawable);
        mMaterialDrawable.start();

        titleTv.setText("提现记录");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyEarnHistoryActivity.this.finish();
            }
        });

        // initPtrFrameLayout
        mPtrFrameLayout.setLoadingMinTime(500);
        mPtrFrameLayout.setLastUpdateTimeRelateObject(this);
        mPtrFrameLayout.setResistance(1.7f);
        mPtrFrameLayout.setRatioOfHeaderHeightToRefresh(1.2f);
        mPtrFrameLayout.setDurationToClose(200);
        mPtrFrameLayout.setDurationToCloseHeader(1000);
        mPtrFrameLayout.setPullToRefresh(false);
        mPtrFrameLayout.setKeepHeaderWhenRefresh(true);
        // Pull-to-refresh reloads page 1 through getDataDefault with the current Date filter.
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // The check tests the list itself rather than the content view passed in, so a
                // pull-down starts only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, loadMoreSmallImageListView, header);
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                getDataDefault();
            }
        });

        // load more container
        loadMoreListViewContainer.useDefaultHeader();
        mPtrFrameLayout.disableWhenHorizontalMove(false);
        loadMoreListViewContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                Log.e("TAG", "loadMoreContainer");
                // Appends the next page, using page and the current Date filter.
                getMoreData();
            }
        });
        // The first load runs 100 ms later on the frame's message queue, once the views are
        // attached. loadMoreFinish is called with the same arguments getMoreData uses after each
        // response.
        mPtrFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (bean != null) {
                    getDataDefault();
                }
                loadMoreListViewContainer.loadMoreFinish(false, true);
            }
        }, 100);

        //默认 有筛选条件
        shaixunLayout.setVisibility(View.VISIBLE);

        //1.“全部”
        tvAll.setTextColor(getResources().getColor(R.color.main_color));
        // The four tabs share one pattern: resetText grays all of them, Date is set, the tapped
        // tab is highlighted, and page 1 is reloaded through getRefresh.
        tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetText();
                Date = "";
                tvAll.setTextColor(getResources().getColor(R.color.main_color));
                getRefresh(Date);

            }
        });
        //2.“本月”
        tvMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetText();
                Date = "month";
                tvMonth.setTextColor(getResources().getColor(R.color.main_color));
                getRefresh(Date);
            }
        });
        //3.“本周”
        tvWeek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetText();
                Date = "week";
                tvWeek.setTextColor(getResources().getColor(R.color.main_color));
                getRefresh(Date);
            }
        });
        //4.“今日”
        tvToday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetText();
                Date = "today";
                tvToday.setTextColor(getResources().getColor(R.color.main_color));
                getRefresh(Date);
            }
        });


        // Inflated with no parent because it becomes a list header later. Its three child views
        // are looked up here once, so the default-load callback can fill them directly.
        view_top = LayoutInflater.from(this).inflate(R.layout.myearning_top_layout, null);//头布局
        //布局中的 头像，累计收益，余额
        imgHead = (ImageView) view_top.findViewById(R.id.img_head);
        tv_earn_total = (TextView) view_top.findViewById(R.id.tv_earn_total);
        tv_earn_yue = (TextView) view_top.findViewById(R.id.tv_earn_yue);


    }

    /**
     * 获取默认的数据
     */
    private void getDataDefault() {
        // Set to 2 because this request asks for page 1, so the next load-more asks for page 2.
        page = 2;

        //提现记录 内的数据
        JSONObject jsonObject = new JSONObject();
        // The request body is a JSON object sent as the raw POST content. Secret is getMd5 applied
        // to the same Class value, "OutAmountList".
        JsonUtils.AddJson(jsonObject, "Class", "OutAmountList");   //提现记录
        JsonUtils.AddJson(jsonObject, "MemberId", bean.getUserId());
        JsonUtils.AddJson(jsonObject, "Date", Date);
        JsonUtils.AddJson(jsonObject, "Page", "1");
        JsonUtils.AddJson(jsonObject, "Size", "20");
        JsonUtils.AddJson(jsonObject, "Secret", getMd5("OutAmountList"));
        OkHttpUtils.postString()
                .url("http://api.example")
                .content(jsonObject.toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e) {
                        // On failure this only ends the refresh and reveals the content, leaving
                        // the list and header as they were.
                        mPtrFrameLayout.refreshComplete();
                        load_layout.setVisibility(View.GONE);
                        mainContent.setVisibility(View.VISIBLE);
                        mMaterialDrawable.stop();
                    }

                    @Override
                    public void onResponse(String response) {
                        // The loading UI is cleared before parsing, so the content is shown even
                        // if the response fails to parse.
                        mPtrFrameLayout.refreshComplete();
                        load_layout.setVisibility(View.GONE);
                        mainContent.setVisibility(View.VISIBLE);
                        mMaterialDrawable.stop();

                        Gson gson = new Gson();
                        JSONArray jsonArray = null;
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            //1.顶部 累计收益，余额
                            JSONObject json_total = jsonObject.getJSONObject("Info");
                            String Amount = json_total.getString("Amount");
                            String Balance = json_total.getString("Balance");
                            tv_earn_total.setText(Amount);
                            tv_earn_yue.setText(Balance);
                            Glide.with(getApplicationContext())
                                    .load(bean.getHeadImage())
                                    .placeholder(R.mipmap.ic_loading)
                                    .bitmapTransform(new CropCircleTransformation(getApplicationContext()))
                                    .into(imgHead);

                            // The header is added only after Info has parsed, and only once per
                            // activity.
                            if (!hasTop) {
                                loadMoreSmallImageListView.addHeaderView(view_top);
                                hasTop = true;
                            }

                            //2.底部列表展示
                            jsonArray = jsonObject.getJSONArray("List");
                            java.lang.reflect.Type type = new TypeToken<List<MyEarnHistory>>() {
                            }.getType();
                            // Each default load builds a fresh list and a fresh adapter. Example:
                            // after two load-mores (40 records), a pull-to-refresh leaves only
                            // page 1's 20 records and sets page back to 2.
                            myEarnHistoryList = gson.fromJson(jsonArray.toString(), type);
                            myEarningHistoryAdapter = new MyEarningHistoryAdapter(MyEarnHistoryActivity.this, myEarnHistoryList);
                            loadMoreSmallImageListView.setAdapter(myEarningHistoryAdapter);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * 加载更多
     */
    private void getMoreData() {

        JSONObject jsonObject = new JSONObject();
        //提现记录 列表 内的数据
        JsonUtils.AddJson(jsonObject, "Class", "OutAmountList");
        JsonUtils.AddJson(jsonObject, "MemberId", bean.getUserId());
        JsonUtils.AddJson(jsonObject, "Page", "" + page);
        JsonUtils.AddJson(jsonObject, "Date", Date);
        JsonUtils.AddJson(jsonObject, "Size", "20");
        JsonUtils.AddJson(jsonObject, "Secret", getMd5("OutAmountList"));

        //重新访问网络
        OkHttpUtils.postString()
                .url("http://api.example")
                .content(jsonObject.toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
                        // The load-more state is finished and page advanced as soon as any
                        // response arrives, before parsing. The error callback changes neither.
                        loadMoreListViewContainer.loadMoreFinish(false, true);
                        page++;
                        Gson gson = new Gson();
                        JSONArray jsonArray = null;
                        try {
                            jsonArray = new JSONObject(response).getJSONArray("List");
                            java.lang.reflect.Type type = new TypeToken<List<MyEarnHistory>>() {
                            }.getType();
                            List<MyEarnHistory> myEarnHistoryListnew = gson.fromJson(jsonArray.toString(), type);
                            // The list is still null if a load-more response arrives before any
                            // default load has set it, so it is created here.
                            if (myEarnHistoryList == null) {
                                myEarnHistoryList = new ArrayList<MyEarnHistory>();
                            }
                            // A null or empty page appends nothing. The adapter is still notified
                            // below.
                            if (myEarnHistoryListnew != null) {
                                if (myEarnHistoryListnew.size() > 0)
                                    myEarnHistoryList.addAll(myEarnHistoryListnew);
                            }

                            // The adapter is created only if no earlier load made one. Otherwise
                            // it already wraps myEarnHistoryList, and notifying it shows the
                            // appended records.
                            if (myEarningHistoryAdapter == null) {
                                myEarningHistoryAdapter = new MyEarningHistoryAdapter(MyEarnHistoryActivity.this, myEarnHistoryList);
                                loadMoreSmallImageListView.setAdapter(myEarningHistoryAdapter);
                            } else {
                                myEarningHistoryAdapter.notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 获取筛选后的数据， 全部,本月,本周,当天
     *
     * @param date
     */
    private void getRefresh(String date) {

        // The same reset as in getDataDefault: page 1 is fetched now, so load-more continues from
        // 2.
        page = 2;
        JSONObject jsonObject = new JSONObject();         //1.1 提现记录 列表 内的数据
        JsonUtils.AddJson(jsonObject, "Class", "OutAmountList");
        JsonUtils.AddJson(jsonObject, "MemberId", bean.getUserId());
        // The value comes from the Date field, which each tab sets just before calling this
        // method.
        JsonUtils.AddJson(jsonObject, "Date", Date);
        JsonUtils.AddJson(jsonObject, "Secret", getMd5("OutAmountList"));
        JsonUtils.AddJson(jsonObject, "Page", "1");
        JsonUtils.AddJson(jsonObject, "Size", "20");
        OkHttpUtils.postString()
                .url("http://api.example")
                .content(jsonObject.toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
                        mPtrFrameLayout.refreshComplete();
                        Gson gson = new Gson();

                        JSONArray jsonArray = null;
                        try {
                            jsonArray = new JSONObject(response).getJSONArray("List");
                            java.lang.reflect.Type type = new TypeToken<List<MyEarnHistory>>() {
                            }.getType();
                            List<MyEarnHistory> myEarnHistoryListnew = gson.fromJson(jsonArray.toString(), type);
                            // The contents are replaced in place, so an adapter built on this list
                            // shows the filtered records after notifyDataSetChanged.
                            if (myEarnHistoryList != null) {
                                myEarnHistoryList.clear();
                                myEarnHistoryList.addAll(myEarnHistoryListnew);
                            }
                            if (myEarningHistoryAdapter == null) {
                                myEarningHistoryAdapter = new MyEarningHistoryAdapter(MyEarnHistoryActivity.this, myEarnHistoryList);
                                loadMoreSmallImageListView.setAdapter(myEarningHistoryAdapter);
                            } else {
                                myEarningHistoryAdapter.notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                });
    }

    //复原文本的颜色
    private void resetText() {

        // Grays all four tabs. Each click handler then highlights only the tab that was tapped.
        int color = getResources().getColor(R.color.gray);
        tvWeek.setTextColor(color);
        tvAll.setTextColor(color);
        tvMonth.setTextColor(color);
        tvToday.setTextColor(color);
    }

}
