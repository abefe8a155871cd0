/*
 * Shows one enterprise media account: a header with avatar, name, intro and operator phone above a
 * pull-to-refresh, load-more list of that account's articles. onCreate reads the account id and
 * media name from the intent, then initView wires the header, list and buttons. Fifty milliseconds
 * later it calls getDataDefault, which posts page 1 of 20 items and fills both header and list
 * from the reply. Reaching the list end calls getMoreData, which posts the page held in the shared
 * page counter and appends the results. Pulling down resets that counter to 2 and reloads page 1.
 * Sharing depends on the media bean and Url stored by a page-1 reply.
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

public class QiYeCenterActivity extends TranslucentBarBaseActivity implements ListItemClickHelp {
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.over)
    ImageView over;
    LinkConsumableTextView textViewtitle;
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
    TextView tell_phone;   //运营者电话
    private AnimationDrawable mAnimation;
    private List<ArticleListBean> listArticle;
    private LinearLayout content;
    private String userId;   //用户传过来的Id号
    private NewsCenterAdapter newsadapter;
    private String memeberid;
    /**
     * The next page getMoreData will request. It starts at 2 because getDataDefault always fetches
     * page 1, and a pull-down refresh resets it to 2.
     */
    private int page = 2;
    private int width2;
    private int width;
    private String medium;

    ImageView img_head;
    TextView tv_media_details;
    TextView tv_media_details_two;
    LinearLayout linner_phone;
    RelativeLayout relative_show;   //点击展开或者卷起的布局
    ImageView image_xia_la;  //下拉
    ImageView image_shang_la;  //上拉
    /**
     * False while the short intro and the down arrow show; each click on relative_show flips it
     * and swaps both pairs of views.
     */
    private Boolean addLike = false;   //设置点击变化的状态
    /**
     * Null until a page-1 reply parses its Media object; shareMethod returns without sharing while
     * it is null.
     */
    private ZhengwuCenterBean zhengwuCenterBean;
    /**
     * Share link, copied from the Url field of the page-1 reply.
     */
    private String Url;
    private UserBeanWhat userBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        userBean = (UserBeanWhat) ACache.get(this).getAsObject("User");  //从缓存中得到用户的信息
        userId = getIntent().getStringExtra("UserId");
        medium = getIntent().getStringExtra("MediaName");
        // Falls back to an empty string when no User object is cached.
        memeberid = userBean == null? "" : userBean.getUserId();//当前用户的ID
        DisplayMetrics dm = new DisplayMetrics(); //获得屏幕的宽度
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        // Integer math truncates; on a 1080-pixel-wide screen width is 1080*25/100 = 270 and
        // width2 is 1080*3/10 = 324.
        width = screenWidth * 25 / 100;     //小图占屏幕宽度的1/4
        width2 = screenWidth * 3 / 10;      //大图占屏幕宽度的3/10
        initView();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_zheng_wu_center;
    }

    /**
     * 初始化控键的响应操作
     */
    private void initView() {
        // Inflated with no parent. Only its linner_header child is added to the list, at the end
        // of this method, so all header lookups are made on this view first.
        View header = LayoutInflater.from(this).inflate(R.layout.media_center_top, null);
        LinearLayout linearLayout = (LinearLayout) header.findViewById(R.id.linner_header);
        textViewtitle = (LinkConsumableTextView) header.findViewById(R.id.tv_media_name);
        tell_phone = (TextView) header.findViewById(R.id.tell_phone);
        img_head = (ImageView) header.findViewById(R.id.img_head);
        tv_media_details = (TextView) header.findViewById(R.id.tv_media_details);
        image_shang_la = (ImageView) header.findViewById(R.id.image_shang_la);
        tv_media_details_two = (TextView) header.findViewById(R.id.tv_media_details_two);
        linner_phone = (LinearLayout) header.findViewById(R.id.linner_phone);
        image_xia_la = (ImageView) header.findViewById(R.id.image_xia_la);
        // mMaterialDrawable comes from the base activity; both the success and the failure path of
        // getDataDefault stop it.
        mMaterialDrawable.start();
        titleTv.setText("企业号");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        over.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ActionSheetDialog(QiYeCenterActivity.this).builder()
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .setTitle("请选择分享平台")
                        .addItem()
                        .setListener(new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                share(which);
                            }
                        })
                        .show();
            }
        });
        content = (LinearLayout) header.findViewById(R.id.content);
        relative_show = (RelativeLayout) header.findViewById(R.id.relative_show);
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
        loadMoreListViewPtrFrame.setLoadingMinTime(500);     //动画最小长度为：500 毫秒
        loadMoreListViewPtrFrame.setLastUpdateTimeRelateObject(this);//最后一次更新数据的时间
        loadMoreListViewPtrFrame.setResistance(1.7f);//阻力
        loadMoreListViewPtrFrame.setRatioOfHeaderHeightToRefresh(1.2f);//下拉刷新领域比率
        loadMoreListViewPtrFrame.setDurationToClose(200);
        loadMoreListViewPtrFrame.setDurationToCloseHeader(1000);
        // With pull-to-refresh off, the refresh starts on release rather than during the drag,
        // once the drag passes 1.2 times the header height.
        loadMoreListViewPtrFrame.setPullToRefresh(false);//刷新模式
        loadMoreListViewPtrFrame.setKeepHeaderWhenRefresh(true);
        loadMoreListViewPtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Tests the list view instead of the content argument, so a pull only begins a
                // refresh when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, loadMoreSmallImageListView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                Log.e("TAG", "Refreash");
                // A refresh reloads page 1, so the next load-more must ask for page 2 again.
                page = 2;
                getDataDefault();
                // Closes the header after 1500 ms even if the reply is still pending; the reply
                // callbacks also call refreshComplete, so it may run twice.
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
        // Runs the first load a moment after layout. loadMoreFinish(false, true) puts the
        // load-more footer into its ready state before any data arrives.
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
                // Row 0 is the header view, so list row n maps to listArticle index n-1; tapping
                // row 3 opens listArticle.get(2).
                if (position != 0) {
                    Intent intent = new Intent();
                    intent.setClass(QiYeCenterActivity.this, NewsWebActivity.class);
                    intent.putExtra("URL", listArticle.get(position - 1).getArticleUrl());
                    intent.putExtra("ID", listArticle.get(position - 1).getArticleId());
                    startActivity(intent);
                    overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                }
            }
        });
        //拨打运营者电话
        linner_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number is whatever tell_phone shows, which is the reply's OperatorPhone or
                // an empty string. An empty value yields the URI "tel:".
                String string_phoneNum = tell_phone.getText().toString();
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + string_phoneNum));
                // If CALL_PHONE is not granted the click does nothing. If it is granted, the call
                // starts and this activity closes.
                if (ActivityCompat.checkSelfPermission(QiYeCenterActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    startActivity(intent);
                    finish();
                }
            }
        });
        // Added here, before the response callbacks set any adapter, so the header sits at
        // position 0 ahead of every article row.
        loadMoreSmallImageListView.addHeaderView(linearLayout);
    }

    private void share(int pos) {
        // Maps the sheet index to a platform: 0 to WEIXIN, 1 to WEIXIN_CIRCLE; any other index is
        // ignored.
        switch (pos) {
            case 0:
                shareMethod(SHARE_MEDIA.WEIXIN);
                break;
            case 1:
                shareMethod(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
        }
    }

    private UMImage share_image;

    private void shareMethod(SHARE_MEDIA media) {

        // Guards against sharing before the first page-1 reply has parsed.
        if (zhengwuCenterBean == null) {
            return;
        }
        share_image = new UMImage(QiYeCenterActivity.this, zhengwuCenterBean.getMediaImage());
        // The link, title, thumbnail and description come from the page-1 reply and the intent's
        // media name.
        UMWeb web = new UMWeb(Url);
        web.setTitle(medium);//标题
        web.setThumb(share_image);  //缩略图
        web.setDescription(zhengwuCenterBean.getMediaIntro());//描述
        // The callback only reports success, failure or cancel with a toast; onStart has no
        // effect.
        new ShareAction(QiYeCenterActivity.this).setPlatform(media).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                Toast.makeText(QiYeCenterActivity.this, " 分享成功啦", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                Toast.makeText(QiYeCenterActivity.this, " 分享失败啦", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                Toast.makeText(QiYeCenterActivity.this, " 分享取消啦", Toast.LENGTH_SHORT).show();
            }
        }).withMedia(web).share();
    }

    private void getDataDefault() {
        //获取ListView的数据
        JSONObject jsonObject = new JSONObject();
        // The request body holds Class, UserId, Page fixed at "1", Size "20" and a Secret computed
        // by getMd5 from the class name.
        JsonUtils.AddJson(jsonObject, "Class", "ComInfo");
        JsonUtils.AddJson(jsonObject, "UserId", userId);
        JsonUtils.AddJson(jsonObject, "Page", "1");
        JsonUtils.AddJson(jsonObject, "Size", "20");
        JsonUtils.AddJson(jsonObject, "Secret", getMd5("ComInfo"));
        OkHttpUtils
                .postString()
                .url("http://api.example")
                .content(jsonObject.toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e) {
                        // Failure still ends the refresh, stops the loading animation and shows
                        // the content area, leaving the earlier list as it was.
                        loadMoreListViewPtrFrame.refreshComplete();
                        mMaterialDrawable.stop();
                        mainContent.setVisibility(View.VISIBLE);
                        Toast.makeText(QiYeCenterActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response) {
                        Logger.e("政务中心显示：：：：：" + response);
                        loadMoreListViewPtrFrame.refreshComplete();
                        mMaterialDrawable.stop();
                        // Content is revealed before parsing, so a malformed reply still shows
                        // whatever the header and list held.
                        mainContent.setVisibility(View.VISIBLE);
                        Gson gson = new Gson();
                        try {
                            JSONObject jsonObject1 = new JSONObject(response);
                            JSONObject json_info = jsonObject1.getJSONObject("Media");
                            // The Media object feeds the header fields below and is kept for
                            // shareMethod.
                            zhengwuCenterBean = gson.fromJson(json_info.toString(), ZhengwuCenterBean.class);
                            //设置媒体的头像
                            Glide.with(getApplicationContext())
                                    .load(zhengwuCenterBean.getMediaImage())
                                    .bitmapTransform(new CropCircleTransformation(QiYeCenterActivity.this))
                                    .into(img_head);
                            // Null or empty values become an empty string before they reach the
                            // views.
                            tell_phone.setText(TextUtils.isEmpty(zhengwuCenterBean.getOperatorPhone()) ? "" : zhengwuCenterBean.getOperatorPhone());
                            textViewtitle.setText(TextUtils.isEmpty(zhengwuCenterBean.getMediaName()) ? "" : zhengwuCenterBean.getMediaName());
                            tv_media_details_two.setText(TextUtils.isEmpty(zhengwuCenterBean.getMediaIntro()) ? "" : zhengwuCenterBean.getMediaIntro());
                            tv_media_details.setText(TextUtils.isEmpty(zhengwuCenterBean.getMediaIntro()) ? "" : zhengwuCenterBean.getMediaIntro());
                            JSONArray jsonArray = jsonObject1.getJSONArray("List");
                            // getString and getJSONArray throw when the key is absent. The bean
                            // above may then already be set while Url and the list keep their
                            // earlier values.
                            Url = jsonObject1.getString("Url");
                            Type type = new TypeToken<List<ArticleListBean>>() {
                            }.getType();
                            // A fresh list and a fresh adapter replace the old ones, so a refresh
                            // drops every page appended by getMoreData.
                            listArticle = gson.fromJson(jsonArray.toString(), type);
                            newsadapter = new NewsCenterAdapter(QiYeCenterActivity.this, listArticle, QiYeCenterActivity.this);
                            newsadapter.notifyDataSetChanged();
                            loadMoreSmallImageListView.setAdapter(newsadapter);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void getMoreData() {
        //分页获取数据
        JSONObject jsonObject = new JSONObject();
        JsonUtils.AddJson(jsonObject, "Class", "ComInfo");
        JsonUtils.AddJson(jsonObject, "UserId", userId);
        // Sends the current counter as a string, for example "2" on the first load-more after a
        // load or refresh.
        JsonUtils.AddJson(jsonObject, "Page", page + "");
        JsonUtils.AddJson(jsonObject, "Size", "20");
        JsonUtils.AddJson(jsonObject, "Secret", getMd5("ComInfo"));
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
                        Logger.e("政务中心显示------------：：：：：" + response);
                        // The footer is marked ready as soon as any reply arrives, before the body
                        // is parsed.
                        loadMoreListViewContainer.loadMoreFinish(false, true);
                        Gson gson = new Gson();
                        try {
                            JSONObject jsonObject1 = new JSONObject(response);
                            JSONArray jsonArray = jsonObject1.getJSONArray("List");
                            Type type = new TypeToken<List<ArticleListBean>>() {
                            }.getType();
                            List<ArticleListBean> listArticleMore = gson.fromJson(jsonArray.toString(), type);
                            // A non-empty page is appended to listArticle. A null or empty page
                            // calls loadMoreFinish with true as its first flag, which is the "no
                            // more data" branch.
                            if (listArticleMore != null && listArticleMore.size() > 0) {
                                loadMoreListViewContainer.loadMoreFinish(false, true);
                                listArticle.addAll(listArticleMore);
                                // Creates the adapter only if no page-1 reply has done so;
                                // otherwise the existing adapter is told that its list grew.
                                if (newsadapter == null) {
                                    newsadapter = new NewsCenterAdapter(QiYeCenterActivity.this, listArticle, QiYeCenterActivity.this);
                                    loadMoreSmallImageListView.setAdapter(newsadapter);
                                }
                                newsadapter.notifyDataSetChanged();
                            } else //没有数据了
                                loadMoreListViewContainer.loadMoreFinish(true, true);
                            // Runs for empty pages too, so the counter only stays put when parsing
                            // throws.
                            page++;
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Clicks reported by the adapter's row widgets are accepted and ignored.
     */
    @Override
    public void onListIemClick(View item, View widget, int position, int which) {
    }
}
