/*
 * Shows the signed-in user's own comments in a list with pull-to-refresh and load-more paging, and
 * lets the user open or delete each one. onCreate binds the views and reads the cached user, then
 * initView sets up the widgets and schedules the first getData. getData fetches page 1 and
 * replaces the list, getMoreData appends the page numbered by page, and DeletComment removes a row
 * once the server confirms. All three post JSON to the same endpoint and share myCommenBeanList,
 * myCommentAdapter and page. Item widget clicks arrive through onListIemClick.
 */
package cn.quanoren.entrancefor4g.ui.activity_yi;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.quanoren.entrancefor4g.R;
import cn.quanoren.entrancefor4g.adapter.MyCommentAdapter;
import cn.quanoren.entrancefor4g.bean.MyCommenBean;
import cn.quanoren.entrancefor4g.bean.UserBeanWhat;
import cn.quanoren.entrancefor4g.ui.base.TranslucentBarBaseActivity;
import cn.quanoren.entrancefor4g.utils.AppToast;
import cn.quanoren.entrancefor4g.utils.Cache.ACache;
import cn.quanoren.entrancefor4g.utils.ListItemClickHelp;
import cn.quanoren.entrancefor4g.utils.Logger.Logger;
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
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyCommentActivity extends TranslucentBarBaseActivity implements ListItemClickHelp {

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
    @Bind(R.id.loading_img)
    ImageView loadingImg;
    @Bind(R.id.load_tv)
    TextView loadTv;
    @Bind(R.id.loading_layout)
    RelativeLayout load_layout;
    /**
     * This list backs the adapter. getData replaces it, getMoreData appends to it and DeletComment
     * removes from it, and every position in onListIemClick indexes into it.
     */
    private List<MyCommenBean> myCommenBeanList;
    private MyCommentAdapter myCommentAdapter;

    /**
     * Cached user from onCreate; its getUserId is sent as MemberId in every request.
     */
    protected UserBeanWhat bean;

    /**
     * Next page for getMoreData to request. getData resets it to 2, and each load-more response
     * adds one: after a refresh it asks for page 2, then 3, and so on.
     */
    private int page;
    private AnimationDrawable mAnimation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to come before initView, which uses the bound views straight away.
        ButterKnife.bind(this);
        bean = (UserBeanWhat) ACache.get(this).getAsObject("User");

        initView();
    }
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_collect_comment;
    }

    private void initView() {
        // The list starts hidden behind the loading overlay. Both callbacks of getData swap the
        // two back, whether the request succeeds or fails.
        mPtrFrameLayout.setVisibility(View.GONE);
        load_layout.setVisibility(View.VISIBLE);
        loadingImg.setImageDrawable(mMaterialDrawable);
        mMaterialDrawable.start();
        titleTv.setText("我的评论");

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Keeps the refresh header up for at least 500 ms, even when the reply comes back sooner.
        mPtrFrameLayout.setLoadingMinTime(500);
        mPtrFrameLayout.setLastUpdateTimeRelateObject(this);

        // The header moves 1/1.7 of the finger's distance and has to be pulled to 1.2 times its
        // height. With pullToRefresh set to false, the refresh starts on release, not as soon as
        // that distance is reached.
        mPtrFrameLayout.setResistance(1.7f);
        mPtrFrameLayout.setRatioOfHeaderHeightToRefresh(1.2f);
        mPtrFrameLayout.setDurationToClose(200);
        mPtrFrameLayout.setDurationToCloseHeader(1000);
        mPtrFrameLayout.setPullToRefresh(false);
        mPtrFrameLayout.setKeepHeaderWhenRefresh(true);

        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // the default implementation which checks if the list view can scroll up
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, loadMoreSmallImageListView, header);
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
               // A refresh reloads page 1. getData's callbacks call refreshComplete to close the
               // header.
               getData();
            }
        });
        loadMoreListViewContainer.useDefaultHeader();
        mPtrFrameLayout.disableWhenHorizontalMove(false);
        // Reaching the end of the list fetches the next page through getMoreData.
        loadMoreListViewContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                Log.e("TAG", "loadMoreContainer");
                getMoreData();
            }
        });


        // The first load is delayed by 150 ms. The footer is then set with the same arguments
        // getMoreData uses after each page.
        mPtrFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                getData(); // first Time
                loadMoreListViewContainer.loadMoreFinish(false, true);
            }
        }, 150);
    }

    private void getData() {
        // This request is for page 1, so the next load-more must ask for page 2.
        page = 2;
        JSONObject jsonObject = new JSONObject();
        JsonUtils.AddJson(jsonObject, "Class","PersonComment");
        JsonUtils.AddJson(jsonObject, "MemberId",bean.getUserId());
        JsonUtils.AddJson(jsonObject, "Page","1");
        JsonUtils.AddJson(jsonObject, "Size","20");
        JsonUtils.AddJson(jsonObject, "Secret", getMd5("PersonComment"));
        OkHttpUtils.postString().url("http://api.news.example").content(jsonObject.toString()).build().execute(new StringCallback() {
            @Override
            public void onError(okhttp3.Call call, Exception e) {
                // On failure the header is closed and the overlay swapped for the list anyway, so
                // the screen never stays on the spinner. Any list already shown is kept.
                mPtrFrameLayout.refreshComplete();
                mMaterialDrawable.stop();
                load_layout.setVisibility(View.GONE);
                mPtrFrameLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResponse(String response) {
                Logger.e(response);
                // The UI is restored before parsing, so a reply that fails to parse still leaves a
                // usable screen.
                mPtrFrameLayout.refreshComplete();

                Gson gson = new Gson();
                mMaterialDrawable.stop();
                load_layout.setVisibility(View.GONE);
                mPtrFrameLayout.setVisibility(View.VISIBLE);
                try {
                    // The reply must be a top-level JSON array. Anything else throws
                    // JSONException, which is caught below and leaves the previous list and
                    // adapter in place.
                    JSONArray jsonArray = new JSONArray(response);
                    Type type = new TypeToken<List<MyCommenBean>>() {
                    }.getType();
                    myCommenBeanList = gson.fromJson(jsonArray.toString(), type);
                    // A fresh adapter over the new list replaces the old contents rather than
                    // appending to them.
                    myCommentAdapter = new MyCommentAdapter(MyCommentActivity.this, myCommenBeanList, MyCommentActivity.this);
                    loadMoreSmallImageListView.setAdapter(myCommentAdapter);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

    }

    private void getMoreData() {
        JSONObject jsonObject = new JSONObject();
        JsonUtils.AddJson(jsonObject, "Class","PersonComment");
        JsonUtils.AddJson(jsonObject, "MemberId",bean.getUserId());
        JsonUtils.AddJson(jsonObject, "Page",page+"");
        JsonUtils.AddJson(jsonObject, "Size","20");
        JsonUtils.AddJson(jsonObject, "Secret", getMd5("PersonComment"));
        OkHttpUtils.postString().url("http://api.news.example").content(jsonObject.toString()).build().execute(new StringCallback() {
            @Override
            public void onError(okhttp3.Call call, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                // The footer is finished and page advanced as soon as any response arrives, before
                // it is parsed.
                loadMoreListViewContainer.loadMoreFinish(false, true);
                page++;
                Gson gson = new Gson();
                try {
                    JSONArray jsonArray = new JSONArray(response);
                    Type type = new TypeToken<List<MyCommenBean>>() {
                    }.getType();
                    List<MyCommenBean> myCommenBeanListnew = gson.fromJson(jsonArray.toString(), type);
                    // An empty or null page adds nothing and leaves the list as it was.
                    if (myCommenBeanListnew != null && myCommenBeanListnew.size() > 0) {
                        myCommenBeanList.addAll(myCommenBeanListnew);
                    }
                    // The adapter is still null if no refresh response has arrived yet. Otherwise
                    // it is notified so it redraws from the changed list.
                    if (myCommentAdapter == null) {
                        myCommentAdapter = new MyCommentAdapter(MyCommentActivity.this, myCommenBeanList, MyCommentActivity.this);
                        loadMoreSmallImageListView.setAdapter(myCommentAdapter);
                    } else {
                        myCommentAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * id is the comment's server id and pos is its index in myCommenBeanList. The current page and
     * size are sent along with them.
     */
    private void DeletComment(final String id, final int pos){
        JSONObject jsonObject = new JSONObject();
        JsonUtils.AddJson(jsonObject, "Class","CommentDel");
        JsonUtils.AddJson(jsonObject, "MemberId",bean.getUserId());
        JsonUtils.AddJson(jsonObject, "Id",id);
        JsonUtils.AddJson(jsonObject, "Page",page+"");
        JsonUtils.AddJson(jsonObject, "Size","20");
        JsonUtils.AddJson(jsonObject, "Secret", getMd5("CommentDel"));
        Logger.e(jsonObject.toString());
        OkHttpUtils.postString().url("http://api.news.example").content(jsonObject.toString()).build().execute(new StringCallback() {
            @Override
            public void onError(okhttp3.Call call, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The row is removed only when ret is "1". For example, removing pos 3 shifts
                    // every later item up by one index, which is why the adapter is refreshed
                    // next.
                    if(jsonObject.getString("ret").equals("1")){
                        myCommenBeanList.remove(pos);
                    }
                    if (myCommentAdapter == null) {
                        myCommentAdapter = new MyCommentAdapter(MyCommentActivity.this, myCommenBeanList, MyCommentActivity.this);
                        loadMoreSmallImageListView.setAdapter(myCommentAdapter);
                    } else {
                        myCommentAdapter.notifyDataSetChanged();
                    }
                    // The server's msg is shown whatever ret was.
                    AppToast.showShortText(MyCommentActivity.this,jsonObject.getString("msg"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

    }
    @Override
    public void onListIemClick(View item, View widget, int position, int which) {
        switch (which ){
            // Opens the comment's article with its URL and ID extras, using a slide-in transition.
            case R.id.tv_read_yuan :
                Intent intent = new Intent();
                intent.setClass(this
                        , NewsWebActivity.class);
                intent.putExtra("URL", myCommenBeanList.get(position).getArticleUrl());
                intent.putExtra("ID", myCommenBeanList.get(position).getArticleId());
                startActivity(intent);
                overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                break;
            // Deletion passes the row position along, so the list can be updated only after the
            // server answers.
            case R.id.tv_delet :
                DeletComment(myCommenBeanList.get(position).getId(),position);
                break;
        }

    }
}
