/*
 * Shows the profile page of one government account and its article feed. onCreate reads the
 * account id from the Intent. initView then wires the title bar, an inflated profile header,
 * pull-to-refresh and load-more, and schedules the first getDataDefault. getDataDefault fetches
 * page 1 and rebuilds the header texts, listArticle and the adapter. getMoreData appends later
 * pages using the page counter, which getDataDefault resets to 2. zhengwuCenterBean and Url,
 * filled by the first successful response, are what shareMethod needs before it can share.
 */
package cn.quanoren.entrancefor4g.ui.activity_yi;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.quanoren.entrancefor4g.R;
import cn.quanoren.entrancefor4g.adapter.quickadapter.NewsCenterAdapter;
import cn.quanoren.entrancefor4g.bean.ArticleListBean;
import cn.quanoren.entrancefor4g.bean.UserBeanWhat;
import cn.quanoren.entrancefor4g.bean.ZhengwuCenterBean;
import cn.quanoren.entrancefor4g.ui.NewsWeb2Activity;
import cn.quanoren.entrancefor4g.ui.base.TranslucentBarBaseActivity;
import cn.quanoren.entrancefor4g.utils.Cache.ACache;
import cn.quanoren.entrancefor4g.utils.CropCircleTransformation;
import cn.quanoren.entrancefor4g.utils.ListItemClickHelp;
import cn.quanoren.entrancefor4g.utils.Logger.Logger;
import cn.quanoren.entrancefor4g.utils.Net.JsonUtils;
import cn.quanoren.entrancefor4g.view.ActionSheetDialog;
import cn.quanoren.entrancefor4g.view.linker_builder.LinkConsumableTextView;
import cn.quanoren.entrancefor4g.view.loadmore.LoadMoreContainer;
import cn.quanoren.entrancefor4g.view.loadmore.LoadMoreHandler;
import cn.quanoren.entrancefor4g.view.loadmore.LoadMoreListViewContainer;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ListItemClickHelp so it can pass itself to NewsCenterAdapter as the row callback. Row
 * taps that open articles are handled by the list's own item listener instead.
 */
public class ZhengWuCenterActivity extends TranslucentBarBaseActivity implements ListItemClickHelp {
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
    PtrClassicFrameLayout loadMoreListViewPtrFrame;
    @Bind(R.id.main_content)
    LinearLayout mainContent;
    TextView tell_phone, tv_media_details, tv_media_details_two;
    ImageView img_head;
    private LinearLayout content;
    /**
     * Next page number getMoreData will ask for. getDataDefault sets it to 2 because it always
     * loads page 1 itself, and each parsed load-more response adds one.
     */
    private int page = 2;
    /**
     * Built from the page-1 response and handed to the adapter. Load-more appends into this same
     * list, so the adapter shows the new rows after notifyDataSetChanged.
     */
    private List<ArticleListBean> listArticle;
    private NewsCenterAdapter newsadapter;
    /**
     * Stays null until the first successful response; shareMethod refuses to share while it is
     * null.
     */
    private ZhengwuCenterBean zhengwuCenterBean;
    /**
     * userId comes from the "UserId" extra and is sent in every request. medium comes from
     * "MediaName" and goes into the share title. Url is the share link taken from the response.
     */
    private String Url, medium, memeberid, userId;
    private UMImage share_image, share_image2;
    LinearLayout linner_phone;
    /**
     * True while the full intro (tv_media_details_two) and up arrow are shown; false means the
     * short intro and down arrow are shown.
     */
    private Boolean addLike = false;
    private LinearLayout show_test_more;
    private LinearLayout linear_toshow;
    private int width, width2;
    FrameLayout frameLayout_totot;
    private AnimationDrawable mAnimation;
    private RelativeLayout relative_show;
    private LinearLayout linear_renzhen;
    LinkConsumableTextView textViewtitle;
    ImageView image_xia_la, image_shang_la;
    /**
     * Pieces of the displayed phone text split on '/', filled on each phone tap.
     */
    String[] strarray;
    private UserBeanWhat userBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields through the matching ViewBinder. initView dereferences them, so
        // this must run before it.
        ButterKnife.bind(this);

        userBean = (UserBeanWhat) ACache.get(this).getAsObject("User");
        userId = getIntent().getStringExtra("UserId");
        medium = getIntent().getStringExtra("MediaName");
        // Falls back to an empty string when no user object is cached under "User".
        memeberid = userBean == null ? "" : userBean.getUserId();

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        final int screenWidth = dm.widthPixels;
        // width is 25% and width2 is 30% of the screen width; for a 1080 px screen these are 270
        // and 324 px.
        this.width = screenWidth * 25 / 100;
        this.width2 = screenWidth * 3 / 10;
        initView();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_zheng_wu_center;
    }

    private void initView() {
        over.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ActionSheetDialog(ZhengWuCenterActivity.this)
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
        // Inflated with no parent. Only its linner_header child is later added to the list, and
        // the other header views are looked up inside it.
        final View header = LayoutInflater.from(this).inflate(R.layout.media_center_top, null);
        final LinearLayout linearLayout = (LinearLayout) header.findViewById(R.id.linner_header);
        textViewtitle = (LinkConsumableTextView) header.findViewById(R.id.tv_media_name);
        show_test_more = (LinearLayout) header.findViewById(R.id.show_test_more);
        linear_renzhen = (LinearLayout) header.findViewById(R.id.linear_renzhen);//显示认证的布局
        content = (LinearLayout) header.findViewById(R.id.content);
        linear_toshow = (LinearLayout) header.findViewById(R.id.linear_toshow);
        image_xia_la = (ImageView) header.findViewById(R.id.image_xia_la);
        image_shang_la = (ImageView) header.findViewById(R.id.image_shang_la);
        relative_show = (RelativeLayout) header.findViewById(R.id.relative_show);
        // Each tap flips between the short and full intro and swaps the arrow icons. Both intro
        // views hold the same text, set in getDataDefault.
        relative_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("----------", "---");
                if (!addLike) {
                    tv_media_details.setVisibility(View.GONE);
                    tv_media_details_two.setVisibility(View.VISIBLE);
                    image_xia_la.setVisibility(View.GONE);
                    image_shang_la.setVisibility(View.VISIBLE);
                    addLike = true;
                } else {
                    tv_media_details.setVisibility(View.VISIBLE);
                    tv_media_details_two.setVisibility(View.GONE);
                    image_xia_la.setVisibility(View.VISIBLE);
                    image_shang_la.setVisibility(View.GONE);
                    addLike = false;
                }
            }
        });
        tell_phone = (TextView) header.findViewById(R.id.tell_phone);
        img_head = (ImageView) header.findViewById(R.id.img_head);
        tv_media_details = (TextView) header.findViewById(R.id.tv_media_details);
        tv_media_details_two = (TextView) header.findViewById(R.id.tv_media_details_two);
        linner_phone = (LinearLayout) header.findViewById(R.id.linner_phone);
        // Started here and stopped in both the success and failure callbacks of getDataDefault.
        mMaterialDrawable.start();
        titleTv.setText("政务号");

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Refresh animation lasts at least 500 ms. With pull-to-refresh off, the refresh starts on
        // release rather than while pulling.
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
                // Tests the list view rather than the content argument, so a pull only refreshes
                // when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, loadMoreSmallImageListView, header);
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                Log.e("TAG", "Refreash");
                getDataDefault();
                // Closes the header after 1500 ms whether or not the response has arrived. The
                // request callbacks also call refreshComplete, so whichever comes first closes it.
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
                getMoreData();
            }
        });
        // The first load is posted 50 ms later instead of running inline. The load-more footer is
        // reset at the same time.
        loadMoreListViewPtrFrame.postDelayed(new Runnable() {
            @Override
            public void run() {
                getDataDefault();
                loadMoreListViewContainer.loadMoreFinish(false, true);
            }
        }, 50);

        loadMoreSmallImageListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the header row, so articles sit one position later. For example,
                // tapping position 3 opens listArticle.get(2). Taps on the header are ignored.
                if (position != 0) {
                    Intent intent = new Intent();
                    intent.setClass(ZhengWuCenterActivity.this, NewsWeb2Activity.class);
                    intent.putExtra("URL", listArticle.get(position - 1).getArticleUrl());
                    intent.putExtra("ID", listArticle.get(position - 1).getArticleId());
                    startActivity(intent);
                    overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                }
            }
        });
        linner_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String string_phoneNum = tell_phone.getText().toString();

                Logger.e("电话：" + string_phoneNum);
                String phoneText = string_phoneNum;
                // Splits on '/' and dials only the first piece, so "123/456" dials 123. Text with
                // no slash is used whole, and empty text still yields one element, so strarray[0]
                // always exists.
                strarray = phoneText.split("[/]");
                for (int i = 0; i < strarray.length; i++) {
                    System.out.println(strarray[0]);
                }
                //strarray[0]   截取之前类型  "/"
                Logger.e(strarray[0]);
                final Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + strarray[0]));
                // The call starts only if CALL_PHONE is already granted. Otherwise the tap does
                // nothing and no permission is requested.
                if (ActivityCompat.checkSelfPermission(ZhengWuCenterActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    startActivity(intent);

                }
            }
        });
        // Added here, before any adapter is set in the response callback, so position 0 of the
        // list is always this header.
        loadMoreSmallImageListView.addHeaderView(linearLayout);
    }

    private void share(int pos) {
        // which is the sheet item index: 0 shares to WEIXIN, 1 to WEIXIN_CIRCLE, and any other
        // index does nothing.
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

    private void shareMethod(SHARE_MEDIA shareMedia) {
        // Sharing before the first response has filled the bean shows a toast instead.
        if (zhengwuCenterBean == null) {
            Toast.makeText(ZhengWuCenterActivity.this, "数据加载中，请稍后再试", Toast.LENGTH_SHORT).show();
            return;
        }
        // Thumbnail is the account image, the description is the account intro, and the link is
        // the Url from the last page-1 response.
        share_image = new UMImage(this, zhengwuCenterBean.getMediaImage());
        UMWeb web = new UMWeb(Url);
        web.setTitle("4G入口-" + medium);//标题
        web.setThumb(share_image);  //缩略图
        web.setDescription(zhengwuCenterBean.getMediaIntro());//描述
        // The callbacks only show a toast for success, error or cancel; onStart does nothing.
        new ShareAction(this).setPlatform(shareMedia)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        Toast.makeText(ZhengWuCenterActivity.this, " 分享成功啦", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        Toast.makeText(ZhengWuCenterActivity.this, " 分享失败啦", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        Toast.makeText(ZhengWuCenterActivity.this, " 分享取消啦", Toast.LENGTH_SHORT).show();

                    }
                }).withMedia(web).share();
    }

    private void getDataDefault() {
        // A refresh restarts paging, so the next load-more asks for page 2 after this page 1.
        page = 2;
        JSONObject jsonObject = new JSONObject();
        JsonUtils.AddJson(jsonObject, "Class", "ZwhInfo");
        JsonUtils.AddJson(jsonObject, "UserId", userId);
        JsonUtils.AddJson(jsonObject, "Page", "1");
        JsonUtils.AddJson(jsonObject, "Size", "20");
        // Secret is getMd5 of the same Class value; getDataDefault and getMoreData build identical
        // requests except for Page.
        JsonUtils.AddJson(jsonObject, "Secret", getMd5("ZwhInfo"));

        OkHttpUtils.postString().url("http://api.newscenter.example").content(jsonObject.toString()).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e) {
                        // On failure the spinner and refresh header are still stopped and
                        // mainContent is shown, so the page is not left hidden.
                        loadMoreListViewPtrFrame.refreshComplete();
                        mMaterialDrawable.stop();
                        mainContent.setVisibility(View.VISIBLE);
                        Toast.makeText(ZhengWuCenterActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response) {
                        Logger.e("政务的信息------------" + response);
                        loadMoreListViewPtrFrame.refreshComplete();
                        mMaterialDrawable.stop();
                        mainContent.setVisibility(View.VISIBLE);
                        Gson gson = new Gson();
                        JSONObject jsonObject;
                        try {
                            // The "Media" object feeds the header, "List" feeds the articles, and
                            // "Url" feeds sharing. A JSONException stops at the failing step and
                            // keeps whatever was assigned before it.
                            jsonObject = new JSONObject(response);
                            JSONObject json_info = jsonObject.getJSONObject("Media");
                            zhengwuCenterBean = gson.fromJson(json_info.toString(), ZhengwuCenterBean.class);
                            Glide.with(getApplicationContext()).load(zhengwuCenterBean.getMediaImage())
                                    .bitmapTransform(new CropCircleTransformation(ZhengWuCenterActivity.this)).into(img_head);
                            // Null or empty values are shown as empty text.
                            tell_phone.setText(TextUtils.isEmpty(zhengwuCenterBean.getOperatorPhone()) ? "" : zhengwuCenterBean.getOperatorPhone());
                            textViewtitle.setText(TextUtils.isEmpty(zhengwuCenterBean.getMediaName()) ? "" : zhengwuCenterBean.getMediaName());
                            tv_media_details.setText(TextUtils.isEmpty(zhengwuCenterBean.getMediaIntro()) ? "" : zhengwuCenterBean.getMediaIntro());
                            tv_media_details_two.setText(TextUtils.isEmpty(zhengwuCenterBean.getMediaIntro()) ? "" : zhengwuCenterBean.getMediaIntro());
                            JSONArray jsonArray = jsonObject.getJSONArray("List");
                            Type listType = new TypeToken<List<ArticleListBean>>() {
                            }.getType();
                            Url = jsonObject.getString("Url");
                            listArticle = gson.fromJson(jsonArray.toString(), listType);
                            // Each refresh builds a new list and adapter, so pages appended by
                            // getMoreData are dropped and loading starts over from page 1.
                            newsadapter = new NewsCenterAdapter(ZhengWuCenterActivity.this, listArticle, ZhengWuCenterActivity.this);
                            newsadapter.notifyDataSetChanged();
                            loadMoreSmallImageListView.setAdapter(newsadapter);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                });
    }

    private void getMoreData() {
        JSONObject jsonObject = new JSONObject();
        JsonUtils.AddJson(jsonObject, "Class", "ZwhInfo");
        JsonUtils.AddJson(jsonObject, "UserId", userId);
        JsonUtils.AddJson(jsonObject, "Page", page + "");
        JsonUtils.AddJson(jsonObject, "Size", "20");
        JsonUtils.AddJson(jsonObject, "Secret", getMd5("ZwhInfo"));

        OkHttpUtils.postString().url("http://api.newscenter.example").content(jsonObject.toString()).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
                        // The footer is marked finished at once, then marked again below according
                        // to how many rows came back.
                        loadMoreListViewContainer.loadMoreFinish(false, true);
                        Gson gson = new Gson();
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(response);
                            JSONArray json_info = jsonObject.getJSONArray("List");
                            Type listType = new TypeToken<List<ArticleListBean>>() {
                            }.getType();
                            List<ArticleListBean> listArticleMore = gson.fromJson(json_info.toString(), listType);
                            if (listArticleMore != null && listArticleMore.size() > 0) {
                                listArticle.addAll(listArticleMore);
                                // Creates the adapter if no page-1 response has set one yet;
                                // otherwise the existing one is refreshed.
                                if (newsadapter == null) {
                                    newsadapter = new NewsCenterAdapter(ZhengWuCenterActivity.this, listArticle, ZhengWuCenterActivity.this);
                                    loadMoreSmallImageListView.setAdapter(newsadapter);
                                }
                                newsadapter.notifyDataSetChanged();
                                // A full page of 20 signals more may follow: 20 rows give (false,
                                // true), 7 rows give (false, false), and an empty list gives
                                // (true, true).
                                if (listArticleMore.size() >= 20) {
                                    loadMoreListViewContainer.loadMoreFinish(false, true);
                                } else {
                                    loadMoreListViewContainer.loadMoreFinish(false, false);
                                }
                            } else {
                                loadMoreListViewContainer.loadMoreFinish(true, true);
                            }
                            // Advances after any response that parses, including one with an empty
                            // list.
                            page++;
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Row callbacks from NewsCenterAdapter are accepted and ignored.
     */
    @Override
    public void onListIemClick(View item, View widget, int position, int which) {

    }
}
