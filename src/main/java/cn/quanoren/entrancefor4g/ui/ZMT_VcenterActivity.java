/*
 * Shows one self-media author's page: a header with avatar, name, intro, article and subscriber
 * counts and a subscribe toggle, above a list of that author's articles, all placed inside a
 * sticky scroll view. onCreate reads the author id from the intent and the user from the cache,
 * then init inflates the content, adds it to the scroll view and calls getData, whose single POST
 * fills both header and list. Tapping an article opens its detail page. The subscribe button flips
 * isC, redraws itself through changeOrder and sends the new state through order.
 */
package cn.quanoren.entrancefor4g.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.quanoren.entrancefor4g.R;
import cn.quanoren.entrancefor4g.adapter.ZMT_V_Artivle_Adapter;
import cn.quanoren.entrancefor4g.bean.UserBean;
import cn.quanoren.entrancefor4g.bean.ZMT_V_ArtiucleBean;
import cn.quanoren.entrancefor4g.bean.ZMT_V_Bean;
import cn.quanoren.entrancefor4g.common.NewsApi;
import cn.quanoren.entrancefor4g.utils.AppToast;
import cn.quanoren.entrancefor4g.utils.Cache.ACache;
import cn.quanoren.entrancefor4g.utils.CropCircleTransformation;
import cn.quanoren.entrancefor4g.utils.Logger.Logger;
import cn.quanoren.entrancefor4g.utils.Net.JsonUtils;
import cn.quanoren.entrancefor4g.utils.Net.OkHttpClientManager;
import cn.quanoren.entrancefor4g.utils.ScreenUtils;
import cn.quanoren.entrancefor4g.view.MyListView;
import cn.quanoren.entrancefor4g.view.StickyScrollView;
import cn.quanoren.entrancefor4g.view.xscollview.XScrollView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.Request;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class ZMT_VcenterActivity extends AppCompatActivity implements StickyScrollView.OnScrollListener, XScrollView.IXScrollViewListener {

    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.over)
    ImageView over;
    @Bind(R.id.titlebar_ll)
    LinearLayout titlebarLl;
    @Bind(R.id.ScrollView)
    StickyScrollView mScrollView;

    /**
     * Header-plus-list view inflated in init. The header text views, avatar and list below are
     * looked up inside it by hand, not bound by ButterKnife.
     */
    private View content;
    /**
     * Author id from the "ID" extra, sent as UserId in both the article request and the subscribe
     * request.
     */
    private String UserId;
    /**
     * User object cached under "user". Its member id goes into every request.
     */
    private UserBean bean;
    /**
     * Replaced by each response. The item click handler indexes it directly by list position.
     */
    private List<ZMT_V_ArtiucleBean> artiucleBeanList;
    private int mIndex = 0;
    private int mRefreshIndex = 0;
    private ZMT_V_Artivle_Adapter adapter;
    private Handler mHandler;
    private String  articleCount;
    private ZMT_V_Bean  zmt_v_bean;
    private ImageView  imgIcon;
    TextView  tvArticlenum,tvOrderNum,zmtOrder,tvUserName,tvUserIntro;
    LinearLayout layout;
    FrameLayout frameLayout;
    MyListView pullRefreshList;
    /**
     * Subscription state the button currently shows. It is set from the response and flipped
     * locally on each tap.
     */
    private boolean isC;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitivity_zmt_v_center_);
        ButterKnife.bind(this);
        // Read before init, because init calls getData, which sends this id.
        UserId = getIntent().getStringExtra("ID");
        // Must be present: getData and the subscribe handler call bean.getMemberId() without a
        // null check.
        bean = (UserBean) ACache.get(this).getAsObject("user");
        init();
    }

    private void init() {
        // Inflated without a parent so that it can be added to mScrollView afterwards as its
        // child.
        content = LayoutInflater.from(this).inflate(R.layout.zmt_scollview_content, null);
        if (content != null) {
            imgIcon = (ImageView) content.findViewById(R.id.img_icon);
            tvUserName = (TextView) content.findViewById(R.id.tv_user_name);
            tvUserIntro = (TextView) content.findViewById(R.id.tv_user_intro);
            tvArticlenum = (TextView) content.findViewById(R.id.tv_articlenum);
            zmtOrder = (TextView) content.findViewById(R.id.zmt_order);
            tvOrderNum = (TextView) content.findViewById(R.id.tv_order_num);
            pullRefreshList = (MyListView) content.findViewById(R.id.pull_refresh_list);
            // Keeps the nested list from taking focus, which would otherwise make the enclosing
            // scroll view jump to it.
            pullRefreshList.setFocusable(false);
            pullRefreshList.setFocusableInTouchMode(false);
        }
        mScrollView.addView(content);
        titleTv.setText("自媒体");
        getData();

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        pullRefreshList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ZMT_VcenterActivity.this,ZimeiTiDetailsActivity.class);
                // The position maps straight into artiucleBeanList, the list the adapter was built
                // over.
                intent.putExtra("ID",artiucleBeanList.get(position).getArticleId());
                startActivity(intent);
                overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
            }
        });
    }

    // listview 固定item总高度
    private int measureHeight() {
        // Sums each row's natural height plus the dividers between rows and fixes the list to that
        // height. For example, three rows of 80 px with a 2 px divider give 240 + 2 × 2 = 244 px.
        int totalHeight = 0;
        ListAdapter adapter = pullRefreshList.getAdapter();
        if (adapter != null) {
            for (int i = 0, len = adapter.getCount(); i < len; i++) {
                View listItem = adapter.getView(i, null, pullRefreshList);
                if (listItem != null) {
                    // Zero specs mean UNSPECIFIED in both directions, so each row reports the
                    // height it wants.
                    listItem.measure(0, 0);
                    totalHeight += listItem.getMeasuredHeight();
                }
            }
            ViewGroup.LayoutParams params = pullRefreshList.getLayoutParams();
            if (params == null) {
                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            // n rows have n − 1 dividers between them.
            params.height = totalHeight + (pullRefreshList.getDividerHeight() * (adapter.getCount() - 1));
            pullRefreshList.setLayoutParams(params);
            return params.height;
        }
        return 0;
    }

    private String getTime() {
        // Current time as month-day and hour:minute, formatted with the China locale.
        return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date());
    }

    private void onLoad() {
    }

    @Override
    public void onRefresh() {
        onLoad();
    }

    @Override
    public void onLoadMore() {
        onLoad();
    }

    /**
     * Requests the first page with up to 100 articles. No later page is ever fetched, so only
     * those 100 can show.
     */
    private void getData() {
        JSONObject jo = new JSONObject();
        JsonUtils.AddJson(jo, "Class", "ZmtMediaArticle");
        JsonUtils.AddJson(jo, "UserId", UserId);
        JsonUtils.AddJson(jo, "Page", "1");
        JsonUtils.AddJson(jo, "Size", "100");
        JsonUtils.AddJson(jo, "MemberId", bean.getMemberId());
        // On error nothing is shown or retried. The header and list stay as inflated.
        OkHttpClientManager.postAsyn(NewsApi.URL, jo.toString(), new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(String response) {
                // Closed before the answer: Glide refuses a destroyed activity.
                if (isFinishing()) {
                    return;
                }
                try {
                    Gson gson = new Gson();
                    Type  lt_list = new TypeToken<List<ZMT_V_ArtiucleBean>>(){}.getType();
                    Type  lt_v =  new TypeToken<ZMT_V_Bean>(){}.getType();
                    // Expects an object holding a "Media" array whose first element is the author,
                    // a "Count" string and a "List" array of articles. A missing key throws
                    // JSONException, which is caught below and leaves the rest of the page
                    // unfilled.
                    JSONObject jo = new JSONObject(response);
                    JSONObject jo_v = jo.getJSONArray("Media").getJSONObject(0);
                    articleCount = jo.getString("Count");
                    zmt_v_bean = gson.fromJson(jo_v.toString(),lt_v);
                    artiucleBeanList =  gson.fromJson(jo.getJSONArray("List").toString(),lt_list);
                    // The first response creates the adapter over the new list. Later responses
                    // only notify the existing adapter.
                    if(adapter==null){
                        adapter = new ZMT_V_Artivle_Adapter(ZMT_VcenterActivity.this,artiucleBeanList);
                        pullRefreshList.setAdapter(adapter);
                    }else{
                        adapter.notifyDataSetChanged();
                    }
                    tvArticlenum.setText(articleCount+"\n文章");
                    // The subscriber count is the fixed text "100", not a value from the response.
                    tvOrderNum.setText("100"+"\n订阅");

                    tvUserName.setText(zmt_v_bean.getMediaName());
                    tvUserIntro.setText(zmt_v_bean.getMediaIntro());
                    // Sizes the avatar as a 60 dp square, centred horizontally with no margins,
                    // before Glide loads into it.
                    int width_head =  ScreenUtils.dip2px(ZMT_VcenterActivity.this, 60);
                    LinearLayout.LayoutParams params_head = new LinearLayout.LayoutParams(width_head, width_head);
                    params_head.gravity = Gravity.CENTER_HORIZONTAL;
                    params_head.setMargins(0, 0, 0, 0);
                    imgIcon.setLayoutParams(params_head);
                    // Shows the loading drawable until the image arrives, then crops the image to
                    // a circle.
                    Glide
                            .with(ZMT_VcenterActivity.this)
                            .load(zmt_v_bean.getMediaImage())
                            .placeholder(R.drawable.ic_loading)
                            .bitmapTransform(new CropCircleTransformation(ZMT_VcenterActivity.this))
                            .into(imgIcon);

                    // Only the exact string "1" counts as subscribed. Any other value shows the
                    // unsubscribed state.
                    isC = zmt_v_bean.getIsSubscribe().equals("1") ? true:false;

                    changeOrder(isC);
                    // Attached inside the response, so the button does nothing until the first
                    // successful load.
                    zmtOrder.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The button and isC change at once, without waiting for order's
                            // reply, which is only logged.
                            if(isC){
                                order("0",UserId,bean.getMemberId());
                                AppToast.showShortText(ZMT_VcenterActivity.this,"取消订阅");
                                changeOrder(false);
                                isC = false;
                            }else{
                                order("1",UserId,bean.getMemberId());
                                AppToast.showShortText(ZMT_VcenterActivity.this,"订阅成功");
                                changeOrder(true);
                                isC = true;
                            }
                        }
                    });

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * The parameter shadows the field of the same name. This method only redraws the button, so
     * callers must update the isC field themselves.
     */
    private void changeOrder(boolean isC){
        if(isC == true){
            Drawable img_off = getResources().getDrawable(R.drawable.ic_zmt_inorder);
            zmtOrder.setCompoundDrawablesWithIntrinsicBounds(null, img_off, null,null);
            zmtOrder.setText("已订阅");
            zmtOrder.setTextColor(Color.parseColor("#929292"));
        }else{
            Drawable img_off = getResources().getDrawable(R.drawable.ic_zmt_order);
            zmtOrder.setCompoundDrawablesWithIntrinsicBounds(null, img_off, null,null);
            zmtOrder.setText("订阅");
            zmtOrder.setTextColor(Color.parseColor("#f54343"));
        }

    }



    /**
     * Posts the subscription change for this author and member. A type of "1" subscribes and "0"
     * unsubscribes; the value is sent as isSubscribe.
     */
    private void order(String type,final String userid ,final String memberid){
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
    public void onScroll(int scrollY) {

            Logger.e(" Scoll "+scrollY);

    }

    @Override
    public void finish() {
        super.finish();
        // Applied after every finish, including the back arrow's, so each exit from this page
        // slides out to the right.
        this.overridePendingTransition(R.anim.anim_none, R.anim.trans_center_2_right);
    }
}
