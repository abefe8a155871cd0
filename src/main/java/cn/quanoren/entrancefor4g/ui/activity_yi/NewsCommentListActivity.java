/*
 * Shows the paged comment list of one article and lets a logged-in user post a new comment from a
 * full-screen popup. onCreate puts the screen in a loading state, configures the pull-to-refresh
 * frame and the load-more container, then schedules getDefaultData. getDefaultData clears the
 * shared list and fetches page 1, and getMoreData appends later pages using the page counter. Both
 * loads and postComment send a JSON body to the same endpoint and update the UI in their
 * callbacks; a successful post reloads from page 1.
 */
package cn.quanoren.entrancefor4g.ui.activity_yi;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.quanoren.entrancefor4g.R;
import cn.quanoren.entrancefor4g.adapter.CommentAdapter;
import cn.quanoren.entrancefor4g.bean.CommenListBean;
import cn.quanoren.entrancefor4g.bean.UserBeanWhat;
import cn.quanoren.entrancefor4g.ui.base.TranslucentBarBaseActivity;
import cn.quanoren.entrancefor4g.utils.AppToast;
import cn.quanoren.entrancefor4g.utils.Cache.ACache;
import cn.quanoren.entrancefor4g.utils.Net.JsonUtils;
import cn.quanoren.entrancefor4g.view.loadmore.LoadMoreContainer;
import cn.quanoren.entrancefor4g.view.loadmore.LoadMoreHandler;
import cn.quanoren.entrancefor4g.view.loadmore.LoadMoreListViewContainer;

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

public class NewsCommentListActivity extends TranslucentBarBaseActivity {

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
    @Bind(R.id.realtabcontent_main)
    LinearLayout realtabcontentMain;
    @Bind(R.id.view_divers)
    View viewDivers;
    @Bind(R.id.tv_writecomment)
    TextView tvWritecomment;
    @Bind(R.id.tv_pinglun)
    TextView tvPinglun;
    @Bind(R.id.news_share_earnmoney)
    TextView newsShare_earn;
    @Bind(R.id.news_share_normal)
    TextView newsShare_normal;
    @Bind(R.id.news_collect)
    TextView newsCollect;
    @Bind(R.id.loading_img)
    ImageView loadingImg;
    @Bind(R.id.main_content)
    RelativeLayout mainContent;
    @Bind(R.id.load_tv)
    TextView loadTv;
    @Bind(R.id.loading_layout)
    RelativeLayout load_layout;
    @Bind(R.id.pinglun_layout)
    RelativeLayout pinglun_layout;

    /**
     * Read once from the intent extra "ID" and sent as ArticleId in every request.
     */
    private String mArticleID;
    /**
     * The same list object backs commentAdapter. getDefaultData clears and refills it, and
     * getMoreData appends to it, so notifyDataSetChanged is enough after appending.
     */
    private List<CommenListBean> commenListBeans;
    private CommentAdapter commentAdapter;
    private AnimationDrawable mAnimation;
    /**
     * Next page for getMoreData. It is set to 2 whenever page 1 is requested and incremented after
     * each load-more response, so the first load-more asks for page 2 and the next for page 3.
     */
    private int page;

    private EditText comment;
    private TextView commit_mess_Btn;
    private ImageView comment_close;
    private UserBeanWhat bean;
    private PopupWindow mPop;
    private View menuView;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_news_comment_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        mArticleID = getIntent().getStringExtra("ID");
        pinglun_layout.setVisibility(View.GONE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleTv.setText("");
        commenListBeans = new ArrayList<>();
        over.setImageResource(R.mipmap.ic_write_comment);
        over.setVisibility(View.VISIBLE);
        // The content stays hidden behind the animated loading layout until either getDefaultData
        // callback swaps them back.
        mainContent.setVisibility(View.GONE);
        load_layout.setVisibility(View.VISIBLE);
        loadingImg.setImageDrawable(mMaterialDrawable);
        mMaterialDrawable.start();
        // These controls are INVISIBLE rather than GONE, so they still take up their space in the
        // layout.
        tvPinglun.setVisibility(View.INVISIBLE);
        newsShare_earn.setVisibility(View.INVISIBLE);
        newsShare_normal.setVisibility(View.INVISIBLE);
        newsCollect.setVisibility(View.INVISIBLE);

        // Must run before the write button can be tapped, since that click handler shows mPop.
        initPop();

        over.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cached user is re-read on every tap. After logging in through
                // LoginActivityFor and coming back, the next tap opens the popup.
                bean = (UserBeanWhat) ACache.get(NewsCommentListActivity.this).getAsObject("User");
                if (bean == null) {
                    Intent intent = new Intent(NewsCommentListActivity.this, LoginActivityFor.class);
                    startActivity(intent);
                } else {
                    // The popup is anchored to the bottom and the soft keyboard toggled, so the
                    // already focused comment field can be typed into at once.
                    mPop.showAtLocation(realtabcontentMain, Gravity.BOTTOM, 0, 0);
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

                }
            }
        });


        mPtrFrameLayout.setLoadingMinTime(500);
        mPtrFrameLayout.setLastUpdateTimeRelateObject(this);
        mPtrFrameLayout.setResistance(1.7f);
        mPtrFrameLayout.setRatioOfHeaderHeightToRefresh(1.2f);
        mPtrFrameLayout.setDurationToClose(200);
        mPtrFrameLayout.setDurationToCloseHeader(1000);
        // With pullToRefresh false, refresh starts when the finger is released past the threshold,
        // not during the pull.
        mPtrFrameLayout.setPullToRefresh(false);
        mPtrFrameLayout.setKeepHeaderWhenRefresh(true);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh is allowed only when the list view itself cannot scroll further up.
                // Pulling in mid-list therefore scrolls the list instead of refreshing.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, loadMoreSmallImageListView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                Log.e("TAG", "Refreash");
                getDefaultData();
            }
        });
        // 给ListView添加HeaderView
        View headerView = LayoutInflater.from(this).inflate(R.layout.news_comment_top_layout, null);
        // The header is added before any setAdapter call, which only happens in the load
        // callbacks. Older Android versions reject addHeaderView once an adapter is set.
        loadMoreSmallImageListView.addHeaderView(headerView);
        new ArrayList<>();
        loadMoreListViewContainer.useDefaultHeader();

        mPtrFrameLayout.disableWhenHorizontalMove(true);


        loadMoreListViewContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                Log.e("TAG", "loadMoreContainer");
                getMoreData();

            }
        });

        // The first load runs 150 ms later, posted on the frame layout. loadMoreFinish(false,
        // true) runs as soon as the asynchronous request is sent, before any response arrives.
        mPtrFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                getDefaultData();
                loadMoreListViewContainer.loadMoreFinish(false, true);
            }
        }, 150);

    }

    private void initPop() {
        menuView = LayoutInflater.from(this).inflate(R.layout.news_comment_pop_layout2, null, false);
        // The popup covers the whole screen. Being focusable with INPUT_METHOD_NEEDED lets its
        // EditText receive the keyboard, and ADJUST_RESIZE resizes the popup when the keyboard
        // opens.
        mPop = new PopupWindow(menuView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mPop.setFocusable(true);
        mPop.setOutsideTouchable(true);
        mPop.update();
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        mPop.setBackgroundDrawable(dw);// 设置pop透明效果
        mPop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        mPop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        comment = (EditText) menuView.findViewById(R.id.group_discuss);
        commit_mess_Btn = (TextView) menuView.findViewById(R.id.commit_mess_Btn);
        comment_close = (ImageView) menuView.findViewById(R.id.ic_closecomment);
        comment.setFocusable(true);
        comment.setFocusableInTouchMode(true);
        comment.requestFocus();

        menuView.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                // Because the popup fills the screen, touches outside the input panel reach
                // menuView itself. A release above the top of pop_layout dismisses the popup, e.g.
                // y = 300 with the panel top at 900. Returning true consumes every such touch.
                int height = menuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        mPop.dismiss();
                    }
                }
                return true;
            }
        });
        comment_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPop.dismiss();
            }
        });
        commit_mess_Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptiness is judged on the trimmed text, so whitespace-only input just shows a
                // toast. The untrimmed text is what gets posted: "  hi " is sent as "  hi ".
                if (TextUtils.isEmpty(comment.getText().toString().trim())) {
                    AppToast.showShortText(NewsCommentListActivity.this, "内容不能为空");
                } else {
                    postComment(comment.getText().toString());
                }
            }
        });
    }

    private void postComment(String content) {
        // Re-reads the cached user for UserId; the popup can only be opened while this was
        // non-null.
        UserBeanWhat userBean = (UserBeanWhat) ACache.get(NewsCommentListActivity.this).getAsObject("User");
        JSONObject jsonObject = new JSONObject();
        JsonUtils.AddJson(jsonObject, "Class", "Comment");
        JsonUtils.AddJson(jsonObject, "UserId", userBean.getUserId());
        JsonUtils.AddJson(jsonObject, "ArticleId", mArticleID);
        JsonUtils.AddJson(jsonObject, "Content", content);

        OkHttpUtils.postString().url("http://news-api.example").content(jsonObject.toString()).build().execute(new StringCallback() {
            @Override
            public void onError(okhttp3.Call call, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject responseJson = new JSONObject(response);
                    // Only ret equal to "1" counts as success: the server's msg is shown and the
                    // list is reloaded from page 1. Any other ret, or unparsable JSON, leaves the
                    // list unchanged.
                    if (responseJson.getString("ret").equals("1")) {
                        AppToast.showShortText(NewsCommentListActivity.this, responseJson.getString("msg"));
                        getDefaultData();//评论成功后刷新列表
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Closes the popup after every response, successful or not; the typed text stays
                // in the field for the next opening.
                mPop.dismiss();
            }


        });
    }

    @Override
    public void finish() {
        super.finish();
        // Every finish, including the back arrow and the system back key, plays this pair of
        // transition animations.
        overridePendingTransition(R.anim.anim_none, R.anim.trans_center_2_right);
    }

    /**
     * 默认请求数据
     */
    private void getDefaultData() {
        // page is reset to 2 before page 1 is requested, so the next load-more continues from page
        // 2. Clearing and notifying first removes the old comments from view while the request
        // runs.
        page = 2;
        if (commenListBeans != null && commenListBeans.size() > 0) {
            commenListBeans.clear();
            if (commentAdapter != null) {
                commentAdapter.notifyDataSetChanged();
            }
        }
        JSONObject jsonObject = new JSONObject();
        JsonUtils.AddJson(jsonObject, "Class", "CommentList");
        JsonUtils.AddJson(jsonObject, "ArticleId", mArticleID);
        JsonUtils.AddJson(jsonObject, "Page", "1");
        JsonUtils.AddJson(jsonObject, "Size", "20");
        // Both list requests send the same Secret, derived by getMd5 from the request class name.
        JsonUtils.AddJson(jsonObject, "Secret", getMd5("CommentList"));
        OkHttpUtils.postString().url("http://news-api.example").content(jsonObject.toString()).build().execute(new StringCallback() {
            @Override
            public void onError(okhttp3.Call call, Exception e) {
                // On failure the refresh header and the loading animation are ended and the
                // content area shown, so the screen never stays on the loading layout. The
                // load-more state is left as it was.
                mPtrFrameLayout.refreshComplete();
                mMaterialDrawable.stop();
                load_layout.setVisibility(View.GONE);
                mainContent.setVisibility(View.VISIBLE);
                AppToast.showShortText(NewsCommentListActivity.this, "加载失败");
            }

            @Override
            public void onResponse(String response) {
                // The UI leaves its loading state before parsing, so a malformed body still ends
                // the refresh and shows the content area.
                mPtrFrameLayout.refreshComplete();
                loadMoreListViewContainer.loadMoreFinish(false, true);
                Gson gson = new Gson();
                mMaterialDrawable.stop();
                load_layout.setVisibility(View.GONE);
                mainContent.setVisibility(View.VISIBLE);
                try {
                    // The body must be a top-level JSON array. It is parsed with org.json only to
                    // be re-serialized for Gson. A non-array body throws JSONException and leaves
                    // the list empty.
                    JSONArray responseArray = new JSONArray(response);
                    Type type = new TypeToken<List<CommenListBean>>() {
                    }.getType();
                    List<CommenListBean> commenListBeansNew = (List<CommenListBean>) gson.fromJson(responseArray.toString(), type);
                    commenListBeans.addAll(commenListBeansNew);
                    // A new adapter is built on every reload even though the list object is the
                    // same, which also puts the list back at its top.
                    commentAdapter = new CommentAdapter(NewsCommentListActivity.this, commenListBeans);
                    loadMoreSmallImageListView.setAdapter(commentAdapter);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });


    }

    /**
     * 上拉刷新
     */
    private void getMoreData() {
        JSONObject jsonObject = new JSONObject();
        JsonUtils.AddJson(jsonObject, "Class", "CommentList");
        JsonUtils.AddJson(jsonObject, "ArticleId", mArticleID);
        JsonUtils.AddJson(jsonObject, "Page", page + "");
        JsonUtils.AddJson(jsonObject, "Size", "20");
        JsonUtils.AddJson(jsonObject, "Secret", getMd5("CommentList"));
        OkHttpUtils.postString().url("http://news-api.example").content(jsonObject.toString()).build().execute(new StringCallback() {
            @Override
            public void onError(okhttp3.Call call, Exception e) {
                loadMoreListViewContainer.loadMoreFinish(false, true);
            }

            @Override
            public void onResponse(String response) {
                // hasMore is true only when this page brought at least one comment, so an empty
                // page is reported as no more data.
                boolean hasMore = false;
                Gson gson = new Gson();
                try {
                    JSONArray responseArray = new JSONArray(response);
                    Type type = new TypeToken<List<CommenListBean>>() {
                    }.getType();
                    List<CommenListBean> commenListBeansNew = (List<CommenListBean>) gson.fromJson(responseArray.toString(), type);
                    if (commenListBeansNew != null&&commenListBeansNew.size()>0) {
                        commenListBeans.addAll(commenListBeansNew);
                        hasMore = true;
                    }
                    // The adapter is still null when a load-more response arrives before any
                    // page-1 response, or after page 1 failed to parse. In that case it is created
                    // here over the same list.
                    if (commentAdapter == null) {
                        commentAdapter = new CommentAdapter(NewsCommentListActivity.this, commenListBeans);
                        loadMoreSmallImageListView.setAdapter(commentAdapter);
                    } else {
                        commentAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs after every response, including parse failures, so page advances even for
                // an empty or unparsable page: a failed page 3 makes the next request ask for page
                // 4. A network error skips this, so the same page is requested again.
                loadMoreListViewContainer.loadMoreFinish(commenListBeans.isEmpty(), hasMore);
                page++;
            }


        });
    }

}
