/*
 * Shows the user's own invite code with an image, lists the people they invited, lets them submit
 * someone else's code, and shares an invite link. onCreate calls inti, which binds views, sets up
 * pull-to-refresh and load-more, and after 150 ms calls Date. Date fetches page 1 and fills the
 * shared fields inviteFriendsBean, inviteNum, url and peopleMessagesList, which shareMethod later
 * reads; getMoreDate asks for the page held in page. The icon in the title bar sends the typed
 * code through DateAddFriends and then opens a share sheet whose choice runs through share to
 * shareMethod.
 */
package cn.quanoren.entrancefor4g.ui.activity_yi;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.quanoren.entrancefor4g.R;
import cn.quanoren.entrancefor4g.bean.InviteFriendsAdapter;
import cn.quanoren.entrancefor4g.bean.InviteFriendsBean;
import cn.quanoren.entrancefor4g.bean.UserBeanWhat;
import cn.quanoren.entrancefor4g.ui.base.TranslucentBarBaseActivity;
import cn.quanoren.entrancefor4g.utils.Cache.ACache;
import cn.quanoren.entrancefor4g.utils.ListItemClickHelp;
import cn.quanoren.entrancefor4g.utils.Logger.Logger;
import cn.quanoren.entrancefor4g.utils.Net.JsonUtils;
import cn.quanoren.entrancefor4g.view.ClearEditText;
import cn.quanoren.entrancefor4g.view.ShareSheetDialog;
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

public class InviteFriendsActivity extends TranslucentBarBaseActivity implements View.OnClickListener,
        ListItemClickHelp {
    private TextView TvTitle;
    private Button button_invite;
    private Button button_copy;
    private TextView my_invitte_team;
    LinearLayout linear_photo;
    private ListView listView;
    private ClearEditText clearEditText;
    PtrClassicFrameLayout mPtrFrameLayout;
    private int mScreenHeight = 0;
    private int mScreenWidth = 0;
    LinearLayout linearLayout_list;

    ImageView loadingImg;
    // 没使用时的背景图和动画
    RelativeLayout load_layout;
    private LinearLayout show_forget;
    private FrameLayout show_love;
    private TextView but_added;
    private TextView add_people_size_show;

    LoadMoreListViewContainer loadMoreListViewContainer;

    /**
     * Next page number sent by getMoreDate; Date resets it to 2 because Date itself always loads
     * page 1, and each load-more response increments it.
     */
    private int page;
    /**
     * The user's own code from the response's "InviteNum"; shown in textView and put into the
     * share description.
     */
    private String inviteNum;
    private String articleId;
    private String URL;
    private ImageView back;

    /**
     * Last parsed response from Date or DateAddFriends; shareMethod does nothing while this is
     * null.
     */
    private InviteFriendsBean inviteFriendsBean;
    private InviteFriendsAdapter inviteFriendsAdapter;
    private List<InviteFriendsBean.PeopleMessage> peopleMessagesList;
    private List<InviteFriendsBean.PeopleMessage> list_po;
    private String list_show;
    private String url;


    private ImageView over;
    /**
     * Response flag "isInvited"; only the value 1 swaps the code input panel for the
     * already-filled panel.
     */
    private int invite;
    private TextView textView;
    /**
     * Code the user has already filled in, taken from "Num" and shown only when invite is 1.
     */
    private String Num;
    private ImageView image_wei;
    /**
     * Cached user, or null when none is cached; a null user sends an empty MemberId in every
     * request.
     */
    private UserBeanWhat userBean;
    /**
     * Side length in pixels of the square image, 40% of the screen width.
     */
    private int width;
    private String share_url;
    private UMImage share_image;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inti();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_invite_friends;
    }

    /**
     * Binds all views and listeners, shows the loading state, configures the refresh and load-more
     * containers, and schedules the first load; it runs from onCreate and again from the copy
     * button.
     */
    public void inti(){
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        // Multiplying before dividing keeps integer precision, e.g. 1080 * 40 / 100 = 432.
        width = screenWidth*40/100;

        userBean=(UserBeanWhat) ACache.get(this).getAsObject("User");
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);
        TvTitle = (TextView) findViewById(R.id.title_tv);
        TvTitle.setText("邀请好友");
        linear_photo = (LinearLayout) findViewById(R.id.linear_photo);
        image_wei = (ImageView) findViewById(R.id.image_photo);
        textView = (TextView) findViewById(R.id.text_er_wei);
        listView = (ListView) findViewById(R.id.load_more_small_image_list_view);
        clearEditText = (ClearEditText) findViewById(R.id.home_edittext);
        button_copy = (Button) findViewById(R.id.btn_copy_url);
        button_copy.setOnClickListener(this);
        show_forget = (LinearLayout) findViewById(R.id.show_show);
        // The already-filled panel stays hidden until a Date response reports isInvited == 1.
        show_forget.setVisibility(View.GONE);
        show_love = (FrameLayout) findViewById(R.id.show_love__for_sb);
        but_added = (TextView) findViewById(R.id.but_added);
        add_people_size_show = (TextView) findViewById(R.id.add_people_size_show);
        loadingImg = (ImageView) findViewById(R.id.loading_img);
        linearLayout_list = (LinearLayout) findViewById(R.id.linear_list_lili);
        load_layout = (RelativeLayout) findViewById(R.id.loading_layout);
        mPtrFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.load_more_list_view_ptr_frame);
        loadMoreListViewContainer = (LoadMoreListViewContainer) findViewById(R.id.load_more_list_view_container);
        my_invitte_team = (TextView) findViewById(R.id.my_invitte_team);
        my_invitte_team.setText("我的邀请码：");
        over = (ImageView) findViewById(R.id.over);
        over.setImageResource(R.mipmap.ic_addsubscribe);
            over.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    // Re-reads the cache so the request uses whatever user is cached at click time
                    // rather than at setup.
                    userBean =(UserBeanWhat) ACache.get(InviteFriendsActivity.this).getAsObject("User");
                    // The typed code is sent before the sheet opens; the sheet does not wait for
                    // or depend on that response.
                    DateAddFriends();
                    // The sheet can only be closed by choosing an item; the chosen index goes to
                    // share.
                    new ShareSheetDialog(InviteFriendsActivity.this).builder()
                            .setCancelable(false)
                            .setCanceledOnTouchOutside(false)
                            .setTitle("请选择分享平台")
                            .setTitleColor(getResources().getColor(R.color.main_color))
                            .addItem()
                            .setListener(new ShareSheetDialog.OnSheetItemClickListener() {
                               @Override
                               public void onClick(int which) {
                                   share(which);
                               }
                            })
                            .show();
                }

            });
        // The list stays hidden behind the loading layout until Date's callback swaps them, on
        // success or on error.
        linearLayout_list.setVisibility(View.GONE);
        load_layout.setVisibility(View.VISIBLE);

        // mMaterialDrawable is inherited, not declared here; it keeps spinning until Date's
        // callback stops it.
        loadingImg.setImageDrawable(mMaterialDrawable);
        mMaterialDrawable.start();

        // Refresh shows for at least 500 ms, and with pull-to-refresh off it starts on release
        // once the pull passes 1.2 times the header height.
        mPtrFrameLayout.setLoadingMinTime(500);
        mPtrFrameLayout.setLastUpdateTimeRelateObject(this);
        mPtrFrameLayout.setResistance(1.7f);
        mPtrFrameLayout.setRatioOfHeaderHeightToRefresh(1.2f);
        mPtrFrameLayout.setDurationToClose(200);
        mPtrFrameLayout.setDurationToCloseHeader(1000);
        mPtrFrameLayout.setPullToRefresh(false);
        mPtrFrameLayout.setKeepHeaderWhenRefresh(true);

        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
                    @Override
                    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                        // Checks the list view rather than the passed content view, so a pull
                        // refreshes only when the list is scrolled to its top.
                        return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
                    }
                    @Override
                    public void onRefreshBegin(PtrFrameLayout frame) {
                        // A pull reloads page 1 and resets page to 2.
                        Date();
                    }
                });
        loadMoreListViewContainer.useDefaultHeader();
        mPtrFrameLayout.disableWhenHorizontalMove(false);
        loadMoreListViewContainer.setLoadMoreHandler(new LoadMoreHandler() {
                             @Override
                             public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                                 getMoreDate();
                             }
                         });
        // The first load runs 150 ms after setup; loadMoreFinish(false, true) marks the list as
        // non-empty with more to load, so scrolling to the end calls getMoreDate.
        mPtrFrameLayout.postDelayed(new Runnable(){
                    @Override
                    public void run() {
                        Date();
                        loadMoreListViewContainer.loadMoreFinish(false, true);
                    }
                },
                150);
    }

   /**
    * Posts a JSON body with Class "Invite", MemberId, Page 1 and Size 20, then rebuilds the header
    * views and the list from the answer.
    */
   public void Date() {
       // Set before the request, so a load-more right after a refresh asks for page 2.
       page = 2;
       JSONObject jsonObject = new JSONObject();
       JsonUtils.AddJson(jsonObject, "Class", "Invite");
       //判断是否登录
       JsonUtils.AddJson(jsonObject, "MemberId", userBean==null? "":userBean.getUserId());
       JsonUtils.AddJson(jsonObject, "Page",1+"");
       JsonUtils.AddJson(jsonObject, "Size", "20");
       OkHttpUtils
               .postString()
               .url("http://api.newsportal.example")
               .content(jsonObject.toString())
               .build().execute(new StringCallback() {

           @Override
           public void onError(okhttp3.Call call, Exception e) {
               // On failure the spinner still gives way to the list, which keeps whatever adapter
               // it had.
               mPtrFrameLayout.refreshComplete();
               load_layout.setVisibility(View.GONE);
               linearLayout_list.setVisibility(View.VISIBLE);
               mMaterialDrawable.stop();
           }

           @Override
           public void onResponse(String response) {
               // Closed before the answer: Glide refuses a destroyed activity.
               if (isFinishing()) {
                   return;
               }
               Logger.e(response);
               mPtrFrameLayout.refreshComplete();
               load_layout.setVisibility(View.GONE);
               linearLayout_list.setVisibility(View.VISIBLE);
               mMaterialDrawable.stop();
               try {
                   Gson gson = new Gson();
                   JSONObject jsonObject1 = new JSONObject(response);
                   // The response is read twice: Gson maps the whole object into the bean, while
                   // org.json reads single fields and the "List" array.
                   inviteFriendsBean = gson.fromJson(jsonObject1.toString(), InviteFriendsBean.class);
                   // getJSONArray, getString and getInt throw JSONException when a key is missing,
                   // which skips every later step, including the image and the adapter.
                   JSONArray jsonArray =jsonObject1.getJSONArray("List");
                   Type type = new TypeToken<List<InviteFriendsBean.PeopleMessage>>() {
                   }.getType();
                   peopleMessagesList = gson.fromJson(jsonArray.toString(), type);
                   inviteNum = jsonObject1.getString("InviteNum");
                   Num=jsonObject1.getString("Num");
                   invite=jsonObject1.getInt("isInvited");
                   textView.setText("" + inviteNum);
                   url = jsonObject1.getString("InviteUrl");
                   // Any value other than 1 leaves the input panel shown.
                   if (invite==1){
                       show_love.setVisibility(View.GONE);
                       show_forget.setVisibility(View.VISIBLE);
                       but_added.setText("你已经填写邀请码："+Num);
                   }

                   Logger.d("==============="+inviteFriendsBean.getInviteImage());
                   // The image is center-cropped into a width × width square, e.g. 432 × 432 on a
                   // 1080-pixel-wide screen.
                   Glide.with(InviteFriendsActivity.this)
                           .load(inviteFriendsBean.getInviteImage()).centerCrop()
                           .override(width, width).into(image_wei);
                   // jsonObject here is the captured request body, not the response.
                   Logger.e(jsonObject.toString());
                   // A new adapter replaces the list on each refresh, so the list shows only this
                   // response's entries.
                   inviteFriendsAdapter = new InviteFriendsAdapter(InviteFriendsActivity.this, peopleMessagesList, InviteFriendsActivity.this);
                   listView.setAdapter(inviteFriendsAdapter);
                   list_show=jsonObject1.getString("List");
                   // The count is the number of entries in this response's List, not a running
                   // total across pages.
                   add_people_size_show.setText("已经邀请"+peopleMessagesList.size()+"人");
               } catch (JSONException e) {
                   e.printStackTrace();
               }
           }
       });
    }
  /**
   * Sends the same body as Date but with Page set to page; the response body is not parsed, only
   * the load-more state and the page counter change.
   */
  public void getMoreDate() {
      JSONObject jsonObject = new JSONObject();
      JsonUtils.AddJson(jsonObject, "Class", "Invite");
      //判断是否登录
      JsonUtils.AddJson(jsonObject, "MemberId", userBean==null? "":userBean.getUserId());
      JsonUtils.AddJson(jsonObject, "Page", page + "");
      JsonUtils.AddJson(jsonObject, "Size", "20");
      OkHttpUtils
              .postString()
              .url("http://api.newsportal.example")
              .content(jsonObject.toString())
              .build().execute(new StringCallback() {
          // page is unchanged on failure, so the next attempt asks for the same page again.
          @Override
          public void onError(okhttp3.Call call, Exception e) {
          }

          @Override
          public void onResponse(String response) {
              // Always reports that more data exists, so load-more keeps being offered after every
              // response.
              loadMoreListViewContainer.loadMoreFinish(false, true);
              page++;
          }
      });
  }

    /**
     * Posts Class "InviteAdd" with MemberId and the typed code, which may be empty, and stores the
     * parsed answer in inviteFriendsBean.
     */
    public void DateAddFriends(){
        JSONObject jsonObject = new JSONObject();
        JsonUtils.AddJson(jsonObject, "Class", "InviteAdd");
        //判断是否登录
        JsonUtils.AddJson(jsonObject, "MemberId", userBean==null? "":userBean.getUserId());
        JsonUtils.AddJson(jsonObject, "InviteNum", clearEditText.getText().toString());
        OkHttpUtils
                .postString()
                .url("http://api.newsportal.example")
                .content(jsonObject.toString())
                .build().execute(new StringCallback() {
            @Override
            public void onError(okhttp3.Call call, Exception e) {

            }
            @Override
            public void onResponse(String response) {
                Logger.e(response);
                // The local jsonObject is declared on the next lines, so this name still refers to
                // the captured request body.
                Logger.e(jsonObject.toString());
                Gson gson = new Gson();
                // From here on this local shadows the request body.
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A response that is not a JSON object returns here, leaving inviteFriendsBean
                    // as it was.
                    return;
                }
                // Replaces the bean that Date stored, so shareMethod then uses this response's
                // invite URL and image.
                inviteFriendsBean = gson.fromJson(jsonObject.toString(), InviteFriendsBean.class);
                try {
                    JSONArray jsonArray =jsonObject.getJSONArray("List");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Type type = new TypeToken<List<InviteFriendsBean.PeopleMessage>>() {
                }.getType();
            }
        });
    }

    /**
     * The activity is passed to the adapter as this listener; item clicks do nothing.
     */
    @Override
    public void onListIemClick(View item, View widget, int position, int which) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                InviteFriendsActivity.this.finish();
                break;
            case R.id.btn_copy_url:
                // inti runs the full setup again, showing the loading layout and scheduling
                // another Date, before the code is sent.
                inti();
                DateAddFriends();
                // The toast depends only on whether the field is empty, and it shows before the
                // server has answered.
                if (clearEditText.getText().toString().isEmpty()){
                    Toast.makeText(InviteFriendsActivity.this, "邀请码不存在！", Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(InviteFriendsActivity.this, "成功填写邀请码！", Toast.LENGTH_SHORT).show();
                }
                break;

        }
    }
    /**
     * Index 0 shares to a WeChat chat and 1 to WeChat Moments; 2, 3 and other values do nothing.
     */
    private void share(int pos) {
        switch (pos) {
            case 0:
                shareMethod(SHARE_MEDIA.WEIXIN);
                break;
            case 1:
                shareMethod(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case 2:

                break;
            case 3:

                break;
        }
    }


    /**
     * Builds a web share from the current bean and returns at once when no response has been
     * parsed yet.
     */
    private void shareMethod(SHARE_MEDIA media) {
        if (inviteFriendsBean == null) {
            return;
        }
        share_url = inviteFriendsBean.getInviteUrl();
        // TextUtils.isEmpty is true for null as well as empty, and in both cases the bundled logo
        // becomes the thumbnail.
        if (TextUtils.isEmpty(inviteFriendsBean.getInviteImage())) {
            share_image = new UMImage(this, BitmapFactory.decodeResource(getResources(), R.mipmap.logogo));
        } else {
            share_image = new UMImage(this, inviteFriendsBean.getInviteImage());
        }

        UMWeb web=new UMWeb(share_url);
        web.setTitle("荐文 邀请好友");
        web.setThumb(share_image);
        // If only DateAddFriends has parsed a response, inviteNum is still null and string
        // concatenation writes "null" into the description.
        web.setDescription("我的邀请码["+inviteNum+"]，关注我吧");
        // Each outcome (success, failure or cancel) shows its own toast; onStart does nothing.
        new ShareAction(this).setPlatform(media).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {

                Toast.makeText(InviteFriendsActivity.this, " 分享成功啦", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                Toast.makeText(InviteFriendsActivity.this, " 分享失败啦", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                Toast.makeText(InviteFriendsActivity.this, " 分享取消啦", Toast.LENGTH_SHORT).show();
            }

        }).withMedia(web).share();


    }
}
