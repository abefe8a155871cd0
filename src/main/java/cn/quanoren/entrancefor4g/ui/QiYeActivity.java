/*
 * Shows a scrolling list of articles with a pull-to-refresh frame, a load-more footer and a header
 * holding a rotating banner and pages of company tiles. On start getDate fetches page one of
 * articles plus banner data, builds the list adapter, then triggers getDataGrid and
 * getDataDefaultBo. The company reply in getDataGrid builds the header in getNewPicter, which also
 * reads the banner list that getDataDefaultBo stores in ACache. Load-more requests use the page
 * counter that getDate resets. The search box posts a keyword and opens a web page or a result
 * list depending on the reply. Sharing sends the page link and description from the last getDate
 * reply.
 */
package cn.quanoren.entrancefor4g.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.quanoren.entrancefor4g.QYH_ProducterAdapter;
import cn.quanoren.entrancefor4g.R;
import cn.quanoren.entrancefor4g.adapter.ModuleGridServiceZhengAdapter2;
import cn.quanoren.entrancefor4g.adapter.NetworkImageHolderViewYi;
import cn.quanoren.entrancefor4g.adapter.NewsQiYeAdapter;
import cn.quanoren.entrancefor4g.bean.ArticleListBean;
import cn.quanoren.entrancefor4g.bean.ZTCompanyBean;
import cn.quanoren.entrancefor4g.bean.ZWHCompanyBean;
import cn.quanoren.entrancefor4g.bean.ZhidaListBean;
import cn.quanoren.entrancefor4g.common.NewsApi;
import cn.quanoren.entrancefor4g.greendao.ReadCache;
import cn.quanoren.entrancefor4g.greendao.Service;
import cn.quanoren.entrancefor4g.ui.activity_yi.NewsWebActivity;
import cn.quanoren.entrancefor4g.ui.activity_yi.QiYeCenterActivity;
import cn.quanoren.entrancefor4g.utils.AppDialog;
import cn.quanoren.entrancefor4g.utils.AppToast;
import cn.quanoren.entrancefor4g.utils.Cache.ACache;
import cn.quanoren.entrancefor4g.utils.GridQiClickHelp;
import cn.quanoren.entrancefor4g.utils.ListItemClickHelp;
import cn.quanoren.entrancefor4g.utils.Logger.Logger;
import cn.quanoren.entrancefor4g.utils.Net.JsonUtils;
import cn.quanoren.entrancefor4g.utils.Net.OkHttpClientManager;
import cn.quanoren.entrancefor4g.utils.NetUtile;
import cn.quanoren.entrancefor4g.utils.SPUtils;
import cn.quanoren.entrancefor4g.utils.ScreenUtils;
import cn.quanoren.entrancefor4g.utils.convenientbanner.ConvenientBanner;
import cn.quanoren.entrancefor4g.utils.convenientbanner.holder.CBViewHolderCreator;
import cn.quanoren.entrancefor4g.utils.convenientbanner.listener.OnItemClickListener;
import cn.quanoren.entrancefor4g.utils.daobi.ReadSQLUtils;
import cn.quanoren.entrancefor4g.view.ActionSheetDialog;
import cn.quanoren.entrancefor4g.view.ClearEditText;
import cn.quanoren.entrancefor4g.view.ListViewPager;
import cn.quanoren.entrancefor4g.view.load.ShapeLoadingDialog;
import cn.quanoren.entrancefor4g.view.loadmore.LoadMoreContainer;
import cn.quanoren.entrancefor4g.view.loadmore.LoadMoreHandler;
import cn.quanoren.entrancefor4g.view.loadmore.LoadMoreListViewContainer;
import cn.quanoren.entrancefor4g.view.weiget.ColumnHorizontalScrollView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.Request;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.utils.MD5;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class is also its own ListItemClickHelp, which getMoreDate passes to an adapter it creates.
 * Its onListIemClick does nothing.
 */
public class QiYeActivity extends AppCompatActivity implements View.OnClickListener, ListItemClickHelp {
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.over)
    ImageView over;
    @Bind(R.id.titlebar_ll)
    LinearLayout titlebarLl;
    @Bind(R.id.home_edittext)
    ClearEditText homeEdittext;
    @Bind(R.id.home_mac_icon)
    ImageView homeMacIcon;
    @Bind(R.id.view_divers)
    View viewDivers;
    @Bind(R.id.home_tv_search)
    TextView homeTvSearch;
    @Bind(R.id.home_frame)
    FrameLayout homeFrame;
    @Bind(R.id.linearlayout_edit)
    LinearLayout linearlayoutEdit;
    @Bind(R.id.mRadioGroup_content)
    LinearLayout mRadioGroupContent;
    @Bind(R.id.mColumnHorizontalScrollView)
    ColumnHorizontalScrollView mColumnHorizontalScrollView;
    @Bind(R.id.shade_left)
    ImageView shadeLeft;
    @Bind(R.id.shade_right)
    ImageView shadeRight;
    @Bind(R.id.rl_column)
    RelativeLayout rlColumn;
    @Bind(R.id.button_more_columns)
    ImageView buttonMoreColumns;
    @Bind(R.id.ll_more_columns)
    LinearLayout llMoreColumns;
    @Bind(R.id.linear_cate)
    LinearLayout linearCate;
    @Bind(R.id.category_line)
    View categoryLine;
    @Bind(R.id.loading_img)
    ImageView loadingImg;
    @Bind(R.id.load_more_small_image_list_view)
    ListViewPager loadMoreSmallImageListView;
    @Bind(R.id.load_more_list_view_container)
    LoadMoreListViewContainer loadMoreListViewContainer;
    @Bind(R.id.load_more_list_view_ptr_frame)
    PtrClassicFrameLayout loadMoreListViewPtrFrame;
    @Bind(R.id.toast_conten)
    RelativeLayout toastConten;
    @Bind(R.id.back)
    ImageView back;
    /**
     * Next page number for load-more. It starts at 2 because getDate always fetches page 1 and
     * resets this to 2. Example: after a refresh, the first load-more asks for page 2 and leaves
     * 3.
     */
    private int page = 2;
    /**
     * Holds the articles the list shows. The adapter, the item click handler and the editor click
     * handler all read it by index, and getMoreDate appends to it.
     */
    private List<ArticleListBean> listArticle;
    private NewsQiYeAdapter newsadapter;
    private List<ZWHCompanyBean> list_company;
    private List<ZWHCompanyBean> list_company2;
    private List<ZTCompanyBean> list_company3;
    private List<ZTCompanyBean> list_company4;
    private List<Service> list_service;
    /**
     * Becomes true after getNewPicter first adds its header to the ListView. Later header rebuilds
     * then skip adding another.
     */
    private boolean haveHeader = false;
    /**
     * Ids of articles read in this session. The adapter receives this same list, and the item
     * click handler adds to it before notifying the adapter.
     */
    private List<String> read_list;
    private List<ZhidaListBean> zhidaListBeans;
    private List<ArticleListBean> list_banner;
    private List<ArticleListBean> ListArticle_cc;
    private List<ArticleListBean> list_banner_to;
    private ArrayList<GridView> service_array;
    private int service_PageCount;
    private AnimationDrawable mAnimation;
    /**
     * Float so that the page count division in getNewPicter is not truncated before Math.ceil.
     */
    private static final float SERVICE_PAGE_SIZE = 8;//每屏显示个数
    private QYH_ProducterAdapter ztc_companyAdapter;
    ViewPager pager;
    private ConvenientBanner mConvenientBanner;
    private MyViewPagerAdapter adapter1 = null;
    private ShapeLoadingDialog dialog;
    private static final int SERVICE_PAGE_SIZE2 = 8;
    private boolean isFocus;
    private String urlTitle;
    private UMImage share_image;
    /**
     * Url and Desc are set only from a successful getDate reply and feed the shared web link and
     * its description.
     */
    private String Url;
    private String Desc;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setContentView must run before ButterKnife.bind, and bind before initView, because
        // initView uses the bound fields straight away.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tab_home_qi_ye);
        ButterKnife.bind(this);
        NetUtile.checkNetworkAvailable2(this);
        // This value comes from the starting intent. shareMethod later uses it as the source of
        // the thumbnail image.
        urlTitle = getIntent().getStringExtra("ImgTitle");
        initView();
        intiIntent();
    }
    private void initView() {
        // The action sheet passes the tapped row index to share, which maps it to a platform.
        over.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ActionSheetDialog(QiYeActivity.this).builder()
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .setTitle("请选择分享平台")
                        .addItem()
                        .setListener((ActionSheetDialog.OnSheetItemClickListener) QiYeActivity.this::share).show();
            }
        });
        // list_service has to be non-null because getNewPicter divides its size to count service
        // pages. Nothing else fills it, so it stays empty.
        if (list_service == null) {
            list_service = new ArrayList<>();
        }
        read_list = new ArrayList<>();
        titleTv.setText(getIntent().getStringExtra("titleName"));
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        loadMoreListViewPtrFrame.setVisibility(View.GONE);
        // The loading image's background must be an AnimationDrawable, or this cast fails. The
        // loader shows while the list frame stays hidden until the first reply arrives.
        mAnimation = (AnimationDrawable) loadingImg.getBackground();
        loadingImg.setVisibility(View.VISIBLE);
        loadMoreListViewPtrFrame.setVisibility(View.GONE);
        mAnimation = (AnimationDrawable) loadingImg.getBackground();
        // The start call is posted to the view's message queue, so it runs after the current setup
        // step has finished.
        loadingImg.post(new Runnable() {
            @Override
            public void run() {
                mAnimation.start();
            }
        });
        // The library receives its pull settings here. Pulling to 1.2 times the header height
        // triggers a refresh, and the header stays visible while refreshing.
        loadMoreListViewPtrFrame.setLoadingMinTime(500);
        loadMoreListViewPtrFrame.setLastUpdateTimeRelateObject(this);
        loadMoreListViewPtrFrame.setResistance(1.7f);
        loadMoreListViewPtrFrame.setRatioOfHeaderHeightToRefresh(1.2f);
        loadMoreListViewPtrFrame.setDurationToClose(200);
        loadMoreListViewPtrFrame.setDurationToCloseHeader(1000);
        loadMoreListViewPtrFrame.setPullToRefresh(false);
        loadMoreListViewPtrFrame.setKeepHeaderWhenRefresh(true);
        loadMoreListViewPtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, loadMoreSmallImageListView, header);
            }
            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                Log.e("TAG", "Refreash");
                // The refresh header is closed after a fixed 1500 ms, whether or not getDate has
                // answered by then.
                getDate();
                loadMoreListViewPtrFrame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadMoreListViewPtrFrame.refreshComplete();
                    }
                }, 1500);
            }
        });
        loadMoreListViewContainer.useDefaultHeader();
        loadMoreListViewPtrFrame.disableWhenHorizontalMove(true);
        loadMoreListViewContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                Log.e("TAG", "loadMoreContainer");
                // Each load-more request asks for the current value of page. getMoreDate advances
                // it after any parsed reply.
                getMoreDate();
            }
        });
        // 首次进入此界面，自动获取数据
        loadMoreListViewPtrFrame.postDelayed(new Runnable() {
            // The first fetch runs 50 ms after setup. The load-more container is then marked as
            // not empty and as having more, so its footer can trigger getMoreDate.
            @Override
            public void run() {
                getDate();
                loadMoreListViewContainer.loadMoreFinish(false, true);
            }
        }, 50);

    }
    /**
     * Row 0 shares to SHARE_MEDIA.WEIXIN and row 1 to WEIXIN_CIRCLE. Any other index does nothing.
     */
    private void share(int pos) {
        switch (pos) {
            case 0:
                shareMethod(SHARE_MEDIA.WEIXIN);
                break;
            case 1:
                shareMethod(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            default:
                break;
        }

    }
    private void shareMethod(SHARE_MEDIA platform) {
        // Builds a web share from the last getDate reply's Url and Desc, with a fixed title and
        // the intent image as thumbnail. Each outcome callback shows a short toast, and starting
        // shows nothing.
        share_image = new UMImage(this, urlTitle);
        UMWeb web = new UMWeb(Url);
        web.setTitle("4G入口-企业号");//标题
        web.setThumb(share_image);  //缩略图
        web.setDescription(Desc);//描述
        new ShareAction(this).setPlatform(platform).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                Toast.makeText(QiYeActivity.this, " 分享成功啦", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                Toast.makeText(QiYeActivity.this, " 分享失败啦", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                Toast.makeText(QiYeActivity.this, " 分享取消啦", Toast.LENGTH_SHORT).show();
            }
        }).withMedia(web).share();
    }

    /**
     * Intent路由
     */
    public void intiIntent() {
        // A tapped article is marked as read in memory, the web page opens with the article's URL,
        // id and title, and the id is saved to the local read database. The saving step runs after
        // startActivity, and all steps use the same header-adjusted index.
        loadMoreSmallImageListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Example: with the one header row present, tapping position 1 gives index 0, the
                // first article. Tapping the header gives -1, and the guard below ignores it.
                int index = position - loadMoreSmallImageListView.getHeaderViewsCount();
                if (listArticle == null || index < 0 || index >= listArticle.size()) {
                    return;
                }
                Intent intent = new Intent();
                //存放阅读过的新闻
                if (read_list != null && newsadapter != null) {
                    // The list may have a header view added in getNewPicter, and ListView click
                    // positions count that header, so the article index is position minus the
                    // header count. Every read of listArticle in this handler must use the same offset.
                    read_list.add(listArticle.get(index).getArticleId());
                    newsadapter.notifyDataSetChanged();
                }
                // TYPE "1" is passed along to NewsWebActivity with the article details. Its
                // meaning is set by that activity.
                intent.setClass(QiYeActivity.this, NewsWebActivity.class);
                intent.putExtra("URL", listArticle.get(index).getArticleUrl());
                intent.putExtra("ID", listArticle.get(index).getArticleId());
                intent.putExtra("Title", listArticle.get(index).getTitle());
                intent.putExtra("TYPE", "1");
                startActivity(intent);
                overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                //本地存储已读列表
                ReadCache cache = new ReadCache();
                cache.setArticleId(listArticle.get(index).getArticleId());
                ReadSQLUtils.getInstance(QiYeActivity.this).addCollect(cache);
            }
        });
        /*
         * 首页按钮搜索
		 */
        homeFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyword is trimmed before checking and sending, so input of only spaces
                // counts as empty and shows a toast instead of searching.
                if (TextUtils.isEmpty(homeEdittext.getText().toString().trim())) {
                    Toast.makeText(QiYeActivity.this, "关键字不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    driect(homeEdittext.getText().toString().trim());
                    overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                }
            }
        });

		/*
		 * 首页软键盘回车搜索
		 */

        homeEdittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action starts a search. Every other action returns
                // true, so the event counts as handled.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(homeEdittext.getText().toString().trim())) {
                        // An empty keyword returns false after the toast, so the editor does its
                        // own default handling of the action.
                        AppToast.showShortText(QiYeActivity.this, "请输入搜索关键字");
                        return false;
                    }
                    if (TextUtils.isEmpty(homeEdittext.getText().toString().trim())) {
                        Toast.makeText(QiYeActivity.this, "关键字不能为空", Toast.LENGTH_SHORT).show();
                        return true;
                    } else {
                        driect(homeEdittext.getText().toString().trim());
                        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                    }
                }
                return true;
            }
        });
    }
    /**
     * 直达调用
     *
     * @param s
     */
    private void driect(String s) {
        // A new loading dialog is created for each search and stored in the field. Both the error
        // and the response callbacks dismiss it.
        dialog = new ShapeLoadingDialog(QiYeActivity.this);
        dialog.setLoadingText("搜索中...");
        dialog.show();
        JSONObject jo = new JSONObject();
        // The request body is the JSON {"Class":"Goto","Key":keyword}, sent to NewsApi.URL.
        JsonUtils.AddJson(jo, "Class", "Goto");
        JsonUtils.AddJson(jo, "Key", s);
        OkHttpClientManager.postAsyn(NewsApi.URL, jo.toString(), new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(com.squareup.okhttp.Request request, Exception e) {
                dialog.dismiss();
            }
            @Override
            public void onResponse(String response) {
                Logger.e(response);
                dialog.dismiss();
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response);
                    // The value of Ret picks the outcome. "0" shows a no-result dialog. "1" opens
                    // WebActivity with the reply's Url. "2" parses List into ZhidaListBean items.
                    // Any other value, or a reply that fails to parse, does nothing after the
                    // dialog closes.
                    String ret = jsonObject.getString("Ret");
                    if (ret.equals("0")) {
                        AppDialog.showOKDialog(QiYeActivity.this, "系统提示", "对不起，暂未搜索到相关内容");
                    } else if (ret.equals("1")) {
                        //Web请求
                        Intent intent = new Intent(QiYeActivity.this, WebActivity.class);
                        intent.putExtra("url", jsonObject.getString("Url"));
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
                    } else if (ret.equals("2")) {
                        //多条数据
                        final Gson gson = new Gson();
                        JSONArray jsonArray = jsonObject.getJSONArray("List");
                        Type lt_banner = new TypeToken<List<ZhidaListBean>>() {
                        }.getType();
                        zhidaListBeans = gson.fromJson(jsonArray.toString(), lt_banner);
                        // A Ret of "2" whose list is missing or empty is shown with the same
                        // no-result dialog as Ret "0".
                        if (zhidaListBeans == null || zhidaListBeans.size() == 0) {
                            //报异常
                            AppDialog.showOKDialog(QiYeActivity.this, "系统提示", "对不起，暂未搜索到相关内容");
                        } else {
                            //访问下一个走向
                            Intent intent = new Intent(QiYeActivity.this, ZhiDaResultActivity.class);
                            // The parsed list is passed in the intent as a Serializable, so the
                            // list Gson builds must be serializable, and so must its elements.
                            intent.putExtra("zhida", (Serializable) zhidaListBeans);
                            startActivity(intent);
                            overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }
    /**
     * 获取列表数据
     */
    public void getDate() {
        // Resetting page here keeps refresh and load-more in step: this call loads page 1, so the
        // next getMoreDate asks for page 2.
        page = 2;
        JSONObject jsonObject = new JSONObject();
        JsonUtils.AddJson(jsonObject, "Class", "ComIndex");
        JsonUtils.AddJson(jsonObject, "Page", "1"); //页码
        JsonUtils.AddJson(jsonObject, "Size", "20");//每页记录数
        // Secret is built by getMd5 from the class name. The same value is sent with every
        // ComIndex request.
        JsonUtils.AddJson(jsonObject, "Secret", getMd5("ComIndex"));
        OkHttpUtils
                .postString()
                .url("http://news.example")
                .content(jsonObject.toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e) {
                        loadingImg.setVisibility(View.GONE);
                        loadMoreListViewPtrFrame.setVisibility(View.VISIBLE);
                        Toast.makeText(QiYeActivity.this, "网络请求失败，请下拉刷新重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response) {
                        // Both outcomes swap the loading image for the list. A failure also asks
                        // the user to pull down to retry.
                        loadingImg.setVisibility(View.GONE);
                        loadMoreListViewPtrFrame.setVisibility(View.VISIBLE);
                        Gson gson = new Gson();
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                            // A reply without an Article or a Banner array throws JSONException,
                            // which is only printed. The old list, adapter and header then stay as
                            // they were.
                            JSONArray jsonArray = jsonObject.getJSONArray("Article");
                            JSONArray jsonArray1 = jsonObject.getJSONArray("Banner");
                            Type lt = new TypeToken<List<ArticleListBean>>() {}.getType();
                            listArticle = gson.fromJson(jsonArray.toString(), lt);
                            list_banner = gson.fromJson(jsonArray1.toString(), lt);
                            Url = jsonObject.getString("Url");
                            Desc = jsonObject.getString("Desc");
                            // A new adapter is built on each successful reply. It receives the
                            // freshly parsed list and the shared read_list, and its callback opens
                            // the publisher page when the editor name view is tapped.
                            newsadapter = new NewsQiYeAdapter(QiYeActivity.this, listArticle, read_list, new ListItemClickHelp() {
                                @Override
                                public void onListIemClick(View item, View widget, int position, int which) {
                                    switch (which) {
                                        case R.id.tv_news_editor:
                                            Intent intent = new Intent();
                                            intent.setClass(QiYeActivity.this, QiYeCenterActivity.class);
                                            // position here is the adapter's own item position, so
                                            // the article is read from listArticle without the
                                            // header offset.
                                            intent.putExtra("MediaName", listArticle.get(position).getMediaName());
                                            intent.putExtra("UserId", listArticle.get(position).getUserId());
                                            startActivity(intent);
                                            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                                            Logger.e("" + position);
                                            break;
                                    }
                                }
                            });
                            loadMoreSmallImageListView.setAdapter(newsadapter);
                            // The header is built only after the company request in getDataGrid
                            // answers. getDataDefaultBo refreshes the cached banners in parallel,
                            // so either reply may come first.
                            getDataGrid();
                            getDataDefaultBo();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
    /**
     * 加载更多列表数据
     */
    public void getMoreDate() {
        JSONObject jsonObject = new JSONObject();
        JsonUtils.AddJson(jsonObject, "Class", "ComIndex");
        JsonUtils.AddJson(jsonObject, "Page", page + ""); //页码
        JsonUtils.AddJson(jsonObject, "Size", "20");//每页记录数
        JsonUtils.AddJson(jsonObject, "Secret", getMd5("ComIndex"));
        OkHttpUtils
                .postString()
                .url("http://news.example")
                .content(jsonObject.toString())
                .build()
                .execute(new StringCallback() {
                    // A failed load-more leaves page and the footer state unchanged, so the next
                    // attempt asks for the same page.
                    @Override
                    public void onError(okhttp3.Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
                        loadingImg.setVisibility(View.GONE);
                        loadMoreListViewPtrFrame.setVisibility(View.VISIBLE);
                        Gson gson = new Gson();
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                            JSONArray jsonArray = jsonObject.getJSONArray("Article");
                            Type lt = new TypeToken<List<ArticleListBean>>() {}.getType();
                            List<ArticleListBean> listArticleMore = gson.fromJson(jsonArray.toString(), lt);
                            //如果有更多数据则底部显示加载更多并隐藏底部没有更多
                            if (listArticleMore != null && listArticleMore.size() > 0) {
                                loadMoreListViewContainer.loadMoreFinish(false, true);
                                listArticle.addAll(listArticleMore);
                                // When no adapter exists yet, one is created with this activity as
                                // the click helper. Its editor clicks then do nothing.
                                if (newsadapter == null) {
                                    newsadapter = new NewsQiYeAdapter(QiYeActivity.this, listArticle, read_list, QiYeActivity.this);
                                    loadMoreSmallImageListView.setAdapter(newsadapter);
                                }
                                newsadapter.notifyDataSetChanged();
                            } else {
                                loadMoreListViewContainer.loadMoreFinish(true, true);
                            }
                            //加载更多自增
                            page++;
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 获取并缓存轮播图数据
     */
    private void getDataDefaultBo() {
        // Sends the same page-1 ComIndex request as getDate, but keeps only the Banner array from
        // the reply.
        JSONObject jsonObject = new JSONObject();
        JsonUtils.AddJson(jsonObject, "Class", "ComIndex");
        JsonUtils.AddJson(jsonObject, "Page", "1"); //页码
        JsonUtils.AddJson(jsonObject, "Size", "20");//每页记录数
        JsonUtils.AddJson(jsonObject, "Secret", getMd5("ComIndex"));
        OkHttpUtils
                .postString()
                .url("http://news.example")
                .content(jsonObject.toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e) {
                        Logger.e("Error");
                    }

                    @Override
                    public void onResponse(String response) {
                        //只缓存轮播图
                        Gson gson = new Gson();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            Type type = new TypeToken<List<ArticleListBean>>() {
                            }.getType();
                            JSONArray jsonObjectBanner = jsonObject.getJSONArray("Banner");
                            ListArticle_cc = gson.fromJson(jsonObjectBanner.toString(), type);
                            // Stored under the key that getNewPicter reads. The cast requires the
                            // list Gson returns to be Serializable.
                            ACache.get(QiYeActivity.this).put("Banner11", (Serializable) ListArticle_cc);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * 构建列表头部
     */
    public void getNewPicter() {
        // Each call inflates a new header, rebuilds the company pages and the banner, and rebinds
        // the pager adapter. Only the first call attaches the header to the list.
        View header = LayoutInflater.from(QiYeActivity.this).inflate(R.layout.tab_home_qi_ye_header, null);
        pager = (ViewPager) header.findViewById(R.id.home_servicepager);
        // The banners come from the cache entry written by getDataDefaultBo, not from the
        // list_banner parsed in getDate, once that entry exists: on a first run the grid's answer
        // can come before it, and then getDate's banners stand.
        Object banners = ACache.get(QiYeActivity.this).getAsObject("Banner11");
        if (banners != null) {
            list_banner = (List<ArticleListBean>) banners;
        }
        LinearLayout linearLayout = (LinearLayout) header.findViewById(R.id.linner_for);
        LinearLayout home_service_linear = (LinearLayout) header.findViewById(R.id.home_service_linear);
        mConvenientBanner = (ConvenientBanner)header.findViewById(R.id.convenientBanner);
        //获取输出屏幕的大小
        DisplayMetrics dm = new DisplayMetrics();
        QiYeActivity.this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        //手机上显示的宽度
        int screenWidth = dm.widthPixels;
        //图片宽度 = 手机屏幕宽度 / 4 * 0.52
        int img_width = (int) (screenWidth / 4 * 0.52);
        LinearLayout.LayoutParams viewpager_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, img_width * 2 + ScreenUtils.dip2px(QiYeActivity.this, 55));
        viewpager_params.setMargins(0, 0, 0, ScreenUtils.dip2px(QiYeActivity.this, 0));
        pager.setLayoutParams(viewpager_params);
        //设置viewpager的背景色
        pager.setBackgroundColor(getResources().getColor(R.color.white));
        pager.setPadding(0, ScreenUtils.dip2px(QiYeActivity.this, 6), 0, ScreenUtils.dip2px(QiYeActivity.this, 4));
        if (service_array != null) {
            service_array.clear();
        }
        service_array = new ArrayList<>();
        //资源图片一排显示4个
        android.widget.LinearLayout.LayoutParams params_ = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params_.setMargins(10, 0, 10, 0);
        params_.gravity = Gravity.CENTER_VERTICAL;
        // 获取页数
        service_PageCount = list_company4 == null ? 0 : (int) Math.ceil(list_company4.size() / (float) SERVICE_PAGE_SIZE);
        for (int i = 0; i < service_PageCount; i++) {
            GridView appPage = new GridView(QiYeActivity.this);
            appPage.setBackgroundColor(getResources().getColor(R.color.white));
            // Every page's adapter receives the full company list, its page index i and the page
            // size of 8. The adapter picks its own slice from these, and a tile click opens
            // WebActivity with that company's URL.
            appPage.setAdapter(new ModuleGridServiceZhengAdapter2(QiYeActivity.this, list_company4, i, new GridQiClickHelp() {
                @Override
                public void onListIemClick(View item, int position, int which, ZTCompanyBean bean) {
                    Intent intentUrl = new Intent();
                    intentUrl.setClass(QiYeActivity.this, WebActivity.class);
                    intentUrl.putExtra("url", bean.getUrl());
                    startActivity(intentUrl);
                    overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                    Logger.e("--------" + position);
                }
            }, SERVICE_PAGE_SIZE2));
            appPage.setNumColumns(4);
            service_array.add(appPage);
            //设置GridView的item之间的间隔
            appPage.setHorizontalSpacing(4);
            //设置GridView的竖直方向上item之间的间隔
            appPage.setVerticalSpacing(ScreenUtils.dip2px(QiYeActivity.this, 8));
            // One indicator image is added per page, in page order, so the indicator for page i is
            // child i of home_service_linear. GuidePageChangeListener relies on this.
            ImageView iv = new ImageView(QiYeActivity.this);
            iv.setBackgroundResource(R.drawable.a4);
            iv.setLayoutParams(params_);
            home_service_linear.addView(iv);
        }
        // The first page starts selected when there is at least one page.
        if (service_PageCount > 0) {
            home_service_linear.getChildAt(0).setBackgroundResource(R.drawable.a3);
        }
        adapter1 = new MyViewPagerAdapter(QiYeActivity.this, service_array);
        pager.setAdapter(adapter1);
        // The listener copies the page count now. The later reassignment of service_PageCount does
        // not change it.
        pager.setOnPageChangeListener(new GuidePageChangeListener(home_service_linear, service_PageCount));
        // Turning uses a 5000 ms interval. This call runs before setPages below, and the same
        // banner is started again after its pages are set.
        mConvenientBanner.startTurning(5000);
        //-----------服务部分--------------
        service_array = new ArrayList<>();
        // service_PageCount is recomputed from list_service, which stays empty here. The value
        // becomes 0 and nothing below uses it.
        service_PageCount = (int) Math.ceil(list_service.size() / (float) SERVICE_PAGE_SIZE);
        List<String> list_title = new ArrayList<>();
        // Banner titles are taken in the same order as list_banner, so the text indicator for each
        // page matches its image. list_banner must be non-null here.
        for (ArticleListBean bean : list_banner) {
            list_title.add(bean.getTitle());
        }
        android.widget.LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(10, 0, 10, 0);
        params.gravity = Gravity.CENTER_VERTICAL;
        // This local refers to the same view as the mConvenientBanner field found above. It only
        // hides the field inside this method.
        ConvenientBanner mConvenientBanner = (ConvenientBanner) header.findViewById(R.id.convenientBanner);
        mConvenientBanner.setPages(
                new CBViewHolderCreator<NetworkImageHolderViewYi>() {
                    @Override
                    public NetworkImageHolderViewYi createHolder() {
                        return new NetworkImageHolderViewYi();
                    }
                }, list_banner)
                //设置两个点图片作为翻页指示器，不设置则没有指示器，可以根据自己需求自行配合自己的指示器,不需要圆点指示器可用不设
                .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
                        //设置指示器的方向
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                .setTextIndicator(list_title)
                .setPointViewVisible(false)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        Log.i("-----------", position + "");
                        list_banner.get(position).getIsUrl();
                        Intent intent = new Intent();
                        intent.setClass(QiYeActivity.this, NewsWebActivity.class);
                        intent.putExtra("ID", list_banner.get(position).getArticleId());
                        intent.putExtra("URL", list_banner.get(position).getArticleUrl());
                        intent.putExtra("Title", list_banner.get(position).getTitle());
                        startActivity(intent);
                        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                    }
                });
        mConvenientBanner.startTurning(5000);
        mConvenientBanner.startTurning(5000);
        // Every refresh rebuilds this header through getDate and getDataGrid, but only the first
        // build adds it to the ListView. That keeps at most one header row, which the header
        // count offset in the item click handler accounts for.
        if (!haveHeader) {
            // The view added is the linner_for layout found inside the inflated header, not the
            // header root.
            loadMoreSmallImageListView.addHeaderView(linearLayout);
        }
        haveHeader = true;
    }
    /**
     * Grid数据请求
     */
    private void getDataGrid() {
        // The Company request carries only the class name, with no Secret or page. Its error path
        // does nothing, so no header is built when it fails.
        list_company2 = new ArrayList<>();
        JSONObject jo = new JSONObject();
        JsonUtils.AddJson(jo, "Class", "Company");
        OkHttpClientManager.postAsyn(NewsApi.URL, jo.toString(), new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(String response) {
                Logger.json(response);
                if (response != null) {
                    Gson gson = new Gson();
                    try {
                        JSONObject jo = new JSONObject(response);
                        // list_company4 is replaced only when the reply holds a non-empty Company
                        // array. Otherwise it keeps its earlier value, and getNewPicter still
                        // runs.
                        if (jo.has("Company")) {
                            JSONArray ja_Com = jo.getJSONArray("Company");
                            if (ja_Com.length() > 0) {
                                Type lt_Com = new TypeToken<List<ZTCompanyBean>>() {
                                }.getType();
                                list_company4 = gson.fromJson(ja_Com.toString(), lt_Com);
                            }
                        }
                        getNewPicter();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
    }

    /**
     * Returns MD5.encode32 of the class name with a number appended: the current Unix time in
     * seconds plus an offset read from SPUtils under "Timer", defaulting to 0. Example: time 1000
     * and offset 5 give the digest followed by "1005".
     */
    protected String getMd5(String className) {
        long localTimer = new Date().getTime() / 1000;
        long cha = (long) SPUtils.get(this, "Timer", 0L);
        long params = localTimer + cha;
        return MD5.encode32(className) + params;
    }

    /**
     * Gives no response to any click. getMoreDate passes this activity as the helper when it has
     * to create the adapter itself.
     */
    @Override
    public void onListIemClick(View item, View widget, int position, int which) {
    }

    // 指引页面更改事件监听器
    class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
        LinearLayout linearLayout;
        int count;

        public GuidePageChangeListener(LinearLayout linearLayout, int count) {
            this.linearLayout = linearLayout;
            this.count = count;
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int position) {
            // All count indicators are reset to the unselected image, then the selected page's
            // indicator is marked. This relies on child i being page i's indicator.
            for (int i = 0; i < count; i++) {
                linearLayout.getChildAt(i).setBackgroundResource(R.drawable.a4);
            }
            linearLayout.getChildAt(position).setBackgroundResource(R.drawable.a3);
        }
    }

    /**
     * 服务资源
     */
    public class MyViewPagerAdapter extends PagerAdapter {
        private List<GridView> array;

        public MyViewPagerAdapter(Context context, List<GridView> array) {
            this.array = array;
        }

        @Override
        public int getCount() {
            return array.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * The page's GridView is added to the pager and returned as its key, which
         * isViewFromObject then matches by identity. The item listener set here takes no action.
         */
        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(array.get(position));
            array.get(position).setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    //服务资源相应
                }
            });
            return array.get(position);
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }
    }
}
