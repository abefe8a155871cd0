/*
 * Shows one media account's profile and its article list, and lets a signed-in member subscribe or
 * unsubscribe. onCreate reads the account id from the intent and the cached member. init then adds
 * two header views to the list and calls getData, whose asynchronous response fills the headers,
 * installs the article adapter and wires both subscribe buttons. The counts-and-subscribe bar
 * exists twice, once in the second list header (the xf_ fields) and once in the activity layout,
 * and the shared isC flag and changeOrder keep both copies matching. A scroll listener shows
 * frameLayout once the profile header leaves the top of the list.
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
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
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

public class ZMT_Vcenter2Activity extends AppCompatActivity implements StickyScrollView.OnScrollListener,XScrollView.IXScrollViewListener{


    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.over)
    ImageView over;
    @Bind(R.id.titlebar_ll)
    LinearLayout titlebarLl;
    @Bind(R.id.tv_articlenum)
    TextView tvArticlenum;
    @Bind(R.id.zmt_order)
    TextView zmtOrder;
    @Bind(R.id.tv_order_num)
    TextView tvOrderNum;
    @Bind(R.id.layout)
    LinearLayout layout;
    @Bind(R.id.frame_layout)
    FrameLayout frameLayout;
    @Bind(R.id.pull_refresh_list)
    ListView pullRefreshList;

    private View header_content;
    private ImageView header_imgIcon;
    private TextView header_tvUserName;
    private TextView header_tvUserIntro;
    private View xuanfu_content;
    private TextView xf_tvArticlenum;
    private TextView xf_zmtOrder;
    private TextView xf_tvOrderNum;
    /**
     * Account id taken from the intent extra "ID". It is sent as UserId in both the article
     * request and the subscribe request.
     */
    private String UserId;
    /**
     * Articles from the latest response, in list order. Item clicks index into this list after
     * subtracting the two header rows.
     */
    private List<ZMT_V_ArtiucleBean> artiucleBeanList;
    private ZMT_V_Artivle_Adapter adapter;
    private int mIndex = 0;
    private Handler mHandler;
    private int mRefreshIndex = 0;
    /**
     * Logged-in member read from the cache, or null when none is cached. When it is null, both
     * subscribe buttons only show the login toast, and getData sends an empty MemberId.
     */
    private UserBean bean;
    private ZMT_V_Bean zmt_v_bean;
    private String articleCount;
    /**
     * Subscription state shared by both subscribe buttons. It is set from the response's
     * IsSubscribe field and flipped locally on each click.
     */
    private boolean isC;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitivity_zmt_v2_center_);
        // Must run after setContentView so the bound ids exist in the inflated layout; after this
        // call every @Bind field is filled.
        ButterKnife.bind(this);

        UserId = getIntent().getStringExtra("ID");
        bean=(UserBean)ACache.get(this).getAsObject("user");
        init();
    }

    private void init() {
        // Both headers are created once here. The xf_ lookups give the second header its own
        // copies of the count and subscribe views, separate from the activity-layout views that
        // use the same ids.
        header_content = LayoutInflater.from(this).inflate(R.layout.zmt_v_xuanfu_header, null);
        xuanfu_content = LayoutInflater.from(this).inflate(R.layout.zmt_v_xuanfu, null);
        if(header_content!=null){
            header_imgIcon = (ImageView) header_content.findViewById(R.id.img_icon);
            header_tvUserName = (TextView) header_content.findViewById(R.id.tv_user_name);
            header_tvUserIntro = (TextView) header_content.findViewById(R.id.tv_user_intro);
        }
        if(xuanfu_content!=null){
            xf_tvArticlenum = (TextView) xuanfu_content.findViewById(R.id.tv_articlenum);
            xf_zmtOrder = (TextView) xuanfu_content.findViewById(R.id.zmt_order);
            xf_tvOrderNum = (TextView) xuanfu_content.findViewById(R.id.tv_order_num);

        }

        // Headers are added before any adapter is set, which older ListView versions require.
        // Passing isSelectable false keeps header rows from firing the item click listener, so
        // clicks reach only article rows.
        pullRefreshList.addHeaderView(header_content, null, false);
        pullRefreshList.addHeaderView(xuanfu_content,null,false);

        titleTv.setText("自媒体");
        // Starts the request here. Everything that depends on its data, including the subscribe
        // listeners, is set up in the response callback.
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
                // Adapter positions count the header rows, so position 2 maps to article index 0
                // and position 5 to index 3.
                Intent intent = new Intent(ZMT_Vcenter2Activity.this, ZimeiTiDetailsActivity.class);
                // two header views precede the articles
                intent.putExtra("ID", artiucleBeanList.get(position - 2).getArticleId());
                startActivity(intent);
                overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
            }
        });
    }

    /**
     * Sets the list's height to fit every row. It measures each adapter view with an unspecified
     * size and adds one divider between each pair of rows: three 100px rows with a 2px divider
     * give 300 + 2 × 2 = 304px. The adapter returned by getAdapter includes the header rows, so
     * they are counted too. Returns 0 when no adapter is set.
     */
    private int measureHeight() {
        int totalHeight = 0;
        int height = 0;
        ListAdapter adapter = pullRefreshList.getAdapter();
        if (adapter != null) {
            int len = adapter.getCount();
            for (int i = 0; i < len; i++) {
                View item = adapter.getView(i, null, pullRefreshList);
                if (item != null) {
                    item.measure(0, 0);
                    totalHeight += item.getMeasuredHeight();
                }
            }
            ViewGroup.LayoutParams params = pullRefreshList.getLayoutParams();
            // Falls back to full-width, wrap-content params when the list has none yet.
            if (params == null) {
                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            params.height = totalHeight + (pullRefreshList.getDividerHeight() * (adapter.getCount() - 1));
            pullRefreshList.setLayoutParams(params);
            height = params.height;
        }
        return height;
    }


    private String getTime() {
        // Builds a new formatter on each call and formats the current time as month-day
        // hour:minute with the China locale.
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
        return format.format(new Date());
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

    @Override
    public void onScroll(int scrollY) {
        Logger.e(" Scoll " + scrollY);
    }


    /**
     * Requests page 1, with up to 100 articles, for UserId. MemberId is sent empty when no member
     * is cached.
     */
    private void getData() {

        JSONObject jo = new JSONObject();
        JsonUtils.AddJson(jo, "Class", "ZmtMediaArticle");
        JsonUtils.AddJson(jo, "UserId", UserId);
        JsonUtils.AddJson(jo, "Page", "1");
        JsonUtils.AddJson(jo, "Size", "100");
        JsonUtils.AddJson(jo,"MemberId",bean ==null?"":bean.getMemberId());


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
                    Type lt_list = new TypeToken<List<ZMT_V_ArtiucleBean>>() {}.getType();
                    Type lt_v = new TypeToken<ZMT_V_Bean>(){}.getType();
                    JSONObject jo = new JSONObject(response);
                    // The account details come from the first element of the Media array. An empty
                    // Media array, or a missing Media, Count or List key, throws JSONException.
                    // The handler then stops after printing the trace, so the header views stay
                    // unfilled.
                    JSONObject jo_v =jo.getJSONArray("Media").getJSONObject(0);
                    articleCount = jo.getString("Count");

                    zmt_v_bean =gson.fromJson(jo_v.toString(),lt_v);
                    artiucleBeanList = gson.fromJson(jo.getJSONArray("List").toString(), lt_list);

                    // The first response creates the adapter over this list; a later response only
                    // calls notifyDataSetChanged on the existing adapter.
                    if (adapter == null) {
                        adapter = new ZMT_V_Artivle_Adapter(ZMT_Vcenter2Activity.this, artiucleBeanList);
                        pullRefreshList.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }

                    pullRefreshList.setAdapter(adapter);

                    pullRefreshList.setOnScrollListener(new AbsListView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(AbsListView view, int scrollState) {

                        }

                        @Override
                        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                            // firstVisibleItem is 0 while the profile header is at the top. From 1
                            // on, that header has scrolled away and frameLayout is shown;
                            // scrolling back hides it again.
                            if(firstVisibleItem>=1){
                                frameLayout.setVisibility(View.VISIBLE);
                            }else{
                                frameLayout.setVisibility(View.GONE);
                            }
                        }
                    });

                    header_tvUserName.setText(zmt_v_bean.getMediaName());
                    header_tvUserIntro.setText(zmt_v_bean.getMediaIntro());
                    // Square icon 60dp wide, converted to pixels by ScreenUtils and centred
                    // horizontally with no margins.
                    int width_head= ScreenUtils.dip2px(ZMT_Vcenter2Activity.this, 60);
                    LinearLayout.LayoutParams params_head =  new LinearLayout.LayoutParams(width_head,width_head);
                    params_head.gravity= Gravity.CENTER_HORIZONTAL;
                    params_head.setMargins(0,0,0,0);
                    header_imgIcon.setLayoutParams(params_head);
                    // Glide shows ic_loading until the account image arrives, then draws it
                    // circle-cropped into the header icon.
                    Glide.with(ZMT_Vcenter2Activity.this).load(zmt_v_bean.getMediaImage()).placeholder(R.drawable.ic_loading).bitmapTransform(new CropCircleTransformation(ZMT_Vcenter2Activity.this)).into(header_imgIcon);
                    // Any value other than "1" counts as not subscribed.
                    isC =zmt_v_bean.getIsSubscribe().equals("1");
                    // Both copies of the subscribe button start from the same state.
                    changeOrder(xf_zmtOrder,isC);
                    changeOrder(zmtOrder,isC);
                    // Each count label puts the number above a word on a second line: 文章 for
                    // articles, 订阅 for subscriptions. The subscription figure is the literal 100.
                    tvArticlenum.setText(articleCount+"\n文章");
                    tvOrderNum.setText("100\n订阅");
                    xf_tvArticlenum.setText(articleCount+"\n文章");
                    xf_tvOrderNum.setText("100\n订阅");

                    // Both subscribe listeners have the same body. Without a cached member they
                    // only toast and return. Otherwise they send the opposite state ("0" to
                    // unsubscribe, "1" to subscribe), show a toast, restyle both buttons and flip
                    // isC at once, without waiting for the server's reply.
                    xf_zmtOrder.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(bean ==null){
                                AppToast.showShortText(ZMT_Vcenter2Activity.this,"请先登录");
                                return;
                            }
                            if(isC){
                                order("0",UserId,bean.getMemberId());
                                AppToast.showShortText(ZMT_Vcenter2Activity.this,"取消订阅");
                                changeOrder(zmtOrder,false);
                                changeOrder(xf_zmtOrder,false);
                                isC =false;
                            }else{
                                order("1",UserId,bean.getMemberId());
                                AppToast.showShortText(ZMT_Vcenter2Activity.this, "订阅成功");
                                changeOrder(zmtOrder, true);
                                changeOrder(xf_zmtOrder, true);
                                isC = true;
                            }
                        }
                    });
                    // Same toggle as the header copy, so whichever button is tapped, both buttons
                    // stay in step.
                    zmtOrder.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(bean ==null){
                                AppToast.showShortText(ZMT_Vcenter2Activity.this,"请先登录");
                                return;
                            }
                            if(isC){
                                order("0", UserId,bean.getMemberId());
                                AppToast.showShortText(ZMT_Vcenter2Activity.this,"取消订阅");
                                changeOrder(zmtOrder,false);
                                changeOrder(xf_zmtOrder,false);
                                isC =false;

                            }else{
                                order("1",UserId,bean.getMemberId());
                                AppToast.showShortText(ZMT_Vcenter2Activity.this, "订阅成功");
                                changeOrder(zmtOrder, true);
                                changeOrder(xf_zmtOrder, true);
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
     * Styles one subscribe button from the given flag, which shadows the isC field. true sets the
     * ic_zmt_inorder top icon, 已订阅 text and #929292. false sets ic_zmt_order, 订阅 text and #f54343.
     */
    private void changeOrder(TextView tv,boolean isC){
        if(isC){
            Drawable img_off = getResources().getDrawable(R.drawable.ic_zmt_inorder);
            tv.setCompoundDrawablesWithIntrinsicBounds(null, img_off, null, null);
            tv.setText("已订阅");
            tv.setTextColor(Color.parseColor("#929292"));
        }else{
            Drawable img_off = getResources().getDrawable(R.drawable.ic_zmt_order);
            tv.setCompoundDrawablesWithIntrinsicBounds(null, img_off, null, null);
            tv.setText("订阅");
            tv.setTextColor(Color.parseColor("#f54343"));
        }
    }

    /**
     * Posts a subscribe ("1") or unsubscribe ("0") request for account userid on behalf of
     * memberid. The reply is only logged; the caller has already changed the buttons before it
     * arrives.
     */
    private void order(String type,String userid,String memberid){

        JSONObject jo = new JSONObject();
        JsonUtils.AddJson(jo, "Class", "ZmtSubscribe");
        JsonUtils.AddJson(jo, "UserId",userid);
        JsonUtils.AddJson(jo, "MemberId",memberid);
        JsonUtils.AddJson(jo,"isSubscribe",type);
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
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.anim_none, R.anim.trans_center_2_right);
    }
}
