/*
 * Shows the replies for one news item and lets a logged-in user post a new one. onCreate reads the
 * item id from the "ID" intent extra and calls getComment. getComment posts a ReplyList request
 * and, on reply, swaps the loading image for the list area and fills the ListView through a fresh
 * QuickAdapter. The write-comment label sends users with no cached "user" to login, and shows
 * others the popup built once by initPop. A send from the popup posts ReplySend and, on ret "1",
 * reloads through getComment.
 */
package cn.quanoren.entrancefor4g.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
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
import cn.quanoren.entrancefor4g.adapter.quickadapter.BaseAdapterHelper;
import cn.quanoren.entrancefor4g.adapter.quickadapter.QuickAdapter;
import cn.quanoren.entrancefor4g.bean.UserBean;
import cn.quanoren.entrancefor4g.bean.XinwenhuiCommentBean;
import cn.quanoren.entrancefor4g.common.NewsApi;
import cn.quanoren.entrancefor4g.ui.activity_yi.LoginActivityFor;
import cn.quanoren.entrancefor4g.utils.AppToast;
import cn.quanoren.entrancefor4g.utils.Cache.ACache;
import cn.quanoren.entrancefor4g.utils.Logger.Logger;
import cn.quanoren.entrancefor4g.utils.Net.JsonUtils;
import cn.quanoren.entrancefor4g.utils.Net.OkHttpClientManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.Request;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class XinwenHuiCommentListActivity extends AppCompatActivity {

    @Bind(R.id.loading_img)
    ImageView loadingImg;
    /**
     * Frame animation taken from the loading image's background in onCreate; the cast requires the
     * layout to give that image an AnimationDrawable background.
     */
    private AnimationDrawable mAnimation;
    @Bind(R.id.hot_list)
    ListView hotList;
    @Bind(R.id.view_divers)
    View viewDivers;
    @Bind(R.id.tv_writecomment)
    TextView tvWritecomment;
    @Bind(R.id.realtabcontent)
    RelativeLayout realtabcontent;
    private EditText comment;
    private TextView commit_mess_Btn;
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.over)
    ImageView over;
    @Bind(R.id.titlebar_ll)
    LinearLayout titlebarLl;
    @Bind(R.id.realtabcontent_main)
    RelativeLayout mainContent2;
    /**
     * Content id from the "ID" extra, sent as ContentId by both the list request and the send
     * request, so it must be set before getComment runs.
     */
    private String id;
    /**
     * Logged-in user, read from the cache each time the write-comment label is tapped. The send
     * handler reads its MemberId, and it is only assigned on that tap.
     */
    private UserBean bean;
    /**
     * Replaced on every successful load, along with the adapter, so a reload after posting builds
     * a new list instead of adding to the old rows.
     */
    private List<XinwenhuiCommentBean> xinwenhuiCommentBeanList;
    private QuickAdapter<XinwenhuiCommentBean> adapter;
    private PopupWindow mPop;
    private View menuView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xinwen_hui_comment_list);
        // Binding has to come first, because the lines below use back, titleTv, loadingImg and the
        // other bound fields, which are null until then.
        ButterKnife.bind(this);
        id = getIntent().getStringExtra("ID");
        getComment();
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleTv.setText(getResources().getString(R.string.title_activity_xinwen_hui_comment_list));
        mAnimation = (AnimationDrawable) loadingImg.getBackground();
        loadingImg.setVisibility(View.VISIBLE);
        realtabcontent.setVisibility(View.GONE);
        // Starting the animation is posted to the image's queue so it runs after the view is
        // attached and laid out; started directly in onCreate it can stay on its first frame.
        loadingImg.post(new Runnable() {
            @Override
            public void run() {
                mAnimation.start();
            }
        });
        // The popup is built once here and reused by every tap on the write-comment label.
        initPop();
        tvWritecomment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login state is re-read on each tap, so a user who logs in from the opened login
                // screen can post after returning, without this activity being recreated.
                bean = (UserBean) ACache.get(XinwenHuiCommentListActivity.this).getAsObject("user");
                if (bean == null) {
                    Intent intent = new Intent(XinwenHuiCommentListActivity.this, LoginActivityFor.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
                } else {
                    // The popup is shown at the bottom over the main content. toggleSoftInput then
                    // raises the keyboard for the comment field, which initPop has already
                    // focused.
                    mPop.showAtLocation(mainContent2, Gravity.BOTTOM,
                            0, 0);
                    // 自动弹出软键盘
                    InputMethodManager m = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

                    m.toggleSoftInput(0,
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        });
    }

    /**
     * Sends the ReplyList request for the current id. Both callbacks hide the loading image and
     * show the list area, so the spinner also goes away on failure; a failed request shows a retry
     * toast and leaves the list as it was.
     */
    private void getComment() {
        JSONObject jo = new JSONObject();
        JsonUtils.AddJson(jo, "Class", "ReplyList");
        JsonUtils.AddJson(jo, "Module", "News");
        JsonUtils.AddJson(jo, "ContentId", id);
        OkHttpClientManager.postAsyn(NewsApi.URL, jo.toString(), new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                loadingImg.setVisibility(View.GONE);
                realtabcontent.setVisibility(View.VISIBLE);
                AppToast.showShortText(XinwenHuiCommentListActivity.this, "加载失败，请重试");
            }

            @Override
            public void onResponse(String response) {
                Logger.e(response);
                try {
                    loadingImg.setVisibility(View.GONE);
                    realtabcontent.setVisibility(View.VISIBLE);
                    // The response must be a top-level JSON array; any other body raises
                    // JSONException, which is only printed, leaving the list area shown but
                    // unchanged.
                    JSONArray ja = new JSONArray(response);
                    Gson gson = new Gson();
                    Type lt = new TypeToken<List<XinwenhuiCommentBean>>() {
                    }.getType();
                    // Gson needs the TypeToken to know the element type of the generic List; the
                    // parsed array is turned back into a string for it.
                    xinwenhuiCommentBeanList = gson.fromJson(ja.toString(), lt);
                    adapter = new QuickAdapter<XinwenhuiCommentBean>(XinwenHuiCommentListActivity.this, R.layout.xinwenhui_comment_item) {
                        @Override
                        protected void convert(BaseAdapterHelper helper, final XinwenhuiCommentBean item) {
                            helper.setText2(R.id.tv_username, item.getUserName())
                                    .setText(R.id.tv_reply_time, item.getReplyTime())
                                    .setText(R.id.tv_content, item.getContent())
                                    .setImageCircle2(R.id.img_user_icon, item.getImg());
                        }
                    };
                    hotList.setAdapter(adapter);
                    adapter.addAll(xinwenhuiCommentBeanList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds the comment popup once. It is a full-screen window over semi-transparent black (alpha
     * 0xb0, about 69%) and focusable so its EditText can take typing. SOFT_INPUT_ADJUST_RESIZE
     * makes the window shrink rather than be covered when the keyboard opens.
     */
    private void initPop() {
        menuView = LayoutInflater.from(this).inflate(
                R.layout.xinwenuhui_comment_pop_layout, null, false);
        mPop = new PopupWindow(menuView, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        mPop.setAnimationStyle(R.style.PopupAnimation);
        mPop.setFocusable(true); // 设置PopupWindow可获得焦点
        mPop.setOutsideTouchable(true);
        mPop.update();
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        mPop.setBackgroundDrawable(dw);

        mPop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        mPop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        comment = (EditText) menuView.findViewById(R.id.group_discuss);
        commit_mess_Btn = (TextView) menuView.findViewById(R.id.commit_mess_Btn);
        // 使其聚集
        comment.setFocusable(true);
        comment.setFocusableInTouchMode(true);
        // 请求获得焦点
        comment.requestFocus();
        // 点击其他地方消失
        menuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Closes the popup when a finger lifts above the input panel, on the dimmed area.
                // With the panel's top at 800 px, lifting at y 300 dismisses it and lifting at y
                // 900 does not. Returning true consumes every touch on the popup's root.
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
        commit_mess_Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed first, so a body of only spaces counts as empty and gets the
                // toast, and the trimmed text is what is sent.
                if (TextUtils.isEmpty(comment.getText().toString().trim())) {
                    AppToast.showShortText(XinwenHuiCommentListActivity.this, "请填写评论内容");
                } else {
                    JSONObject jo = new JSONObject();
                    JsonUtils.AddJson(jo, "Class", "ReplySend");
                    JsonUtils.AddJson(jo, "Module", "News");
                    JsonUtils.AddJson(jo, "ContentId", id);
                    // bean is non-null here, because the popup is only shown from the branch where
                    // the cached user was found.
                    JsonUtils.AddJson(jo, "MemberId", bean.getMemberId());
                    JsonUtils.AddJson(jo, "Content", comment.getText().toString().trim());
                    Logger.e(jo.toString());
                    OkHttpClientManager.postAsyn(NewsApi.URL, jo.toString(), new OkHttpClientManager.ResultCallback<String>() {
                        @Override
                        public void onError(Request request, Exception e) {

                        }

                        @Override
                        public void onResponse(String response) {
                            Logger.e("" + response);
                            try {
                                JSONObject jo = new JSONObject(response);
                                // Success is only the string "1" in ret. A body with no ret throws
                                // JSONException, which is printed with no toast to the user.
                                if (jo.getString("ret").equals("1")) {
                                    AppToast.showShortText(XinwenHuiCommentListActivity.this, "发表成功");
                                    // On success the field is cleared and the keyboard hidden,
                                    // then getComment starts an asynchronous reload. The popup is
                                    // dismissed right away, before the new rows arrive.
                                    comment.setText("");
                                    InputMethodManager imm = (InputMethodManager) comment.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                    if (imm.isActive()) {
                                        imm.hideSoftInputFromWindow(comment.getApplicationWindowToken(), 0);
                                    }
                                    getComment();
                                    mPop.dismiss();
                                } else {
                                    AppToast.showShortText(XinwenHuiCommentListActivity.this, "发表失败，请重试");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    });
                }
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // Overridden so every path that finishes the activity, the back arrow and the system back
        // key included, plays the slide-to-right exit transition.
        overridePendingTransition(R.anim.anim_none, R.anim.trans_center_2_right);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_xinwen_hui_comment_list, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // This local id shadows the content-id field and holds only the tapped menu item's id.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
