/*
 * Builds a home screen from one Home request: an advert banner, three paged icon grids for the
 * Service, News and Apply lists, and a Live grid. The raw reply is saved in SharedPreferences and
 * parsed again when offline. comToInter merges each icon list with its ACache copy, so a saved
 * order survives refreshes. An OrderChange event reloads one list from ACache and rebuilds only
 * its pager. The search box, fed by typing or voice, posts a Goto request and opens what the reply
 * points to.
 */
package cn.quanoren.entrancefor4g.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.quanoren.entrancefor4g.R;
import cn.quanoren.entrancefor4g.adapter.HomeLifeAdapter;
import cn.quanoren.entrancefor4g.adapter.ModuleGridAdapter;
import cn.quanoren.entrancefor4g.adapter.ModuleGridSerAdapter;
import cn.quanoren.entrancefor4g.adapter.NetworkImageHolderView;
import cn.quanoren.entrancefor4g.bean.BannerBean;
import cn.quanoren.entrancefor4g.bean.LifeEntrance;
import cn.quanoren.entrancefor4g.bean.OrderChange;
import cn.quanoren.entrancefor4g.bean.UserBeanWhat;
import cn.quanoren.entrancefor4g.bean.ZeroBean;
import cn.quanoren.entrancefor4g.bean.ZhidaListBean;
import cn.quanoren.entrancefor4g.common.Info;
import cn.quanoren.entrancefor4g.common.NewsApi;
import cn.quanoren.entrancefor4g.greendao.Service;
import cn.quanoren.entrancefor4g.ui.ChannelActivity;
import cn.quanoren.entrancefor4g.ui.LifeCircleResultActivity;
import cn.quanoren.entrancefor4g.ui.QiYeActivity;
import cn.quanoren.entrancefor4g.ui.WebActivity;
import cn.quanoren.entrancefor4g.ui.WebActivity2;
import cn.quanoren.entrancefor4g.ui.ZhengWuActivity;
import cn.quanoren.entrancefor4g.ui.ZhiDaResultActivity;
import cn.quanoren.entrancefor4g.ui.ZhiTongCheActivity;
import cn.quanoren.entrancefor4g.ui.activity_yi.FragmentMyCenterShow;
import cn.quanoren.entrancefor4g.utils.AppDialog;
import cn.quanoren.entrancefor4g.utils.AppToast;
import cn.quanoren.entrancefor4g.utils.Cache.ACache;
import cn.quanoren.entrancefor4g.utils.ConnectionDetector;
import cn.quanoren.entrancefor4g.utils.GridClickHelp;
import cn.quanoren.entrancefor4g.utils.JsonParser;
import cn.quanoren.entrancefor4g.utils.Logger.Logger;
import cn.quanoren.entrancefor4g.utils.Net.JsonUtils;
import cn.quanoren.entrancefor4g.utils.Net.OkHttpClientManager;
import cn.quanoren.entrancefor4g.utils.NetUtile;
import cn.quanoren.entrancefor4g.utils.ScreenUtils;
import cn.quanoren.entrancefor4g.utils.Utils;
import cn.quanoren.entrancefor4g.view.MyGridView;
import cn.quanoren.entrancefor4g.view.bannerview.CBViewHolderCreator;
import cn.quanoren.entrancefor4g.view.bannerview.ConvenientBanner;
import cn.quanoren.entrancefor4g.view.load.ShapeLoadingDialog;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.lzyc.loclib.LocBack;
import com.lzyc.loclib.Location;
import com.squareup.okhttp.Request;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zxing.MipcaActivityCapture;

/**
 * Keeps the parsed lists as shared state. The Home reply handlers refill them, the bind methods
 * read them to build pages, and onEvent swaps one of them for its ACache copy. The fragment is
 * also the click listener for the header views registered in onViewCreated.
 */
public class FragmentHome2 extends Fragment implements View.OnClickListener {

    @Bind(R.id.home_edittext)
    EditText homeEdittext;
    @Bind(R.id.linearlayout_edit)
    LinearLayout linearlayout_edit;
    @Bind(R.id.home_query_scan)
    TextView homeQueryScan;
    @Bind(R.id.home_query_scan2)
    TextView homeQueryScan2;
    @Bind(R.id.home_mac_icon)
    ImageView homeMacIcon;
    @Bind(R.id.home_tv_driect)
    TextView homeTvDriect;
    @Bind(R.id.home_tv_cancel)
    TextView homeTvCancel;
    @Bind(R.id.view_divers)
    View view_diver;
    @Bind(R.id.home_frame)
    FrameLayout homeFrame;
    @Bind(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    @Bind(R.id.loading_img)
    ImageView loadingImg;
    @Bind(R.id.home_scollview)
    ScrollView homeScollview;
    /**
     * The grid for the Live list. getMessage shows or hides it together with relativeLiveCircle.
     */
    @Bind(R.id.grid_module)
    MyGridView gridModule;
    /**
     * City label, set by both location callbacks. It falls back to a fixed city name when no city
     * is known.
     */
    @Bind(R.id.tv_selecity)
    TextView tvSelecity;
    /**
     * The Service pager. bindService sizes it and fills it with one grid page per 16 services.
     */
    @Bind(R.id.home_servicepager)
    ViewPager pager;
    @Bind(R.id.home_service_linear)
    LinearLayout homeServiceLinear;
    @Bind(R.id.tv_service)
    TextView tvService;
    @Bind(R.id.tv_moreservice)
    TextView tvMoreservice;
    @Bind(R.id.tv_lifecircle)
    TextView tvLifecircle;
    @Bind(R.id.tv_morenlife)
    TextView tvMorenlife;
    @Bind(R.id.tv_news)
    TextView tvNews;
    @Bind(R.id.tv_morenews)
    TextView tvMorenews;
    /**
     * Filled by bindNews with pages of 8 entries taken from list_news.
     */
    @Bind(R.id.home_newspager)
    ViewPager homeNewspager;// 公告
    @Bind(R.id.home_news_linear)
    LinearLayout homeNewsLinear;
    @Bind(R.id.tv_app)
    TextView tvApp;
    @Bind(R.id.tv_moreapp)
    TextView tvMoreapp;
    /**
     * Filled by bindAPPView with pages of 16 entries taken from list_app.
     */
    @Bind(R.id.home_apppager)
    ViewPager homeApppager;
    @Bind(R.id.home_app_linear)
    LinearLayout homeAppLinear;
    @Bind(R.id.relative_live_circle)
    RelativeLayout relativeLiveCircle;
    @Bind(R.id.main_container)
    LinearLayout mainContainer;
    /**
     * Parsed from the Live array of each Home reply. The Live grid's adapter and its click handler
     * both read it.
     */
    private List<LifeEntrance> list_life;//生活圈
// 服务，，应用，，公告列表
private final static int SERVICE_PAGE_SIZE2 = 16;
    private final static int News_PAGE_SIZE2 = 8;
    /**
     * Float copies of the page sizes, so that list size divided by them keeps the fraction for
     * Math.ceil. With an int divisor, 17 / 16 would give 1 and the second page would be lost.
     */
    private final static float SERVICE_PAGE_SIZE = 16;
    private final static float News_PAGE_SIZE = 8;
    /**
     * Page counts from the last bind call. Each one is also handed to its GuidePageChangeListener
     * as the number of dots to reset.
     */
    private int service_PageCount;//服务
    private int news_pagecount;
    private int app_PageCount;
    /**
     * ACache keys for the News and Apply lists. They are also sent as the Type extra to
     * ChannelActivity and compared in onEvent. The Service list uses the literal "Service" for all
     * three purposes.
     */
    public static final String HomeNews = "NewsEntrance";
    public static final String Service = "";
    public static final String HomeAPP = "APPEntrance";
    /**
     * Allocated once in getData and refilled in place on each reply. onEvent may point the field
     * at the cached list object instead.
     */
    private List<Service> list_service;//服务列表
    private List<Service> list_news;//公告供给
    private List<Service> list_app;//应用列表数据
    private List<BannerBean> list_banner;//广告数据
    private List<ZhidaListBean> zhidaListBeans;
    //viewpager
    private List<HashMap<String, Object>> list = null;
    /**
     * The GridView pages currently in each pager. They are kept so that a rebind can clear them,
     * and their dots, before building new ones.
     */
    private ArrayList<GridView> service_array;
    private ArrayList<GridView> news_array;
    private ArrayList<GridView> app_array;

    private ConnectionDetector conDetector;
    /**
     * Each bind method overwrites this field, so it ends up holding only the adapter built last.
     * Each pager keeps its own adapter reference.
     */
    private MyViewPagerAdapter adapter1;
    /**
     * Loading dialog for the search. driect creates a new one per search, and both of its
     * callbacks dismiss it.
     */
    private ShapeLoadingDialog dialog ;//转圈圈
    private AnimationDrawable mAnimation;
    private ZeroBean zeroBean;
    private boolean isFocus;
    /**
     * The last result value from getMessage. Only "1" and "0" change the visibility of the Live
     * section.
     */
    String sum;//用来获取上部分模块是否显示
    /**
     * Read by the empty-response check in both Home reply handlers. getData's offline path
     * declares a local variable of the same name, and that local does not set this field.
     */
    String username;


    /**
     * Registers with EventBus here and unregisters in onDestroy, so onEvent can receive
     * OrderChange posts from onCreate until onDestroy.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //获取网络状态
        conDetector = new ConnectionDetector(getActivity());

        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with attachToRoot false because the fragment manager adds the returned view
        // itself. Binding must happen before any use of the @Bind fields.
        View v = inflater.inflate(R.layout.tab_home2,container, false);
        ButterKnife.bind(this, v);

        //判断网络状态
        NetUtile.checkNetworkAvailable2(getActivity());
        return v;
    }


    /**
     * The views are bound by now, so listeners can be attached. The recognizer and its dialog are
     * created here, and the recognizer is cancelled and destroyed in onDestroy.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);



        homeTvCancel.setOnClickListener(this);
        homeQueryScan.setOnClickListener(this);
        homeQueryScan2.setOnClickListener(this);
        // 语音录入
        mIat = SpeechRecognizer.createRecognizer(getActivity(), mInitListener);
        mIatDialog = new RecognizerDialog(getActivity(), mInitListener);

        // Each tap resets the engine parameters and drops earlier segments from mIatResults, so a
        // new session's text is not appended to the previous one.
        homeMacIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setParam();
                mIatResults.clear();
                mIatDialog.setListener(recognizerDialogListener);
                mIatDialog.show();
            }
        });
    }

    /**
     * Handles the two header buttons. Other views registered with this listener, such as
     * home_tv_cancel, match no case and nothing happens.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_query_scan:
                // 首页的个人中心跳转
                UserBeanWhat bean1 = (UserBeanWhat) ACache.get(getActivity()).getAsObject("User");
                    if (bean1 == null) {
                        Intent intent = new Intent(getActivity(), FragmentMyCenterShow.class);
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
                    } else {
                        Intent intent = new Intent(getActivity(), FragmentMyCenterShow.class);
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
                    }

                break;
            case R.id.home_query_scan2:
                //扫一扫跳转
                Intent intent = new Intent(getActivity(), MipcaActivityCapture.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
                break;
        }
    }

    /**
     * Starts the Home load and the location lookup once the host activity exists. getData and the
     * location init both call getActivity or getContext.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The loading image shows and the content stays hidden until a Home response arrives or
        // the request fails.
        loadingImg.setVisibility(View.VISIBLE);
        homeScollview.setVisibility(View.GONE);

        //设置动画显示
        mAnimation = (AnimationDrawable) loadingImg.getBackground();
        // The frame animation is started from a posted runnable so that it runs after the view is
        // attached and laid out. A start call made directly at this point may not animate the
        // drawable.
        loadingImg.post(new Runnable() {

            @Override

            public void run() {
                mAnimation.start();
            }
        });
        // getData ends by calling getMessage, so both home requests start from this one call.
        getData();
//定位
        /**
         * 实现定位的回调接口
         */
        //通过Location类来获得定位好的经纬度
        Location.getInstance().init(getActivity(), new LocBack() {
            @Override
            public void locBack(double latitude, double longitude, String city) {//回调上面的信息到部分
                //把定位好的经纬度保存到Info中
                Info.latitude = latitude;
                Info.lontitude = longitude;
                if (TextUtils.isEmpty(city)){
                    tvSelecity.setText("北京市");
                }else {
                    tvSelecity.setText(city);
                }

            }
        });
    }

    /**
     * Posts a WebModuleFlagA request. The reply's result field switches the Live grid and its
     * header on ("1") or off ("0"). Any other value leaves them as they are, and a reply without
     * result is caught as a JSONException. Request errors are ignored, so on failure the section
     * keeps whatever visibility it already has.
     */
    private void getMessage() {
        JSONObject jo = new JSONObject();
        JsonUtils.AddJson(jo, "Class", "WebModuleFlagA");


        OkHttpClientManager.postAsyn(NewsApi.URL, jo.toString(), new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
            }
            @Override
            public void onResponse(String response) {

                Gson gson = new Gson();
                zeroBean = gson.fromJson(jo.toString(), ZeroBean.class);
                try {
                    JSONObject jsonObject1 = new JSONObject(response);
                    sum=jsonObject1.getString("result");
                    //只是用来判断上面块，是否显示
                    if(sum.equals("1")){//判断总结果，判断是否显示，
                        gridModule.setVisibility(View.VISIBLE);
                        relativeLiveCircle.setVisibility(View.VISIBLE);

                    }else  if(sum.equals("0")){
                        gridModule.setVisibility(View.GONE);
                        relativeLiveCircle.setVisibility(View.GONE);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }
    public String mFileName;

    /**
     * Sends the Home request, and when offline first renders the last stored reply. The three
     * lists are created only on the first call, so each reply refills the same objects. With no
     * network, the string stored under key username in prefs li goes straight through the private
     * onResponse. The request is still posted afterwards, so its onError handler can show a toast
     * over the cached content. getMessage is posted after the Home request.
     */
    private void getData() {
        mFileName = "demo.txt";
        if (list_service == null) {
            list_service = new ArrayList<>();
        }
        if (list_news == null) {
            list_news = new ArrayList<>();
        }
        if (list_app == null) {
            list_app = new ArrayList<>();
        }

        boolean networkAvailable=NetUtile.isNetWorkAvailable(getContext());
        // Offline path: the last Home reply saved by the online handler is parsed at once. If
        // nothing was saved, the empty string goes to the empty-response check in onResponse.
        if (!networkAvailable) {   //没网络情况下直接获取
            SharedPreferences sharedaa=getContext().getSharedPreferences("li", Context.MODE_PRIVATE);
          String username= sharedaa.getString("username","");
            onResponse(username);

        }

        JSONObject jo = new JSONObject();
        JsonUtils.AddJson(jo, "Class", "Home");


        OkHttpClientManager.postAsyn(NewsApi.URL, jo.toString(), new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // The reply can arrive after onDestroyView has cleared the bound fields, or after
                // the fragment has left its activity. Returning here keeps the callback away from
                // null views and a null context.
                if (loadingImg == null || getContext() == null) {
                    return;
                }
                loadingImg.setVisibility(View.GONE);
                homeScollview.setVisibility(View.VISIBLE);
                AppToast.showShortText(getActivity(), "加载失败，请检查网络");
            }

            @Override
            public void onResponse(String response) {
                if (loadingImg == null || getContext() == null) {
                    return;
                }
                loadingImg.setVisibility(View.GONE);
                homeScollview.setVisibility(View.VISIBLE);
                //有网络情况
                if (NetUtile.isNetWorkAvailable(getContext())) {   // 走网络的时候，那么（存储）数据放置sp里，后期在没网络的情况下，自动调用
                    sharedPreferences =  getContext().getSharedPreferences("li", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("username",response);
                editor.commit();

                }
                Gson gson = new Gson();

                // An empty reply returns here only when the username field is also empty.
                // Otherwise parsing continues, new JSONObject throws on the empty text, and the
                // catch below takes it.
                if(TextUtils.isEmpty(response)){
                    if(TextUtils.isEmpty(username)){
                        return;
                    }

                }
                // All five keys (Banner, Service, Live, News, Apply) are read with getJSONArray. A
                // reply missing any one of them throws at that key and skips BindViews, so nothing
                // is redrawn for that reply.
                try {
                    JSONObject jo = new JSONObject(response);
                    JSONArray ja_b = jo.getJSONArray("Banner");
                    Type lt = new TypeToken<List<BannerBean>>() {
                    }.getType();
                    // The banner list is taken straight from the reply, with no cache merge.
                    list_banner = gson.fromJson(ja_b.toString(), lt);
                    JSONArray ja_m = jo.getJSONArray("Service");//Service 属性
                    Type lt_module = new TypeToken<List<Service>>() {
                    }.getType();

                    List<Service> list_service_new = gson.fromJson(ja_m.toString(), lt_module);//新数据

                    List<Service> list_service_ = (List<Service>) ACache.get(getActivity()).getAsObject("Service");//老数据
                    list_service.clear();
                    // The cached list holds the order last saved. With nothing cached, the server
                    // order is used as is and cached. Otherwise comToInter merges the server
                    // changes into the cached order, and the merged result is cached.
                    if (list_service_ == null || list_service_.size() == 0) {
                        list_service.addAll(list_service_new);
                        ACache.get(getActivity()).remove("Service");
                        ACache.get(getActivity()).put("Service", (Serializable) list_service_new);
                    } else {
                        list_service.addAll(comToInter(list_service_new, list_service_));
                        ACache.get(getActivity()).remove("Service");
                        ACache.get(getActivity()).put("Service", (Serializable) list_service);
                    }

                  //服务底部

                    JSONArray ja_life = jo.getJSONArray("Live");
                    Type lt_life = new TypeToken<List<LifeEntrance>>() {
                    }.getType();
                    // list_life is replaced by the parsed list and never merged with a cache, so
                    // the Live grid follows the server order.
                    list_life = gson.fromJson(ja_life.toString(), lt_life);
                  //获取生活圈数据
                    JSONArray ja_news = jo.getJSONArray("News");
                    Type lt_news = new TypeToken<List<Service>>() {
                    }.getType();
                    List<Service> list_news_new = gson.fromJson(ja_news.toString(), lt_news);//新数据
                    List<Service> list_news_ = (List<Service>) ACache.get(getActivity()).getAsObject(HomeNews);//老数据
                    list_news.clear();
                    if (list_news_ == null || list_news_.size() == 0) {
                        list_news.addAll(list_news_new);
                        ACache.get(getActivity()).remove(HomeNews);
                        ACache.get(getActivity()).put(HomeNews, (Serializable) list_news_new);
                    } else {
                        list_news.addAll(comToInter(list_news_new, list_news_));
                        ACache.get(getActivity()).remove(HomeNews);
                        ACache.get(getActivity()).put(HomeNews, (Serializable) list_news);
                    }
                    if (NetUtile.isWifiConnected(getContext())) {

                    }
                    sharedPreferences =  getContext().getSharedPreferences("li", Context.MODE_PRIVATE);
                      SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString("list_news", list_news.toString());
                        editor.putString("list_banner", list_banner.toString());
                        editor.putString("name", "demo");
                        editor.commit();
                    //获取
                    SharedPreferences preferences=getContext().getSharedPreferences("li", Context.MODE_PRIVATE);
                    preferences.getString("list_news","");
                    preferences.getString("list_banner","");
                    preferences.getString("name","");


                    JSONArray ja_app = jo.getJSONArray("Apply");
                    Type lt_app = new TypeToken<List<Service>>() {
                    }.getType();
                    List<Service> list_app_new = gson.fromJson(ja_app.toString(), lt_app);
                    List<Service> list_app_ = (List<Service>) ACache.get(getActivity()).getAsObject(HomeAPP);//老数据
                    list_app.clear();
                    if (list_app_ == null || list_app_.size() == 0) {
                        list_app.addAll(list_app_new);
                        ACache.get(getActivity()).remove(HomeAPP);
                        ACache.get(getActivity()).put(HomeAPP, (Serializable) list_app_new);
                    } else {
                        list_app.addAll(comToInter(list_app_new, list_app_));
                        ACache.get(getActivity()).remove(HomeAPP);
                        ACache.get(getActivity()).put(HomeAPP, (Serializable) list_app);
                    }

                    // Views are rebuilt from the lists only after all five arrays have parsed.
                    BindViews();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });
        setSharedPreference();
        getSahrePreference();
        // getMessage is posted right after the Home request without waiting for it, so the two
        // replies may arrive in either order.
        getMessage();
    }
    /**
     * Offline counterpart of the Home reply handler. It parses the same five arrays and merges
     * them with ACache the same way, but writes nothing to SharedPreferences and has no null-view
     * check. It runs synchronously from getData, while the views are bound.
     */
    private void onResponse(String response) {
        loadingImg.setVisibility(View.GONE);
        homeScollview.setVisibility(View.VISIBLE);
        Gson gson = new Gson();

        if(TextUtils.isEmpty(response)){
            if(TextUtils.isEmpty(username)){
                return;
            }

        }
        try {
            JSONObject jo = new JSONObject(response);
            JSONArray ja_b = jo.getJSONArray("Banner");
            Type lt = new TypeToken<List<BannerBean>>() {
            }.getType();
            list_banner = gson.fromJson(ja_b.toString(), lt);
            JSONArray ja_m = jo.getJSONArray("Service");//Service 属性
            Type lt_module = new TypeToken<List<Service>>() {
            }.getType();

            List<Service> list_service_new = gson.fromJson(ja_m.toString(), lt_module);//新数据

            List<Service> list_service_ = (List<Service>) ACache.get(getActivity()).getAsObject("Service");//老数据
            list_service.clear();
            if (list_service_ == null || list_service_.size() == 0) {
                list_service.addAll(list_service_new);
                ACache.get(getActivity()).remove("Service");
                ACache.get(getActivity()).put("Service", (Serializable) list_service_new);
            } else {
                list_service.addAll(comToInter(list_service_new, list_service_));
                ACache.get(getActivity()).remove("Service");
                ACache.get(getActivity()).put("Service", (Serializable) list_service);
            }

//服务底部
            JSONArray ja_life = jo.getJSONArray("Live");
            Type lt_life = new TypeToken<List<LifeEntrance>>() {
            }.getType();
            list_life = gson.fromJson(ja_life.toString(), lt_life);
            //获取生活圈数据
            JSONArray ja_news = jo.getJSONArray("News");
            Type lt_news = new TypeToken<List<Service>>() {
            }.getType();
            List<Service> list_news_new = gson.fromJson(ja_news.toString(), lt_news);//新数据
            List<Service> list_news_ = (List<Service>) ACache.get(getActivity()).getAsObject(HomeNews);//老数据
            list_news.clear();
            if (list_news_ == null || list_news_.size() == 0) {
                list_news.addAll(list_news_new);
                ACache.get(getActivity()).remove(HomeNews);
                ACache.get(getActivity()).put(HomeNews, (Serializable) list_news_new);
            } else {
                list_news.addAll(comToInter(list_news_new, list_news_));
                ACache.get(getActivity()).remove(HomeNews);
                ACache.get(getActivity()).put(HomeNews, (Serializable) list_news);
            }
            if (NetUtile.isWifiConnected(getContext())) {

            }

            JSONArray ja_app = jo.getJSONArray("Apply");
            Type lt_app = new TypeToken<List<Service>>() {
            }.getType();
            List<Service> list_app_new = gson.fromJson(ja_app.toString(), lt_app);
            List<Service> list_app_ = (List<Service>) ACache.get(getActivity()).getAsObject(HomeAPP);//老数据
            list_app.clear();
            if (list_app_ == null || list_app_.size() == 0) {
                list_app.addAll(list_app_new);
                ACache.get(getActivity()).remove(HomeAPP);
                ACache.get(getActivity()).put(HomeAPP, (Serializable) list_app_new);
            } else {
                list_app.addAll(comToInter(list_app_new, list_app_));
                ACache.get(getActivity()).remove(HomeAPP);
                ACache.get(getActivity()).put(HomeAPP, (Serializable) list_app);
            }

            BindViews();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Reassigned to the li preferences each time the online handler stores a reply.
     */
    public SharedPreferences sharedPreferences;
    public void  setSharedPreference(){

    }
    public void getSahrePreference(){

    }
    /**
     * 对比数值，保证显示排列和fragment界面排列一致
     *
     * @param list_service_new
     * @param list_service_
     * @return
     */
    private List<Service> comToInter(List<Service> list_service_new, List<Service> list_service_) {
        // Pass one drops cached entries that have no exact match in the new list. A match needs
        // equal ID, name and icon, so an entry that was renamed or given a new icon counts as
        // removed here and is re-added at the end by pass two.
        for (int i = 0; i < list_service_.size(); i++) {
            Service uu = list_service_.get(i);
            boolean isSame = false;
            for (int j = 0; j < list_service_new.size(); j++) {
                Service uu2 = list_service_new.get(j);
                if (uu.getID().equals(uu2.getID())
                        && uu.getName().equals(uu2.getName())
                        && uu.getIcon().equals(uu2.getIcon())) {
                    isSame = true;
                    break;
                }
            }
            if (!isSame) {
                list_service_.remove(uu);
                // 删除后下一项移到当前下标，需重新检查
                i--;
            }
        }
        // Pass two appends unmatched new entries, in server order, after the surviving cached
        // ones. Example: cached A,B,C and new C,D,A give A,C after pass one and A,C,D after pass
        // two. The list being searched grows as entries are added, so a second identical new entry
        // matches the first one added and is not appended again.
        for (int i = 0; i < list_service_new.size(); i++) {
            Service uu = list_service_new.get(i);
            boolean isSame = false;
            for (int j = 0; j < list_service_.size(); j++) {
                Service uu2 = list_service_.get(j);
                if (uu.getID().equals(uu2.getID())
                        && uu.getName().equals(uu2.getName())
                        && uu.getIcon().equals(uu2.getIcon())) {
                    isSame = true;
                    break;
                }
            }
            if (!isSame) {
                list_service_.add(uu);
            }
        }
        // The cached list object itself is changed and returned, not a copy. Callers copy it into
        // their own field list and then cache that list, which stores the merged order.
        return list_service_;

    }


    /**
     * greenrobot EventBus finds this handler by its onEvent name and OrderChange parameter type.
     * The type string picks which list to reload: "Service", NewsEntrance, and any other value
     * falls to the Apply list. The field is pointed at the cached list object rather than
     * refilled, and only that list's pager and dots are rebuilt.
     */
    public void onEvent(OrderChange bean) {//接收排序后修改更新界面
        if (bean != null) {
            if (bean.getType().equals("Service")) {
                Logger.e(ACache.get(getActivity()).getAsObject("Service").toString());
                list_service.clear();
                list_service = (List<Service>) ACache.get(getActivity()).getAsObject("Service");
                bindService();
            } else if (bean.getType().equals(HomeNews)) {
                list_news.clear();
                list_news = (List<Service>) ACache.get(getActivity()).getAsObject(HomeNews);
                bindNews();
            } else {
                list_app.clear();
                list_app = (List<Service>) ACache.get(getActivity()).getAsObject(HomeAPP);
                bindAPPView();
            }

        }
    }




    /**
     * 动态生成轮播数据
     */
    private void BindViews() {
        //广告条

        convenientBanner.setPages(
                new CBViewHolderCreator<NetworkImageHolderView>() {
                    @Override
                    public NetworkImageHolderView createHolder() {
                        return new NetworkImageHolderView();
                    }
                }, list_banner)
                //设置两个点图片作为翻页指示器
                .setTextIndicator( new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT).setPointViewVisible(false)
                .setPageTransformer(ConvenientBanner.Transformer.DefaultTransformer);
        // Auto-turning starts with the value 5000 and is stopped in onPause. Each Home reply calls
        // BindViews again, which sets the pages anew.
        convenientBanner.startTurning(5000);



        //banner结束

        //服务
        bindService();
        //公告
        bindNews();
        // 应用接口
        bindAPPView();


        // The Live grid is rebuilt from list_life on each reply. The click handler reads list_life
        // at click time, so it uses the list from the latest reply and sends the clicked entry's
        // title as Key.
        gridModule.setAdapter(new HomeLifeAdapter(getActivity(),list_life));
        gridModule.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent(getActivity(), LifeCircleResultActivity.class);
                intent.putExtra("Key",list_life.get(position).getTitle());
                getActivity().startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
            }
        });


        // 三个公共事件
        tvMoreservice.setOnClickListener(new View.OnClickListener() { // 更多服务

            @Override
            public void onClick(View v) {
                // Each More link passes the current list and its Type string. The three Type
                // values, "Service", NewsEntrance and APPEntrance, are the same strings onEvent
                // compares.
                Intent intent = new Intent(getActivity(), ChannelActivity.class);
                intent.putExtra("List", (Serializable) list_service);
                intent.putExtra("Type", "Service");
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
            }
        });

        tvMorenews.setOnClickListener(new View.OnClickListener() {// 更多公告

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ChannelActivity.class);
                intent.putExtra("List", (Serializable) list_news);
                intent.putExtra("Type", HomeNews);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
            }
        });
        tvMoreapp.setOnClickListener(new View.OnClickListener() {// 更多应用

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ChannelActivity.class);
                intent.putExtra("List", (Serializable) list_app);
                intent.putExtra("Type", HomeAPP);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
            }
        });

        // 触发软键盘回车事件
        homeEdittext.setImeOptions(EditorInfo.IME_ACTION_SEARCH);

        // Returning false for an empty keyword leaves the action to the editor's default handling.
        // A non-empty search returns true, and so does any action other than search, so both are
        // consumed.
        homeEdittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                       if (TextUtils.isEmpty(homeEdittext.getText().toString().trim())){
                           AppToast.showShortText(getActivity(),"请输入搜索关键字");
                           return false;
                       }else{
                           // Focus is cleared, homeTvDriect is hidden and the keyboard is closed
                           // before driect shows its loading dialog.
                           homeEdittext.clearFocus();
                           homeTvDriect.setVisibility(View.GONE);
                           InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
                           imm.hideSoftInputFromWindow(homeEdittext.getWindowToken(), 0);
                           // 调用地址直达接口
                           driect(homeEdittext.getText().toString().trim());
                       }
                }
                return true;
            }
        });
        /*************************************EDITTEXT事件输入结束*****************************************************/

                homeTvDriect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


    }


    /**
     * 服务绑定
     */
    private void bindService() {
        // The pager height is six icon heights plus 55 dp, where one icon height is 60% of a
        // quarter of the screen width. On a 1080 px screen, 1080 / 4 = 270 and 270 × 0.6 = 162, so
        // the pager is 972 px plus 55 dp. The int division happens before the 0.6 factor is
        // applied.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int img_width = (int) ((screenWidth / 4) * 0.6);
        LinearLayout.LayoutParams viewpager_params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                img_width * 6 + ScreenUtils.dip2px(getActivity(), 55));
        viewpager_params.setMargins(0, 0, 0, 0);
        pager.setLayoutParams(viewpager_params);
        pager.setBackgroundColor(getResources().getColor(R.color.white));
        pager.setPadding(0, ScreenUtils.dip2px(getActivity(), 8), 0,
                ScreenUtils.dip2px(getActivity(), 8));
        // On a rebind, the old dots are removed and the old page list is cleared first. Without
        // this, every reply or onEvent would add another row of dots.
        if (service_array != null) {
            homeServiceLinear.removeAllViews();
            service_array.clear();
        }
        service_array = new ArrayList<>();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(8, 0, 8, 0);
        params.gravity = Gravity.CENTER_VERTICAL;
        // The page count is ceil(size / 16f). For example, 35 services give 2.1875, which rounds
        // up to 3 pages.
        service_PageCount = (int) Math.ceil(list_service.size() / SERVICE_PAGE_SIZE);//获得页数
        for (int i = 0; i < service_PageCount; i++) {
            GridView appPage = new GridView(getActivity());// 每一页
            appPage.setBackgroundColor(getResources().getColor(R.color.white));
            // Each page's adapter gets the whole list plus the page index i and the page size 16,
            // and picks its own slice. The click callback receives the Service item itself.
            appPage.setAdapter(new ModuleGridSerAdapter(getActivity(),
                    list_service,
                    i,
                    new GridClickHelp() {//设置item的监听事件
                        @Override
                        public void onListIemClick(View item, int position, int which, Service bean) {
                            Log.e("-bean------", bean.getAppType()+"");
                            Log.e("-be------", bean.getLinkUrl()+"");

                            // The app type chooses the screen. qiye and zwh open native screens
                            // with the name and icon, "1" opens WebActivity2 with the link, and
                            // any other value, including an empty one, opens WebActivity with the
                            // link URL.
                            switch (bean.getAppType()) {
                                case "qiye":
                                    Intent intentcc = new Intent(getActivity(), QiYeActivity.class);
                                    intentcc.putExtra("titleName",bean.getName());
                                    intentcc.putExtra("ImgTitle", bean.getIcon());
                                    startActivity(intentcc);
                                    getActivity().overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);

                                    break;
                                case "1":
                                    Intent intentweb = new Intent(getActivity(), WebActivity2.class);
                                    intentweb.putExtra("url",bean.getLinkUrl());
                                    startActivity(intentweb);
                                    getActivity().overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);

                                    break;
                                case "zwh":
                                    Intent intentzw = new Intent(getActivity(), ZhengWuActivity.class);
                                    intentzw.putExtra("titleName",bean.getName());
                                    intentzw.putExtra("ImgTitle", bean.getIcon());
                                    startActivity(intentzw);
                                    getActivity().overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
                                    break;
                                default:
                                    Intent intentUrl = new Intent(getActivity(), WebActivity.class);
                                        intentUrl.putExtra("url",bean.getLinkUrl());
                                        startActivity(intentUrl);
                                        getActivity().overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);

                                    break;
                            }

                        }
                    }, SERVICE_PAGE_SIZE2));


            // Four columns with 16 items per page gives up to four rows per page.
            appPage.setNumColumns(4);
            service_array.add(appPage);
            appPage.setHorizontalSpacing(4);
            appPage.setVerticalSpacing(ScreenUtils.dip2px(getActivity(), 8));


            // One dot per page, each drawn with a4 at first.
            ImageView iv = new ImageView(getActivity());//设置点
            iv.setBackgroundResource(R.drawable.a4);
            iv.setLayoutParams(params);
            homeServiceLinear.addView(iv);
        }
        // Marks the first dot with a3, matching page 0, which is the page shown after setAdapter.
        homeServiceLinear.getChildAt(0).setBackgroundResource(R.drawable.a3);
        adapter1 = new MyViewPagerAdapter(getActivity(), service_array);
        pager.setAdapter(adapter1);
        // The listener gets the dot row and the page count so it can restyle the dots on each page
        // change.
        pager.setOnPageChangeListener(new GuidePageChangeListener(homeServiceLinear, service_PageCount));

    }


    /**
     * 人民群众
     */
    private void bindNews() {
        //公告
        DisplayMetrics dm = new DisplayMetrics();
        // Same layout steps as bindService, but the pager is two icon heights plus 55 dp tall with
        // 10 dp padding, and each page holds 8 entries, which in 4 columns makes two rows.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int img_width = (int) ((screenWidth / 4) * 0.6);
        LinearLayout.LayoutParams viewpager_params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                img_width *2 + ScreenUtils.dip2px(getActivity(), 55));
        viewpager_params.setMargins(0, 0, 0, ScreenUtils.dip2px(getActivity(), 0));
        homeNewspager.setLayoutParams(viewpager_params);
        homeNewspager.setBackgroundColor(getResources().getColor(R.color.white));
        homeNewspager.setPadding(0, ScreenUtils.dip2px(getActivity(), 10), 0,
                ScreenUtils.dip2px(getActivity(), 10));
        if (news_array != null) {
            homeNewsLinear.removeAllViews();
            news_array.clear();
        }
        news_array = new ArrayList<>();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(10, 0, 10, 0);
        params.gravity = Gravity.CENTER_VERTICAL;
        // Uses the 8-entry float size. For example, 9 entries give ceil(1.125) = 2 pages.
        news_pagecount = (int) Math.ceil(list_news.size() / News_PAGE_SIZE);
        for (int i = 0; i < news_pagecount; i++) {
            GridView appPage = new GridView(getActivity());
            appPage.setBackgroundColor(getResources().getColor(R.color.white));
            appPage.setAdapter(new ModuleGridAdapter(getActivity(),
                    list_news,
                    i,
                    new GridClickHelp() {
                        @Override
                        public void onListIemClick(View item, int position, int which, Service bean) {

                            // Only qiye and "0" react. qiye opens ZhiTongCheActivity with the
                            // name, "0" opens WebActivity with the link, and any other app type is
                            // ignored.
                            switch (bean.getAppType()) {
                                case "qiye":
                                    Intent intentcc = new Intent(getActivity(), ZhiTongCheActivity.class);
                                    intentcc.putExtra("titleName",bean.getName());
                                    startActivity(intentcc);
                                    getActivity().overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);

                                    break;
                                case "0":
                                    Intent intentUrl = new Intent(getActivity(), WebActivity.class);
                                    intentUrl.putExtra("url",bean.getLinkUrl());
                                    startActivity(intentUrl);
                                    getActivity().overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);

                                    break;
                            }

                        }
                    },News_PAGE_SIZE2));


            appPage.setNumColumns(4);
            news_array.add(appPage);
            appPage.setHorizontalSpacing(4);
            appPage.setVerticalSpacing(ScreenUtils.dip2px(getActivity(), 8));

            ImageView iv = new ImageView(getActivity());//设置点
            iv.setBackgroundResource(R.drawable.a4);
            iv.setLayoutParams(params);
            homeNewsLinear.addView(iv);
        }
        homeNewsLinear.getChildAt(0).setBackgroundResource(R.drawable.a3);
        adapter1 = new MyViewPagerAdapter(getActivity(), news_array);
        homeNewspager.setAdapter(adapter1);
        homeNewspager.setOnPageChangeListener(new GuidePageChangeListener(homeNewsLinear, news_pagecount));

    }

    /**
     * 应用广场绑定数据
     */



    private void bindAPPView() {
        // The pager is five icon heights plus 55 dp tall. The Apply list reuses the service page
        // size of 16 for both the page count and the adapter.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int img_width = (int) ((screenWidth / 4) * 0.6);
        LinearLayout.LayoutParams viewpager_params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                img_width * 5 + ScreenUtils.dip2px(getActivity(), 55));
        viewpager_params.setMargins(0, 0, 0, 0);
        homeApppager.setLayoutParams(viewpager_params);

        homeApppager.setBackgroundColor(getResources().getColor(R.color.white));
        homeApppager.setPadding(0, ScreenUtils.dip2px(getActivity(), 10), 0,
                ScreenUtils.dip2px(getActivity(), 10));
        if (app_array != null) {
            homeAppLinear.removeAllViews();
            app_array.clear();
        }
        app_array = new ArrayList<>();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(10, 0, 10, 0);
        params.gravity = Gravity.CENTER_VERTICAL;
        // For example, 17 apps give ceil(17 / 16f) = 2 pages.
        app_PageCount = (int) Math.ceil(list_app.size() / SERVICE_PAGE_SIZE);
        for (int i = 0; i < app_PageCount; i++) {
            GridView appPage = new GridView(getActivity());
            appPage.setBackgroundColor(getResources().getColor(R.color.white));
            appPage.setAdapter(new ModuleGridAdapter(getActivity(),
                    list_app,
                    i,
                    new GridClickHelp() {
                        @Override
                        public void onListIemClick(View item, int position, int which, Service bean) {

                            // Same mapping as the News grid: qiye goes to ZhiTongCheActivity, "0"
                            // goes to WebActivity, and anything else is ignored.
                            switch (bean.getAppType()) {
                                case "qiye":
                                    Intent intentcc = new Intent(getActivity(), ZhiTongCheActivity.class);
                                    intentcc.putExtra("titleName",bean.getName());
                                    startActivity(intentcc);
                                    getActivity().overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);

                                    break;
                                case "0":
                                    Intent intentUrl = new Intent(getActivity(), WebActivity.class);
                                    intentUrl.putExtra("url",bean.getLinkUrl());
                                    startActivity(intentUrl);
                                    getActivity().overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);

                                    break;
                            }

                        }
                    },SERVICE_PAGE_SIZE2));


            appPage.setNumColumns(4);
            app_array.add(appPage);
            appPage.setHorizontalSpacing(4);
            appPage.setVerticalSpacing(ScreenUtils.dip2px(getActivity(), 8));

            ImageView iv = new ImageView(getActivity());//设置点
            iv.setBackgroundResource(R.drawable.a4);
            iv.setLayoutParams(params);
            homeAppLinear.addView(iv);
        }
        homeAppLinear.getChildAt(0).setBackgroundResource(R.drawable.a3);
        adapter1 = new MyViewPagerAdapter(getActivity(), app_array);
        homeApppager.setAdapter(adapter1);
        homeApppager.setOnPageChangeListener(new GuidePageChangeListener(homeAppLinear, app_PageCount));
    }

    /**
     * 直达数据接口
     */
    private void driect(String key) {
        // Shows a new loading dialog, posts a Goto request with the keyword and acts on Ret. "0"
        // shows a no-result dialog, "1" opens the returned Url in WebActivity, and "2" parses List
        // and opens ZhiDaResultActivity, or shows the same no-result dialog if that list is empty.
        // Other Ret values and parse errors only close the dialog.
        dialog = new ShapeLoadingDialog(getActivity());
        dialog.setLoadingText("搜索中...");
        dialog.show();
        JSONObject jo = new JSONObject();
        JsonUtils.AddJson(jo, "Class", "Goto");
        JsonUtils.AddJson(jo,"Key",key);
        OkHttpClientManager.postAsyn(NewsApi.URL, jo.toString(), new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // A failed request only closes the dialog and shows no message.
                dialog.dismiss();
            }
            @Override
            public void onResponse(String response) {
                Logger.e(response);
                dialog.dismiss();
                Log.e("---",response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getString throws if Ret is missing, and the catch below logs it.
                    String ret = jsonObject.getString("Ret");
                    if(ret.equals("0")){//没有结果
                        AppDialog.showOKDialog(getActivity(),"系统提示","对不起，暂未搜索到相关内容");
                    }else if(ret.equals("1")){
                        Intent intent = new Intent(getActivity(), WebActivity.class);
                        intent.putExtra("url",jsonObject.getString("Url"));
                        startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);

                }else if(ret.equals("2")){
                    Gson gson = new Gson();
                    JSONArray jsonArray = jsonObject.getJSONArray("List");
                    Type lt_banner = new TypeToken<List<ZhidaListBean>>() {
                    }.getType();
                    // Stored in the field and passed as Serializable. This holds because Gson
                    // builds an ArrayList for a List type.
                    zhidaListBeans = gson.fromJson(jsonArray.toString(), lt_banner);
                    if(zhidaListBeans==null||zhidaListBeans.size()==0){
                        AppDialog.showOKDialog(getActivity(),"系统提示","对不起，暂未搜索到相关内容");
                    }else{
                        Intent intent = new Intent(getActivity(), ZhiDaResultActivity.class);
                        intent.putExtra("zhida",(Serializable)zhidaListBeans);
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);

                    }

                }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /*******************************************************直达********************************************************/


    public static int getResId(String variableName, Class<?> c) {
        // Reads a static int field of the given class by name through reflection, for example a
        // drawable id from an R inner class. Any failure, such as no field with that name, is
        // printed and -1 is returned. The argument to getInt is ignored for a static field.
        int id = -1;
        try {
            Field idField = c.getDeclaredField(variableName);
            id = idField.getInt(idField);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return id;
    }

    /*************************************************************讯飞语音***************************************************************/

    // 语音听写对象
    private SpeechRecognizer mIat;
    // 语音听写UI
    private RecognizerDialog mIatDialog;
    // 用HashMap存储听写结果
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();
    // 引擎类型
    private String mEngineType = "cloud";
    /**
     * 初始化监听器。
     */
    private InitListener mInitListener = new InitListener() {
        @Override
        public void onInit(int code) {
            Log.d("", "SpeechRecognizer init() code = " + code);
            // A code of 0 means the recognizer started. Any other code is logged as an init
            // failure.
            if (code != 0) {
                Logger.e("初始化失败，错误码：",code+"");
            }
        }
    };

    /**
     * 听写监听器。
     */
    private RecognizerDialogListener recognizerDialogListener = new RecognizerDialogListener() {
        // Every partial result goes to printResult, with isLast marking the final one of the
        // session. Errors are only logged.
        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            FragmentHome2.this.printResult(results, isLast);
        }
        @Override
        public void onError(SpeechError error) {
            Logger.e("", error.getPlainDescription(true));
        }
    };

    /**
     * Each partial result carries an sn number. Storing the text by sn in the insertion-ordered
     * map and joining all the values rebuilds the whole sentence so far: after sn 1 and sn 2
     * arrive, the box shows their texts joined in that order. If sn cannot be read it is null, and
     * such results share the null key and overwrite each other.
     */
    private void printResult(RecognizerResult results, boolean isLast) {
        String text = JsonParser.parseIatResult(results.getResultString());
        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mIatResults.put(sn, text);
        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }
        // After each segment, the box takes focus and the cursor moves to the end of the formatted
        // text.
        homeEdittext.requestFocus();//获取焦点
        homeEdittext.setFocusable(true);
        homeEdittext.setText(Utils.format("" + resultBuffer.toString()));
        homeEdittext.setSelection( Utils.format("" + resultBuffer.toString()).length());//游标至于最后
        // A search is started only on the last result callback of a session.
        if (isLast) {
            driect(homeEdittext.getText().toString());
        }
        Logger.e("Result ", Utils.format("" + resultBuffer.toString()));

    }
    /**
     * Clearing params first drops any values from an earlier setup. lag is a fixed local
     * "mandarin", so the en_us branch never runs and the language is always zh_cn with a mandarin
     * accent.
     */
    public void setParam() {
        // 清空参数
        mIat.setParameter("params", null);
        // 设置听写引擎
        mIat.setParameter("engine_type", mEngineType);
        // 设置返回结果格式 json
        mIat.setParameter("result_type", "json");
        String lag = "mandarin";
        if (lag.equals("en_us")) {
            // 设置语言
            mIat.setParameter("language", "en_us");
        } else {
            // 设置语言
            mIat.setParameter("language", "zh_cn");
            // 设置语言区域
            mIat.setParameter("accent", lag);
        }
        // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
        mIat.setParameter("vad_bos", "4000");
        // 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入， 自动停止录音
        mIat.setParameter("vad_eos", "1000");
        // 设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
        mIat.setParameter("asr_ptt", "1");
        // 设置音频保存路径
        mIat.setParameter("asr_audio_path", Environment.getExternalStorageDirectory() + "/iflytek/wavaudio.pcm");
        mIat.setParameter("asr_dwa", "0");
    }
/*******************************************************百度定位********************************************************/
    private LocationClient mLocationClient;//定位
    /**
     * Listener for the location client built in requestLoc. It writes to tvSelecity and to the
     * Info coordinates.
     */
    public BDLocationListener myListener = new MyLocationListener();
    /**
     * The listener is registered and the options are set before start, so the first fix is
     * delivered with these options to this listener.
     */
    private void requestLoc() {
        //定位初始化
        mLocationClient = new LocationClient(getActivity());
        mLocationClient.registerLocationListener(myListener); //注册监听函数
        initLocation();
        mLocationClient.start();
    }
    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式为高精度
        option.setCoorType("bd09ll");//设置返回的定位结果坐标系
        // A span of 0 asks for a single fix instead of periodic updates.
        option.setScanSpan(0);//设置发起定位请求的间隔
        option.setIsNeedAddress(true);//设置是否需要地址信息
        option.setOpenGps(true);//设置是否使用gps
        option.setLocationNotify(true);//设置是否当gps有效时输出GPS结果
        option.setIsNeedLocationDescribe(true);//设置是否需要位置语义化结果
        option.setIsNeedLocationPoiList(true);//设置是否需要POI结果
        option.setIgnoreKillProcess(false);//设置是否在stop的时候杀死定位进程
        option.SetIgnoreCacheException(false);//设置是否收集CRASH信息
        option.setEnableSimulateGps(false);//设置是否需要过滤gps仿真结果
        mLocationClient.setLocOption(option);
    }
    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {

            // A null city shows the default name. The network check below then replaces any city
            // with the same default when no network is available, and the coordinates are stored
            // in either case.
            if(location.getCity()==null){
                tvSelecity.setText("北京市");
            }else {
                tvSelecity.setText(""+location.getCity());
            }
            if (!NetUtile.checkNetworkAvailable2(getContext())){
                tvSelecity.setText("北京市");
            }
            Info.latitude = location.getLatitude();
            Info.lontitude = location.getLongitude();

        }
    }
    /*---------------------------ViewPager所用适配器----------------------------*/
    public class MyViewPagerAdapter extends PagerAdapter {

        /**
         * The GridView pages built by one bind method. The context argument is not stored.
         */
        private List<GridView> array;

        public MyViewPagerAdapter(Context context, List<GridView> array) {
            this.array = array;

        }

        @Override
        public int getCount() {
            return array.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the page view itself as the key, so an identity test is
            // enough.
            return arg0 == arg1;
        }

        /**
         * Uses the older View-container form. The page is added to the pager and returned, and its
         * item click listener is replaced with one that does nothing.
         */
        @Override
        public Object instantiateItem(View container, final int position) {
            ((ViewPager) container).addView(array.get(position));

            array.get(position).setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(
                        AdapterView<?> parent, View view,
                        int position, long id) {
                }
            });
            return array.get(position);
        }

        /**
         * Removes the page view when the pager drops it. The GridView stays in the list, and
         * instantiateItem adds it back when the page is needed again.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

    }


    /**
     * ViewPager切换监听方法
     */
    class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * The dot row and its count, which equals the page count at bind time.
         */
        LinearLayout linearLayout;
        int count;

        public GuidePageChangeListener(LinearLayout linearLayout, int count) {
            this.linearLayout = linearLayout;
            this.count = count;
        }

        // 页面滚动时调用
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        // 页面滚动完成后调用
        public void onPageSelected(int pos) {
            // All count dots go back to a4, then the selected page's dot becomes a3. pos is always
            // below count, because each bind method adds exactly one dot per page.
            for (int i = 0; i < count; i++) {
                linearLayout.getChildAt(i).setBackgroundResource(
                        R.drawable.a4);
            }
            linearLayout.getChildAt(pos).setBackgroundResource(
                    R.drawable.a3);
        }

        public void onPageScrollStateChanged(int arg0) {
        }

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Stops the banner's auto-turning when the fragment pauses.
     */
    @Override
    public void onPause() {
        super.onPause();
        convenientBanner.stopTurning();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Clears the bound view fields. Home request callbacks that arrive after this see loadingImg
     * as null and return early.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Releases the recognizer created in onViewCreated and unregisters from EventBus, matching the
     * registration in onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mIat.cancel();
        mIat.destroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

}
