/*
 * Shows one news article fetched from the server and lets a logged-in user comment on it or add it
 * to favourites. onCreate binds the views and reads the article id from the intent. initView then
 * styles the title bar, builds the comment popup and wires the click handlers. getData posts an
 * ArticleInfo request and fills the header, author row, images and body from the parsed
 * ArticleDetails. When isExtend equals 1, the earn-coins share label and type tag are shown;
 * otherwise the normal share label is. The collect and write-comment actions read the cached
 * "User" object on every click and do nothing when it is absent.
 */
package cn.quanoren.entrancefor4g.ui.activity_yi;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.quanoren.entrancefor4g.R;
import cn.quanoren.entrancefor4g.bean.ArticleDetails;
import cn.quanoren.entrancefor4g.bean.UserBeanWhat;
import cn.quanoren.entrancefor4g.ui.base.TranslucentBarBaseActivity;
import cn.quanoren.entrancefor4g.utils.AppToast;
import cn.quanoren.entrancefor4g.utils.Cache.ACache;
import cn.quanoren.entrancefor4g.utils.CropCircleTransformation;
import cn.quanoren.entrancefor4g.utils.Logger.Logger;
import cn.quanoren.entrancefor4g.utils.Net.JsonUtils;
import cn.quanoren.entrancefor4g.utils.ScreenUtils;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsDetailsActivity extends TranslucentBarBaseActivity {

    //Titlebar
    @Bind(R.id.back)
    ImageView back;

    @Bind(R.id.title_tv)
    TextView titleTv;

    /**
     * Given the share icon in initView but then made INVISIBLE, which keeps its layout space,
     * unlike GONE.
     */
    @Bind(R.id.over)
    ImageView over;

    //标题布局
    @Bind(R.id.titlebar_ll)
    LinearLayout titlebarLl;

    //赚取金币
    @Bind(R.id.news_share_earnmoney)
    TextView newsShare_earn;

    /**
     * Shown exactly when newsShare_earn is hidden; the server's isExtend value picks between them.
     */
    @Bind(R.id.news_share_normal)
    TextView newsShare_normal;

    //loadingImg
    @Bind(R.id.loading_img)
    ImageView loadingImg;

    //新闻标题
    @Bind(R.id.tv_newstitle)
    TextView tvNewstitle;

    //是否赚取金币
    @Bind(R.id.tv_news_type)
    TextView tvNewsType;

    //title布局
    @Bind(R.id.realative_tt)
    RelativeLayout realativeTt;

    //头像
    @Bind(R.id.img_head)
    ImageView imgHead;

    //编辑
    @Bind(R.id.tv_news_editor)
    TextView tvNewsEditor;

    //时间
    @Bind(R.id.tv_news_timer)
    TextView tvNewsTimer;

    //来源
    @Bind(R.id.tv_news_from)
    TextView tvNewsFrom;

    //新闻title布局
    @Bind(R.id.relative_dian)
    RelativeLayout relativeDian;

    //新闻title照片
    @Bind(R.id.tv_news_img)
    ImageView tvNewsImg;

    //新闻文本内容
    @Bind(R.id.tv_newscontent)
    TextView tvNewscontent;

    //文本内容布局
    @Bind(R.id.relative_content)
    RelativeLayout relativeContent;

    /**
     * Declared as a plain View, so the binder stores it without a cast.
     */
    @Bind(R.id.view_divers)
    View viewDivers;

    //我要写评论
    @Bind(R.id.tv_writecomment)
    TextView tvWritecomment;

    //评论
    @Bind(R.id.tv_pinglun)
    TextView tvPinglun;

    @Bind(R.id.main_content)
    RelativeLayout mainContent;

    /**
     * Used only as the anchor for showing the comment popup, which supplies the window token; the
     * popup itself fills the screen.
     */
    @Bind(R.id.linearlayout1)
    LinearLayout linearlayout1;

    //新闻收藏
    @Bind(R.id.news_collect)
    TextView newsCollect;

    private String titleImg;

    private String pageUrl = "http://news.example/H5/News/";

    /**
     * Taken from the "ID" intent extra, so it is null if the caller omits it. The same id is
     * passed on to the comment list and to the favourite request.
     */
    private String articleId;

    /**
     * Defaults to -1 when the extra is missing. The rendering in getData reads the server's
     * isExtend instead.
     */
    private int isExtend;

    private AnimationDrawable mAnimation;
    private Animation animation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must follow super.onCreate so the looked-up views exist. A layout missing any bound id
        // makes this call fail.
        ButterKnife.bind(this);
        articleId = getIntent().getStringExtra("ID");
        isExtend = getIntent().getIntExtra("isExtend", -1);

        // initView must come before getData: it creates mPop and the listeners, and getData's
        // callbacks write into views styled here.
        initView();
        getData(articleId);
    }

    @Override
    protected int getLayoutResId() {
        // XinwenHuiDetailsActivity's layout binds news_collect and tv_pinglun as images, where this
        // screen binds them as text and adds an author row, so this screen has a layout of its own.
        return R.layout.activity_news_details;
    }

    private void initView() {
        // Builds the popup first so mPop is never null when the write-comment click shows it.
        initPop();
        back.setImageResource(R.mipmap.ic_webback);
        over.setImageResource(R.mipmap.ic_share);
        over.setVisibility(View.INVISIBLE);
        titlebarLl.setBackgroundColor(getResources().getColor(R.color.titlebar_webbg));
        // TextView.setTextSize(float) takes scaled pixels, so this is 13sp.
        titleTv.setTextSize(13);
        titleTv.setTextColor(getResources().getColor(R.color.titlebar_tvcolor));
        titleTv.setText("新闻详情");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NewsDetailsActivity.this.finish();
            }
        });

        tvWritecomment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rereads the cache on each click, so a login made after the screen opened is
                // picked up. The result is kept in the shared bean field, and a null result makes
                // the click do nothing.
                bean = (UserBeanWhat) ACache.get(NewsDetailsActivity.this).getAsObject("User");
                if (bean != null) {
                    mPop.showAtLocation(linearlayout1, Gravity.BOTTOM, 0, 0);
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    // toggleSoftInput flips the keyboard state, so it opens the keyboard only when
                    // it is currently hidden.
                    imm.toggleSoftInput(0,
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }

            }
        });
        tvPinglun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NewsDetailsActivity.this, NewsCommentListActivity.class);
                intent.putExtra("ID", articleId);
                startActivity(intent);

            }
        });

        newsCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The non-null check here is what makes addCollect's bean.getUserId() call valid;
                // addCollect does no check of its own.
                bean = (UserBeanWhat) ACache.get(NewsDetailsActivity.this).getAsObject("User");
                // Collecting requires a logged-in user
                if (bean != null) {
                    addCollect(articleId);
                }

            }
        });
    }

    /**
     * Sends {"Class":"ArticleInfo","ArticleId":id} as a JSON string body. A null id is passed to
     * JsonUtils as is.
     */
    private void getData(String id) {
        JSONObject jsonObject = new JSONObject();
        JsonUtils.AddJson(jsonObject, "Class", "ArticleInfo");
        JsonUtils.AddJson(jsonObject, "ArticleId", id);

        OkHttpUtils.postString()
                .url("http://api.example")
                .content(jsonObject.toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // Hides the loading image so it does not spin forever. The content area is
                        // not revealed on failure.
                        loadingImg.setVisibility(View.GONE);
                        AppToast.showShortText(NewsDetailsActivity.this, "加载失败，请检查网络");
                    }

                    @Override
                    public void onResponse(String response) {
                        Gson gson = new Gson();
                        Logger.e(response);
                        // The content area is revealed before parsing, so a response that fails to
                        // parse leaves it visible but empty.
                        loadingImg.setVisibility(View.GONE);
                        relativeContent.setVisibility(View.VISIBLE);
                        JSONObject jsonObject = null;
                        try {
                            // Parsing into JSONObject first means non-JSON text throws
                            // JSONException and is dropped before Gson sees it.
                            jsonObject = new JSONObject(response);
                            // The TypeToken for this non-generic class yields the same Type as
                            // ArticleDetails.class.
                            Type type = new TypeToken<ArticleDetails>() {
                            }.getType();
                            articleDetails = gson.fromJson(jsonObject.toString(), type);

                            // Body text is set without an empty check. A null content shows as
                            // empty, since TextView treats null text as empty.
                            tvNewscontent.setText(articleDetails.getContent());
                            tvNewstitle.setText(TextUtils.isEmpty(articleDetails.getTitle()) ? "" : articleDetails.getTitle());
                            tvNewsType.setVisibility(articleDetails.getIsExtend() == 1 ? View.VISIBLE : View.GONE);
                            tvNewsEditor.setText(TextUtils.isEmpty(articleDetails.getMediaName()) ? "" : articleDetails.getMediaName());
                            tvNewsTimer.setText(TextUtils.isEmpty(articleDetails.getCreateDate())? "" : articleDetails.getCreateDate());
                            // The prefix is added only when a source exists. For example, source
                            // "X" displays as "来源:X", while an empty source displays nothing.
                            tvNewsFrom.setText(TextUtils.isEmpty(articleDetails.getSource()) ? "" : "来源:" + articleDetails.getSource());
                            if (!TextUtils.isEmpty(articleDetails.getMediaImage())) {
                                int width_head = ScreenUtils.dip2px(NewsDetailsActivity.this, 30);
                                // LinearLayout.LayoutParams assumes imgHead's parent is a
                                // LinearLayout. The avatar is forced to a square 30dp on each side
                                // with zero margins.
                                LinearLayout.LayoutParams params_head = new LinearLayout.LayoutParams(width_head, width_head);
                                params_head.setMargins(0, 0, 0, 0);
                                imgHead.setLayoutParams(params_head);
                                Glide
                                        .with(NewsDetailsActivity.this.getApplicationContext())
                                        .load(articleDetails.getMediaImage())
                                        .placeholder(R.mipmap.ic_loading)
                                        .bitmapTransform(new CropCircleTransformation(NewsDetailsActivity.this.getApplicationContext()))
                                        .into(imgHead);
                            } else {
                                // The avatar is hidden only here. The other branch does not set it
                                // VISIBLE, so it relies on the layout's initial visibility.
                                imgHead.setVisibility(View.GONE);
                            }
                            // These two lines always set the two share labels to opposite
                            // visibilities. For example, isExtend 1 shows earn and hides normal;
                            // any other value does the reverse.
                            newsShare_normal.setVisibility(articleDetails.getIsExtend() == 1 ? View.GONE : View.VISIBLE);
                            newsShare_earn.setVisibility(articleDetails.getIsExtend() == 1 ? View.VISIBLE : View.GONE);
                            if(TextUtils.isEmpty(articleDetails.getTitleImage())){
                                tvNewsImg.setVisibility(View.GONE);
                            }else {
                                tvNewsImg.setVisibility(View.VISIBLE);
                                Glide
                                        .with(NewsDetailsActivity.this.getApplicationContext())
                                        .load(articleDetails.getTitleImage())
                                        .placeholder(R.mipmap.ic_loading)
                                        .into(tvNewsImg);
                            }

                        } catch (JSONException e) {
                            // A parse failure is only logged, so the screen stays on whatever was
                            // set before the exception.
                            e.printStackTrace();
                        }

                    }
                });

    }


    /**
     * Static, so it is shared by all instances of this screen and the last setUpdateCallback call
     * wins.
     */
    private static UpdateCallback updateCallback;

    public static void setUpdateCallback(UpdateCallback back) {
        updateCallback = back;
    }

    private PopupWindow mPop;
    private View menuView;
    private EditText comment;
    private TextView commit_mess_Btn;
    private UserBeanWhat bean;
    private ArticleDetails articleDetails;
    private boolean iszan = false;

    /**
     * Builds a full-screen popup holding the comment box. Its 0xb0000000 background is black at
     * alpha 0xb0 of 0xff, which dims the screen beneath. It is focusable so the EditText can take
     * keyboard input.
     */
    private void initPop() {
        menuView = LayoutInflater.from(this).inflate(R.layout.news_comment_pop_layout, null, false);
        mPop = new PopupWindow(menuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPop.setFocusable(true);
        mPop.setOutsideTouchable(true);
        mPop.update();
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        mPop.setBackgroundDrawable(dw);
        // The popup needs an input method, and adjust-resize shrinks it when the keyboard opens so
        // the comment box stays visible.
        mPop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        mPop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // These ids must exist in news_comment_pop_layout. findViewById returns null otherwise,
        // and the setup below would then throw.
        comment = (EditText) menuView.findViewById(R.id.group_discuss);
        commit_mess_Btn = (TextView) menuView.findViewById(R.id.commit_mess_Btn);
        comment.setFocusable(true);
        comment.setFocusableInTouchMode(true);
        comment.requestFocus();


        menuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // pop_layout's top is measured within its parent, so it matches the event's y only
                // when that parent is menuView. For example, with a top of 800px, a release at
                // y=300 dismisses the popup, but one at y=900 does not.
                int height = menuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        mPop.dismiss();
                    }
                }
                // Returns true for every event, so touches on the dimmed area never reach views
                // under the popup.
                return true;
            }
        });
        commit_mess_Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    public interface UpdateCallback {
        void update(String content, int state);
    }

    /**
     * Posts a FavoriteAdd request with the article id and the cached user's id. The caller must
     * have set bean to a non-null user.
     */
    private void addCollect(String id) {
        JSONObject jsonObject = new JSONObject();
        JsonUtils.AddJson(jsonObject, "Class", "FavoriteAdd");
        JsonUtils.AddJson(jsonObject, "ArticleId", id);
        JsonUtils.AddJson(jsonObject, "MemberId", bean.getUserId());
        JsonUtils.AddJson(jsonObject, "Secret", " ");

        OkHttpUtils.postString()
                .url("http://api.example")
                .content(jsonObject.toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
                        Logger.e(response);
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                            // Shows the server's "msg" text. A response without "msg", or one that
                            // is not JSON, throws JSONException, which is only logged, so no toast
                            // appears.
                            AppToast.showShortText(NewsDetailsActivity.this,jsonObject.getString("msg"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });

    }
    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the exit animation replaces the default one. The back arrow
        // and the default back-key handling both end up here.
        overridePendingTransition(R.anim.anim_none, R.anim.trans_center_2_right);
    }
}
