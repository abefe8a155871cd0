/*
 * Shows the user's earnings: a header with total, balance and avatar above a paged list of earning
 * records, filtered by all, month, week or today. onCreate binds the views, reads the cached user
 * and sets up pull-to-refresh, load-more and the filter clicks, and a delayed task loads page 1.
 * Three request methods post the same JSON body with different pages: getDataDefault and
 * getRefresh load page 1 and reset page to 2, while getMoreData asks for page and then advances
 * it. They share myEarnBeanList, myEarningAdapter, page and Date, and every callback updates views
 * directly.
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
import cn.quanoren.entrancefor4g.adapter.MyEarningAdapter;
import cn.quanoren.entrancefor4g.bean.MyEarnBean;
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

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyEarningsActivity extends TranslucentBarBaseActivity {


    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.back)
    ImageView back;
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
    @Bind(R.id.load_tv)
    TextView loadTv;
    @Bind(R.id.loading_layout)
    RelativeLayout load_layout;
    @Bind(R.id.loading_img)
    ImageView loadingImg;
    @Bind(R.id.main_content)
    LinearLayout mainContent;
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
    /**
     * Date is the filter sent as the request's Date value. It is empty for all, or "month", "week"
     * or "today" as set by the filter clicks, and pull-to-refresh and load-more reuse it.
     */
    private String Date = "";//默认全部
    private List<MyEarnBean> myEarnBeanList;
    private MyEarningAdapter myEarningAdapter;
    /**
     * page is the next page getMoreData will request. After any page-1 load it is 2, and each
     * load-more response raises it by one, so the third load-more after a refresh sends Page 4.
     */
    private int page;
    /**
     * bean is read from the cache under "User" in onCreate. Its user id goes into every request,
     * and its head image feeds the avatar.
     */
    protected UserBeanWhat bean;
    private ImageView imgHead;
    private TextView tv_earn_total, tv_earn_yue;
    /**
     * getDataDefault runs again on every pull-to-refresh, so this flag keeps view_top from being
     * added as a list header more than once.
     */
    private boolean hasTop;//判断顶部view添加过没，防止重复添加。
    /**
     * view_top is inflated once in initView and holds imgHead, tv_earn_total and tv_earn_yue. It
     * joins the list only after the first successful getDataDefault response.
     */
    private View view_top;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_earnings;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // bean must be set before initView, because the delayed first load and every later request
        // read bean.getUserId().
        bean = (UserBeanWhat) ACache.get(this)
                .getAsObject("User");
        initView();
    }

    private void initView() {
        //默认隐藏下中显示
        mainContent.setVisibility(View.GONE);
        // The spinner stays up until the first getDataDefault callback, success or error, swaps it
        // for the main content.
        load_layout.setVisibility(View.VISIBLE);
        loadingImg.setImageDrawable(mMaterialDrawable);
        mMaterialDrawable.start();
        titleTv.setText("我的收益");

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //其他配置
        mPtrFrameLayout.setLoadingMinTime(500);
        mPtrFrameLayout.setLastUpdateTimeRelateObject(this);
        // With resistance 1.7 the content moves slower than the finger, and a refresh needs a pull
        // of 1.2 times the header height.
        mPtrFrameLayout.setResistance(1.7f);
        mPtrFrameLayout.setRatioOfHeaderHeightToRefresh(1.2f);
        mPtrFrameLayout.setDurationToClose(200);
        mPtrFrameLayout.setDurationToCloseHeader(1000);
        // With pullToRefresh false the refresh starts on release rather than as soon as the
        // threshold is passed. The header stays shown while refreshing.
        mPtrFrameLayout.setPullToRefresh(false);
        mPtrFrameLayout.setKeepHeaderWhenRefresh(true);

        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Tests the list view rather than the content argument, so a pull starts only when
                // the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, loadMoreSmallImageListView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pull-to-refresh goes through getDataDefault, not getRefresh, so it also
                // refreshes the header totals and installs a new adapter.
                getDataDefault(Date);
            }
        });

        // load more container
        loadMoreListViewContainer.useDefaultHeader();
        // Passing false keeps pull-to-refresh active even when the gesture has a horizontal
        // component.
        mPtrFrameLayout.disableWhenHorizontalMove(false);
        loadMoreListViewContainer.setLoadMoreHandler(new LoadMoreHandler() {

            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                Log.e("TAG", "loadMoreContainer");
                // Requests the next page with whatever filter is currently in Date.
                getMoreData(Date);
            }
        });
        // load data
        mPtrFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The first load always uses the empty filter, which matches Date's initial value
                // and the highlighted tvAll label.
                getDataDefault("");
                loadMoreListViewContainer.loadMoreFinish(false, true);
            }
        }, 150);
        // With a null parent, the root's layout attributes are not applied at inflation. The view
        // is kept so it can later be added as a list header.
        view_top = LayoutInflater.from(this).inflate(
                R.layout.myearning_top_layout, null);
        imgHead = (ImageView) view_top.findViewById(R.id.img_head);
        tv_earn_total = (TextView) view_top.findViewById(R.id.tv_earn_total);
        tv_earn_yue = (TextView) view_top.findViewById(R.id.tv_earn_yue);

        //筛选点击事件
        shaixunLayout.setVisibility(View.VISIBLE);
        // tvAll starts highlighted to match the default empty filter.
        tvAll.setTextColor(getResources().getColor(R.color.main_color));
        tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each filter click greys all four labels and highlights the chosen one. It stores
                // the filter in Date so later pulls and load-more keep it, then reloads page 1
                // through getRefresh. getRefresh replaces the list contents but leaves the header
                // totals as they were.
                resetText();
                Date = "";
                tvAll.setTextColor(getResources().getColor(R.color.main_color));
                getRefresh(Date);
            }
        });
        tvMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetText();
                Date = "month";
                tvMonth.setTextColor(getResources().getColor(R.color.main_color));
                getRefresh(Date);
            }
        });
        tvWeek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetText();
                Date = "week";
                tvWeek.setTextColor(getResources().getColor(R.color.main_color));
                getRefresh(Date);
            }
        });
        tvToday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetText();
                Date = "today";
                tvToday.setTextColor(getResources().getColor(R.color.main_color));
                getRefresh(Date);
            }
        });

    }

    /**
     * 初始化加载
     */
    private void getDataDefault(String date) {
        // Page 1 is requested directly below, so page is set to 2 for the next load-more. A
        // load-more fired before this response arrives also asks for page 2.
        page = 2;
        JSONObject jsonObject = new JSONObject();
        JsonUtils.AddJson(jsonObject, "Class", "PersonAmount");
        JsonUtils.AddJson(jsonObject, "MemberId", bean.getUserId());
        JsonUtils.AddJson(jsonObject, "Date", date);
        JsonUtils.AddJson(jsonObject, "Page", "1");
        JsonUtils.AddJson(jsonObject, "Size", "20");
        // The same getMd5("PersonAmount") value is sent by all three request methods.
        JsonUtils.AddJson(jsonObject, "Secret", getMd5("PersonAmount"));
        OkHttpUtils
                .postString()
                .url("http://api.example")
                .content(jsonObject.toString())
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(okhttp3.Call call, Exception e) {
                        // Both callbacks end the refresh and swap the loading layout for the
                        // content, so the spinner is hidden whether or not the call succeeded.
                        mPtrFrameLayout.refreshComplete();
                        load_layout.setVisibility(View.GONE);
                        mainContent.setVisibility(View.VISIBLE);
                        mMaterialDrawable.stop();
                    }

                    @Override
                    public void onResponse(String response) {
                        mPtrFrameLayout.refreshComplete();
                        load_layout.setVisibility(View.GONE);
                        mainContent.setVisibility(View.VISIBLE);
                        mMaterialDrawable.stop();
                        Gson gson = new Gson();
                        try {
                            JSONObject jsonObject1 = new JSONObject(response);
                            // Total and Balance come from the Info object as strings. A missing
                            // key throws JSONException, which is caught below and leaves the
                            // header and the list unchanged.
                            JSONObject json_total = jsonObject1.getJSONObject("Info");
                            String Total = json_total.getString("Total");
                            String Balance = json_total.getString("Balance");
                            tv_earn_total.setText(Total);
                            tv_earn_yue.setText(Balance);
                            Glide.with(getApplicationContext()).load(bean.getHeadImage()).placeholder(R.mipmap.ic_loading).bitmapTransform(new CropCircleTransformation(getApplicationContext())).
                                    into(imgHead);
                            // On the first response the header is added before setAdapter, an
                            // order older Android ListView versions require.
                            if (!hasTop) {
                                loadMoreSmallImageListView.addHeaderView(view_top);
                                hasTop = true;
                            }
                            JSONArray jsonArray = jsonObject1.getJSONArray("List");
                            Type type = new TypeToken<List<MyEarnBean>>() {
                            }.getType();
                            // Replaces the list reference and builds a new adapter each time.
                            // getMoreData and getRefresh then fill this new list.
                            myEarnBeanList = gson.fromJson(jsonArray.toString(), type);
                            myEarningAdapter = new MyEarningAdapter(MyEarningsActivity.this, myEarnBeanList);
                            loadMoreSmallImageListView.setAdapter(myEarningAdapter);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                });

    }


    /**
     * 加载更多
     */
    private void getMoreData(String date) {
        JSONObject jsonObject = new JSONObject();
        JsonUtils.AddJson(jsonObject, "Class", "PersonAmount");
        JsonUtils.AddJson(jsonObject, "MemberId", bean.getUserId());
        JsonUtils.AddJson(jsonObject, "Date", date);
        JsonUtils.AddJson(jsonObject, "Page", "" + page);
        JsonUtils.AddJson(jsonObject, "Size", "20");
        JsonUtils.AddJson(jsonObject, "Secret", getMd5("PersonAmount"));
        OkHttpUtils
                .postString()
                .url("http://api.example")
                .content(jsonObject.toString())
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(okhttp3.Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
                        // Load-more is marked finished and page is advanced as soon as any
                        // response arrives, before the body is parsed.
                        loadMoreListViewContainer.loadMoreFinish(false, true);
                        page++;
                        Gson gson = new Gson();

                        try {
                            JSONObject jsonObject1 = new JSONObject(response);
                            JSONArray jsonArray = jsonObject1.getJSONArray("List");
                            Type type = new TypeToken<List<MyEarnBean>>() {
                            }.getType();
                            List<MyEarnBean> myEarnBeanListNEW = gson.fromJson(jsonArray.toString(), type);
                            // Covers a load-more that arrives before any page-1 response has built
                            // the list or the adapter.
                            if (myEarnBeanList == null) {
                                myEarnBeanList = new ArrayList<MyEarnBean>();
                            }
                            // A null or empty page leaves the list as it was, but the adapter is
                            // still notified below.
                            if (myEarnBeanListNEW != null && myEarnBeanListNEW.size() > 0) {
                                myEarnBeanList.addAll(myEarnBeanListNEW);
                            }
                            if (myEarningAdapter == null) {
                                myEarningAdapter = new MyEarningAdapter(MyEarningsActivity.this, myEarnBeanList);
                                loadMoreSmallImageListView.setAdapter(myEarningAdapter);
                            } else {
                                myEarningAdapter.notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                });
    }


    /**
     * 刷新
     */
    private void getRefresh(String date) {
        // Same page reset and body as getDataDefault. Unlike it, this leaves the header, the
        // loading layout and the existing adapter instance alone.
        page = 2;
        JSONObject jsonObject = new JSONObject();
        JsonUtils.AddJson(jsonObject, "Class", "PersonAmount");
        JsonUtils.AddJson(jsonObject, "MemberId", bean.getUserId());
        JsonUtils.AddJson(jsonObject, "Date", date);
        JsonUtils.AddJson(jsonObject, "Page", "1");
        JsonUtils.AddJson(jsonObject, "Size", "20");
        JsonUtils.AddJson(jsonObject, "Secret", getMd5("PersonAmount"));
        OkHttpUtils
                .postString()
                .url("http://api.example")
                .content(jsonObject.toString())
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(okhttp3.Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
                        // Ends any pull-to-refresh animation still running, though filter clicks
                        // call this method without starting one.
                        mPtrFrameLayout.refreshComplete();
                        Gson gson = new Gson();
                        try {
                            JSONObject jsonObject1 = new JSONObject(response);
                            JSONArray jsonArray = jsonObject1.getJSONArray("List");
                            Type type = new TypeToken<List<MyEarnBean>>() {
                            }.getType();
                            List<MyEarnBean> myEarnBeanListNEW = gson.fromJson(jsonArray.toString(), type);
                            if (myEarnBeanList == null) {
                                myEarnBeanList = new ArrayList<MyEarnBean>();
                            }
                            // Clears and refills the same list the adapter holds, so
                            // notifyDataSetChanged is enough. For example, 45 items after two
                            // load-mores become at most the 20 items of page 1.
                            if (myEarnBeanList != null && myEarnBeanList.size() > 0) {
                                myEarnBeanList.clear();
                            }
                            myEarnBeanList.addAll(myEarnBeanListNEW);
                            if (myEarningAdapter == null) {
                                myEarningAdapter = new MyEarningAdapter(MyEarningsActivity.this, myEarnBeanList);
                                loadMoreSmallImageListView.setAdapter(myEarningAdapter);
                            } else {
                                myEarningAdapter.notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                });
    }

    /**
     * Greys all four filter labels. Each click handler then colours its own label main_color, so
     * exactly one stays highlighted.
     */
    private void resetText() {
        tvWeek.setTextColor(getResources().getColor(R.color.gray));
        tvAll.setTextColor(getResources().getColor(R.color.gray));
        tvMonth.setTextColor(getResources().getColor(R.color.gray));
        tvToday.setTextColor(getResources().getColor(R.color.gray));
    }
}
