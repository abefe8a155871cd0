/*
 * Shows a paged article feed whose header holds a banner carousel and a swipeable grid of service
 * entries, all filled from JSON POST requests. onCreate binds the views, initView wires the
 * loading animation, sharing, pull-to-refresh and load-more, and intiIntent wires list taps and
 * search. About 50 ms after setup, getDateTo fetches page 1. Its response replaces listArticle,
 * list_banner, list_company and the share and link strings, builds a new NewsZhengAdapter, then
 * calls getNewPicter to build the header from those lists. Load-more calls getMoreDate, which
 * appends the page held in page and then advances it. Both requests sign themselves with getMd5.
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

import cn.quanoren.entrancefor4g.R;
import cn.quanoren.entrancefor4g.adapter.ListItemClickHelp1;
import cn.quanoren.entrancefor4g.adapter.ModuleGridServiceZhengAdapter;
import cn.quanoren.entrancefor4g.adapter.NetworkImageHolderViewYi;
import cn.quanoren.entrancefor4g.adapter.NewsZhengAdapter;
import cn.quanoren.entrancefor4g.adapter.quickadapter.ZWH_CompanyAdapter;
import cn.quanoren.entrancefor4g.bean.ArticleListBean;
import cn.quanoren.entrancefor4g.bean.ZWHCompanyBean;
import cn.quanoren.entrancefor4g.greendao.ReadCache;
import cn.quanoren.entrancefor4g.greendao.ServiceZhengWu;
import cn.quanoren.entrancefor4g.ui.activity_yi.SearchText2Activity;
import cn.quanoren.entrancefor4g.utils.AppToast;
import cn.quanoren.entrancefor4g.utils.GridZhengClickHelp;
import cn.quanoren.entrancefor4g.utils.Logger.Logger;
import cn.quanoren.entrancefor4g.utils.Net.JsonUtils;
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
import cn.quanoren.entrancefor4g.view.MyGridView;
import cn.quanoren.entrancefor4g.view.loadmore.LoadMoreContainer;
import cn.quanoren.entrancefor4g.view.loadmore.LoadMoreHandler;
import cn.quanoren.entrancefor4g.view.loadmore.LoadMoreListViewContainer;
import cn.quanoren.entrancefor4g.view.weiget.ColumnHorizontalScrollView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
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

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The feed adapter built in getDateTo gets its own anonymous ListItemClickHelp1, so editor taps on
 * that adapter are handled there and not in this class's onListIemClick.
 */
public class ZhengWuActivity extends AppCompatActivity implements View.OnClickListener, ListItemClickHelp1 {

    /**
     * The bound fields are package-visible because the generated binder assigns them directly.
     * Each id must exist in tab_home_zheng_wu or bind fails in onCreate.
     */
    @Bind(R.id.back)
    ImageView back;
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
    /**
     * Not bound here: the pager is looked up inside the header that getNewPicter inflates, and it
     * is replaced each time that method runs.
     */
    ViewPager pager;
    @Bind(R.id.loading_img)
    ImageView loadingImg;


    @Bind(R.id.load_more_small_image_list_view)
    ListViewPager loadMoreSmallImageListView;
    @Bind(R.id.load_more_list_view_container)
    LoadMoreListViewContainer loadMoreListViewContainer;
    @Bind(R.id.load_more_list_view_ptr_frame)
    PtrClassicFrameLayout loadMoreListViewPtrFrame;
    private AnimationDrawable mAnimation;
    private List<ServiceZhengWu> list_company;
    private List<ZWHCompanyBean> list_company2;
    private ZWH_CompanyAdapter ztc_companyAdapter;
    /**
     * Next page number for load-more. It starts at 2 because getDateTo always asks for page 1.
     * getDateTo resets it, and getMoreDate raises it after every parsed response, including an
     * empty one.
     */
    private int page = 2;
    private NewsZhengAdapter newsadapter;
    @Bind(R.id.toast_conten)
    RelativeLayout toastConten;
    private List<ArticleListBean> list_banner;
    private List<ArticleListBean> listArticle;
    private boolean addLike = false;
    /**
     * Becomes true once the first header is attached to the list. Later calls to getNewPicter
     * still build a new header, but do not attach it.
     */
    private boolean haveHeader = false;
    /**
     * Ids of articles tapped in this session. The same list object is handed to every
     * NewsZhengAdapter, so an id added here shows after notifyDataSetChanged.
     */
    private List<String> read_list;
    private ConvenientBanner mConvenientBanner;
    /**
     * One GridView per page of the service grid. It backs MyViewPagerAdapter and is rebuilt on
     * each getNewPicter call.
     */
    private ArrayList<GridView> service_array;
    private MyViewPagerAdapter adapter1;
    private int service_PageCount;
    /**
     * The int copy is passed to the grid adapter as its page size. The float twin below keeps the
     * page-count division from truncating.
     */
    private static final int SERVICE_PAGE_SIZE2 = 8;
    /**
     * Example: 9 services give 9 / 8f = 1.125, which Math.ceil turns into 2 pages, where integer
     * division would give 1.
     */
    private static final float SERVICE_PAGE_SIZE = 8f;
    private MyGridView myGridView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tab_home_zheng_wu);
        // Must follow setContentView, because the binder looks the views up in the layout that was
        // just set.
        ButterKnife.bind(this);
        initView();
        // Only warns. Loading still starts, and getDateTo's onError shows the same toast if the
        // request then fails.
        if (!NetUtile.isNetWorkAvailable(this)){
            Toast.makeText(this,"没有网络，请重试。",Toast.LENGTH_SHORT).show();
        }
        intiIntent();

    }

    //资讯生成
    private void initView() {
        NetUtile.checkNetworkAvailable2(this);
        read_list = new ArrayList<>();
        titleTv.setText(getIntent().getStringExtra("titleName"));

        // Image address from the launching intent. It is used only as the share thumbnail in
        // shareMethod.
        urlTitle = getIntent().getStringExtra("ImgTitle");


        Logger.e("图片网址" + urlTitle);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The spinner stays visible and the list stays hidden until the first response callback
        // swaps them.
        loadingImg.setVisibility(View.VISIBLE);
        loadMoreListViewPtrFrame.setVisibility(View.GONE);

        // The loading image's background must be an AnimationDrawable, or this cast throws.
        mAnimation = (AnimationDrawable) loadingImg.getBackground();
        // Posted so the animation starts after the view is attached, not while onCreate is still
        // running.
        loadingImg.post(new Runnable() {
            @Override
            public void run() {
                mAnimation.start();
            }
        });

        //分享
        over.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog reports the chosen row index to share, which maps it to a platform.
                new ActionSheetDialog(ZhengWuActivity.this)
                        .builder()
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .setTitle("请选择分享平台")
                        .addItem()
                        .setListener(new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                share(which);
                            }
                        }).show();
            }
        });
        //加载
        loadMoreListViewPtrFrame.setLoadingMinTime(500);
        // Resistance 1.7 slows the pull. The header must travel 1.2 times its own height to
        // trigger a refresh. Because pull-to-refresh is false, the refresh fires on release, not
        // on reaching the threshold, and the header stays shown while refreshing.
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
                // Pulling down is allowed only when the article list itself is scrolled to the
                // top; the list is checked, not the content view passed in.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, loadMoreSmallImageListView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

                Log.e("TAG", "Refreash");
                // refreshComplete is called after a fixed 1500 ms whether or not the response has
                // arrived, so the header can close before the data changes.
                getDateTo();
                loadMoreListViewPtrFrame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadMoreListViewPtrFrame.refreshComplete();
                    }
                }, 1500);
            }
        });

        loadMoreListViewContainer.useDefaultHeader();
        // Stops horizontal swipes on the banner and service pager from starting a pull.
        loadMoreListViewPtrFrame.disableWhenHorizontalMove(true);
        loadMoreListViewContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                Log.e("TAG", "loadMoreContainer");

                getMoreDate();
            }
        });

        // The first load is delayed 50 ms after setup. loadMoreFinish(false, true) marks the list
        // as not empty and having more, so scrolling to the end can trigger getMoreDate.
        loadMoreListViewPtrFrame.postDelayed(new Runnable() {
            @Override
            public void run() {
                getDateTo();
                loadMoreListViewContainer.loadMoreFinish(false, true);
            }
        }, 50);
    }

    private String urlTitle;

    /**
     * Row 0 picks the first share platform and row 1 the second; any other index does nothing.
     */
    private void share(int which) {
        switch (which) {
            case 0:
                shareMethod(SHARE_MEDIA.WEIXIN);
                break;
            case 1:
                shareMethod(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
        }

    }

    private UMImage share_image;
    /**
     * Url, Desc, CatUrl and AreaUrl are set only by a successful getDateTo response, and stay null
     * until then.
     */
    private String Url, Desc, CatUrl, AreaUrl;

    /**
     * Builds a web share: a fixed title, the urlTitle thumbnail, the Url link and the Desc text.
     * Each outcome shows its own toast.
     */
    private void shareMethod(SHARE_MEDIA platform) {
        share_image = new UMImage(this, urlTitle);
        UMWeb web = new UMWeb(Url);
        web.setTitle("4G入口-政务号");//标题
        web.setThumb(share_image);  //缩略图
        web.setDescription(Desc);//描述
        new ShareAction(this)
                .setPlatform(platform)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        Toast.makeText(ZhengWuActivity.this, " 分享成功啦", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        Toast.makeText(ZhengWuActivity.this, " 分享失败啦", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        Toast.makeText(ZhengWuActivity.this, " 分享取消啦", Toast.LENGTH_SHORT).show();
                    }
                })
                .withMedia(web)
                .share();
    }

    //资讯生成结束



    public void intiIntent() {

        // Position 0 is the header view, so every row is offset by one. For example, position 1
        // opens listArticle element 0, and taps on the header are ignored.
        loadMoreSmallImageListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position < 1) {
                    return;
                }
                Intent intent = new Intent();
                // The id is recorded only once an adapter exists, and the adapter is refreshed so
                // the row redraws with it.
                if (read_list != null && newsadapter != null) {
                    read_list.add(listArticle.get(position - 1).getArticleId());
                    newsadapter.notifyDataSetChanged();
                }
                intent.setClass(ZhengWuActivity.this, NewsWeb2Activity.class);
                intent.putExtra("URL", listArticle.get(position - 1).getArticleUrl());
                intent.putExtra("ID", listArticle.get(position - 1).getArticleId());
                intent.putExtra("Title", listArticle.get(position - 1).getTitle());
                intent.putExtra("TYPE", "2");
                startActivity(intent);
                ZhengWuActivity.this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);

                // Besides the in-memory read_list, the tapped article id is also stored through
                // ReadSQLUtils.
                ReadCache cache = new ReadCache();
                cache.setArticleId(listArticle.get(position - 1).getArticleId());
                ReadSQLUtils.getInstance(ZhengWuActivity.this).addCollect(cache);
            }
        });

        // The search box text is trimmed. Blank text only shows a toast; anything else is passed
        // as KeyWords to SearchText2Activity.
        homeFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(homeEdittext.getText().toString().trim())) {
                    Toast.makeText(ZhengWuActivity.this, "关键字不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    Intent newIntent = new Intent(ZhengWuActivity.this, SearchText2Activity.class);
                    newIntent.putExtra("KeyWords",homeEdittext.getText().toString().trim());
                    startActivity(newIntent);
                    overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                }
            }
        });

        // Only the keyboard's search action is handled. Returning false on blank input lets the
        // default handling go on, while every other path returns true and consumes the action.
        homeEdittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {     //判断是否是搜索键
                    if (TextUtils.isEmpty(homeEdittext.getText().toString().trim())) {
                        AppToast.showShortText(ZhengWuActivity.this, "请输入搜索关键字");
                        return false;
                    } else {
                        if (TextUtils.isEmpty(homeEdittext.getText().toString().trim())) {
                            Toast.makeText(ZhengWuActivity.this, "关键字不能为空", Toast.LENGTH_SHORT).show();
                        } else {
                            Intent newIntent = new Intent(ZhengWuActivity.this, SearchText2Activity.class);
                            newIntent.putExtra("KeyWords",homeEdittext.getText().toString().trim());

                            startActivity(newIntent);
                            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                        }
                    }
                }
                return true;
            }
        });
    }

    //加载更多
    public void getMoreDate() {

        //政务号网络加载数据
        JSONObject jsonObject = new JSONObject();

        // The request body has the endpoint class, the current page, a fixed size of 20 and a
        // Secret from getMd5. The response is expected to carry an Article array.
        JsonUtils.AddJson(jsonObject, "Class", "ZwhIndex");
        JsonUtils.AddJson(jsonObject, "Page", page + "");
        JsonUtils.AddJson(jsonObject, "Size", "20");
        JsonUtils.AddJson(jsonObject, "Secret", getMd5("ZwhIndex"));

        OkHttpUtils.postString().
                url("http://news.example").
                content(jsonObject.toString()).
                build().
                execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
                        // Swaps spinner for list here too, in case load-more answers before the
                        // first refresh has.
                        loadingImg.setVisibility(View.GONE);
                        loadMoreListViewPtrFrame.setVisibility(View.VISIBLE);
                        Gson gson = new Gson();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONArray jsonArray = jsonObject.getJSONArray("Article");
                            Type type = new TypeToken<List<ArticleListBean>>() {
                            }.getType();
                            List<ArticleListBean> listArticleMore = gson.fromJson(jsonArray.toString(), type);
                            // A non-empty page keeps load-more open and appends to listArticle. An
                            // adapter is built here only if no refresh has made one yet.
                            if (listArticleMore != null && listArticleMore.size() > 0) {
                                loadMoreListViewContainer.loadMoreFinish(false, true);
                                listArticle.addAll(listArticleMore);
                                if (newsadapter == null) {
                                    newsadapter = new NewsZhengAdapter(ZhengWuActivity.this,
                                            listArticle, read_list, ZhengWuActivity.this);
                                    loadMoreSmallImageListView.setAdapter(newsadapter);
                                }
                                newsadapter.notifyDataSetChanged();
                            } else {
                                // An empty or missing page tells the container there is no more to
                                // load.
                                loadMoreListViewContainer.loadMoreFinish(true, true); //加载更多完成，且没有更多
                            }
                            page++;
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //刷新
    public void getDateTo() {
        // Resets paging so the next load-more after this refresh asks for page 2.
        page = 2;
        list_company2 = new ArrayList<>();

        //政务号网络加载数据
        JSONObject jsonObject = new JSONObject();
        JsonUtils.AddJson(jsonObject, "Class", "ZwhIndex");
        JsonUtils.AddJson(jsonObject, "Page", "1");
        JsonUtils.AddJson(jsonObject, "Size", "20");
        JsonUtils.AddJson(jsonObject, "Secret", getMd5("ZwhIndex"));

        OkHttpUtils.postString().
                url("http://news.example").
                content(jsonObject.toString()).
                build().
                execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // A failed refresh still reveals the list area, so the spinner does not
                        // spin forever.
                        loadingImg.setVisibility(View.GONE);
                        loadMoreListViewPtrFrame.setVisibility(View.VISIBLE);
                        Toast.makeText(ZhengWuActivity.this, "没有网络，请重试。", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response) {
                        loadingImg.setVisibility(View.GONE);
                        loadMoreListViewPtrFrame.setVisibility(View.VISIBLE);

                        Gson gson = new Gson();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONArray jsonArray = jsonObject.getJSONArray("Article");
                            Type type = new TypeToken<List<ArticleListBean>>() {
                            }.getType();
                            // Replaces the article list instead of appending to it, so a refresh
                            // drops any pages loaded before.
                            listArticle = gson.fromJson(jsonArray.toString(), type);
                            JSONArray jsonArray1 = jsonObject.getJSONArray("Banner");
                            JSONArray ja_Com;
                            // The New array is optional. When it is missing or empty, list_company
                            // keeps the value from an earlier refresh.
                            if (jsonObject.has("New")) {
                                ja_Com = jsonObject.getJSONArray("New");
                                if (ja_Com.length() > 0) {
                                    Type lt_Com = new TypeToken<List<ServiceZhengWu>>() {
                                    }.getType();
                                    list_company = gson.fromJson(ja_Com.toString(), lt_Com);
                                }
                            }

                            Type lt = new TypeToken<List<ArticleListBean>>() {
                            }.getType();
                            list_banner = gson.fromJson(jsonArray1.toString(), lt);

                            // getString throws when a key is missing, which skips building the
                            // adapter and header for this response.
                            Url = jsonObject.getString("Url");
                            CatUrl = jsonObject.getString("CatUrl");
                            AreaUrl = jsonObject.getString("AreaUrl");
                            Desc = jsonObject.getString("Desc");


                            // A fresh adapter is made on each refresh. Its listener opens the
                            // author's page for editor taps, using the position the adapter
                            // reports to index listArticle directly.
                            newsadapter = new NewsZhengAdapter(ZhengWuActivity.this,
                                    listArticle, read_list, new ListItemClickHelp1() {
                                @Override
                                public void onListIemClick(View item, View widget, Object obj, int position, int which) {
                                    switch (which) {
                                        case R.id.tv_news_editor:

                                            Intent intent = new Intent();
                                            intent.setClass(ZhengWuActivity.this, WebActivity.class);
                                            intent.putExtra("ID", listArticle.get(position).getUserId());
                                            intent.putExtra("url", listArticle.get(position).getUrl());
                                            intent.putExtra("Title", listArticle.get(position).getMediaName());
                                            intent.putExtra("Image", listArticle.get(position).getTitleImage());
                                            startActivity(intent);
                                            ZhengWuActivity.this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);


                                            break;
                                        default:
                                            break;
                                    }
                                }
                            });

                            loadMoreSmallImageListView.setAdapter(newsadapter);

                            // Must run after list_banner and list_company are set above, because
                            // the header is built from them.
                            getNewPicter();

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }


    //名单显示

    public void getNewPicter() {
        // A new header is inflated on every refresh, so the pager, the dots and the banner always
        // belong to the latest header.
        View header = LayoutInflater.from(ZhengWuActivity.this).inflate(R.layout.tab_home_zheng_wu_header, null);
        pager = (ViewPager) header.findViewById(R.id.home_servicepager);

        // These two header links open the CatUrl and AreaUrl pages from the last refresh, both
        // tagged pos "li".
        final TextView tv_changedata = (TextView) header.findViewById(R.id.tv_changedata);
        tv_changedata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentUrl = new Intent(ZhengWuActivity.this, WebActivity.class);
                intentUrl.putExtra("url", CatUrl);
                intentUrl.putExtra("pos", "li");
                startActivity(intentUrl);
                overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);

            }
        });

        final TextView tv_changesize = (TextView) header.findViewById(R.id.tv_changesize);
        tv_changesize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentUrl = new Intent(ZhengWuActivity.this, WebActivity.class);
                intentUrl.putExtra("url", AreaUrl);
                intentUrl.putExtra("pos", "li");
                startActivity(intentUrl);
                overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
            }
        });


        final LinearLayout home_service_linear = (LinearLayout) header.findViewById(R.id.home_service_linear);


        List<String> list_title = new ArrayList<>();
            // The banner titles are taken from list_banner in order, so title i matches page i.
            // list_banner must already be set.
            for (ArticleListBean bean : list_banner){
            list_title.add(bean.getTitle());
        }
        // This inner layout, not the inflated root, is what gets added to the list as its header.
        LinearLayout linearLayout = (LinearLayout) header.findViewById(R.id.linner_for);
        // The carousel shows list_banner pages with their titles, aligns its page indicator to the
        // right and hides the dots. A tapped page opens that article, and the carousel auto-turns
        // every 5000 ms.
        mConvenientBanner = (ConvenientBanner) header.findViewById(R.id.convenientBanner);
//轮播
        mConvenientBanner.setPages(
                new CBViewHolderCreator<NetworkImageHolderViewYi>() {
                    @Override
                    public NetworkImageHolderViewYi createHolder() {
                        return new NetworkImageHolderViewYi();
                    }
                }, list_banner)
                .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                .setTextIndicator(list_title)
                .setPointViewVisible(false)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        list_banner.get(position).getIsUrl();
                        Intent intent = new Intent();
                        intent.setClass(ZhengWuActivity.this, NewsWeb2Activity.class);
                        intent.putExtra("ID", list_banner.get(position).getArticleId());
                        intent.putExtra("URL", list_banner.get(position).getArticleUrl());
                        intent.putExtra("Title", list_banner.get(position).getTitle());
                        startActivity(intent);
                        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                    }
                });
//开始自动翻页
        mConvenientBanner.startTurning(5000);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        // Division happens in int before scaling. Example: 1080 px gives 1080 / 4 = 270, then 270
        // × 0.52 = 140.4, stored as 140.
        int img_width = (int) (screenWidth / 4 * 0.52);

        LinearLayout.LayoutParams viewpager_params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, img_width * 2 + ScreenUtils.dip2px(this, 65));
        viewpager_params.setMargins(0, 0, 0, ScreenUtils.dip2px(this, 0));
        pager.setLayoutParams(viewpager_params);
        pager.setBackgroundColor(getResources().getColor(R.color.white));
        pager.setPadding(0, ScreenUtils.dip2px(this, 6), 0, ScreenUtils.dip2px(this, 4));

        // Drops any grids and dots left from an earlier build before the lists are rebuilt.
        if (service_array != null) {
            home_service_linear.removeAllViews();
            service_array.clear();
        }

        service_array = new ArrayList<>();

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(10, 0, 10, 0);
        params.gravity = Gravity.CENTER_VERTICAL;

        //首页服务网格增加到ViewPager
        if (list_company == null) {
            // A null list becomes empty, which gives zero pages and no dots.
            list_company = new ArrayList<>();
        }
        // Example: 17 services give ceil(2.125) = 3 pages.
        service_PageCount = (int) Math.ceil(list_company.size() / SERVICE_PAGE_SIZE);
        for (int i = 0; i < service_PageCount; i++) {

            GridView appPage = new GridView(this);
            appPage.setBackgroundColor(getResources().getColor(R.color.white));


            // Every page adapter gets the whole list plus its page index and page size 8. The
            // click handler indexes list_company with the position it receives.
            appPage.setAdapter(new ModuleGridServiceZhengAdapter(this, list_company, i, new GridZhengClickHelp() {
                @Override
                public void onListIemClick(View item, int position, int which, ServiceZhengWu bean) {
                    Intent intent = new Intent();
                    intent.setClass(ZhengWuActivity.this, WebActivity.class);
                    intent.putExtra("ID", list_company.get(position).getId());
                    intent.putExtra("url", list_company.get(position).getUrl());
                    intent.putExtra("Title", list_company.get(position).getMediaName());
                    intent.putExtra("Image", list_company.get(position).getMediaImage());
                    startActivity(intent);
                    overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                }
            }, SERVICE_PAGE_SIZE2));
            appPage.setNumColumns(4);
            service_array.add(appPage);
            appPage.setHorizontalSpacing(4);
            appPage.setVerticalSpacing(ScreenUtils.dip2px(this, 8));

            // One dot is added per page, all starting with the a4 (unselected) background.
            ImageView iv = new ImageView(this);
            iv.setBackgroundResource(R.drawable.a4);
            iv.setLayoutParams(params);
            home_service_linear.addView(iv);
        }
        //小点点
        if (service_PageCount > 0) {
            // Marks the first dot with a3 because the pager opens on page 0.
            home_service_linear.getChildAt(0).setBackgroundResource(R.drawable.a3);
        }
        // Hides the dots only when there are exactly 8 services, which is one full page. A partly
        // filled single page still shows its one dot.
        if (list_company.size() / 8f == 1) {
            home_service_linear.setVisibility(View.GONE);
        }
        adapter1 = new MyViewPagerAdapter(this, service_array);
        pager.setAdapter(adapter1);
        // The listener needs the dot container and the page count so it can reset every dot on
        // each page change.
        pager.setOnPageChangeListener(new GuidePageChangeListener(home_service_linear, service_PageCount));
        mConvenientBanner.startTurning(5000);

        // Attaches only the first header. Later refreshes build a new header but leave the one
        // already attached in the list.
        if (!haveHeader) {
            loadMoreSmallImageListView.addHeaderView(linearLayout);
        }
        haveHeader = true;




    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

//认证+验证
    protected String getMd5(String className) {
        // Seconds since the epoch plus a stored offset, which defaults to 0 when none is saved.
        long localTimer = new Date().getTime() / 1000;
        long cha = (long) SPUtils.get(this, "Timer", 0L);
        long params = localTimer + cha;
        // Returns the class name's 32-character MD5 followed directly by the decimal time. For
        // example, a local time of 1000 s with an offset of 5 appends 1005.
        return MD5.encode32(className) + params;
    }

    @Override
    public void onListIemClick(View item, View widget, Object obj, int position, int which) {
    }

    /**
     * Keeps the dot row in step with the service pager. count must not exceed the number of dots
     * in the container.
     */
    class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
        LinearLayout linearLayout;
        int count;

        public GuidePageChangeListener(LinearLayout ln, int count2) {
            this.linearLayout = ln;
            this.count = count2;
        }


        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        /**
         * Resets every dot to a4, then marks the selected page's dot with a3.
         */
        @Override
        public void onPageSelected(int position) {
            for (int i = 0; i < count; i++) {
                linearLayout.getChildAt(i).setBackgroundResource(R.drawable.a4);
            }
            linearLayout.getChildAt(position).setBackgroundResource(R.drawable.a3);
        }

    }



    /**
     * Serves the GridViews built in getNewPicter as pages. The same instances are added again each
     * time a page is shown.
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
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Pages are matched by identity because instantiateItem returns the GridView itself.
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(View arg0, int arg1) {
            ((ViewPager) arg0).addView(array.get(arg1));
            array.get(arg1).setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                        long arg3) {

                }
            });
            return array.get(arg1);

        }

        /**
         * Removes the page from the pager but keeps it in the list, so instantiateItem can add it
         * back later.
         */
        @Override
        public void destroyItem(View arg0, int arg1, Object arg2) {
            ((ViewPager) arg0).removeView((View) arg2);
        }

    }


/**
 * Reads a static int field of the given class by name through reflection, for example an id field
 * of a generated resource class. Any failure, such as an unknown name, returns -1.
 */
public static int getResId(String variableName, Class<?> c) {
    try {

        Field idField = c.getDeclaredField(variableName);

        // For a static field the object passed to getInt is ignored, so the field object itself
        // works as the argument.
        return idField.getInt(idField);
    } catch (Exception e) {
        e.printStackTrace();

    }
    return -1;
}
}
