/*
 * Shows the signed-in user's forwarded items as a list that loads in pages of 20 from a JSON
 * endpoint. onCreate binds views, reads the cached user, then initView wires pull-to-refresh,
 * load-more and item clicks and posts the first load. getDataDefault fetches page 1 and replaces
 * the list contents; getMoreData appends the page held in page and then advances it. Both share
 * myForwardBeanList and myForwarAdapter, which are created by whichever response arrives first.
 * Tapping a row opens MyForwardDetailsActivity with that row's fields.
 */
package cn.quanoren.entrancefor4g.ui.activity_yi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.quanoren.entrancefor4g.R;
import cn.quanoren.entrancefor4g.adapter.MyForwarAdapter;
import cn.quanoren.entrancefor4g.bean.MyForwardBean;
import cn.quanoren.entrancefor4g.bean.UserBeanWhat;
import cn.quanoren.entrancefor4g.ui.base.TranslucentBarBaseActivity;
import cn.quanoren.entrancefor4g.utils.Cache.ACache;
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

public class MyForwardActivity extends TranslucentBarBaseActivity {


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

    @Bind(R.id.main_content)
    LinearLayout mainContent;

    @Bind(R.id.load_tv)
    TextView loadTv;

    @Bind(R.id.loading_layout)
    RelativeLayout load_layout;

    @Bind(R.id.tv_all)
    TextView tvAll;

    @Bind(R.id.tv_month)
    TextView tvMonth;

    @Bind(R.id.tv_week)
    TextView tvWeek;

    @Bind(R.id.tv_today)
    TextView tvToday;

    @Bind(R.id.shaixun_layout)
    LinearLayout shaixunLayout;

    /**
     * Built on the first successful response and then kept; later responses only call
     * notifyDataSetChanged, so it must keep seeing the same list object.
     */
    private MyForwarAdapter myForwarAdapter;
    /**
     * Next page for getMoreData; getDataDefault resets it to 2 because it has just loaded page 1.
     */
    private int page;
    /**
     * Backing list shared with the adapter; a refresh changes its contents in place rather than
     * swapping the object, so the adapter keeps showing it.
     */
    private List<MyForwardBean> myForwardBeanList;
    /**
     * Read once in onCreate; its user id goes into every request as MemberId.
     */
    protected UserBeanWhat bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding looks the views up in the activity, so it comes after super.onCreate.
        ButterKnife.bind(this);
        bean = (UserBeanWhat) ACache.get(this).getAsObject("User");
        initView();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_earnings;
    }


    private void initView() {

        // Content stays hidden behind the spinning loading layout until the first response or
        // error swaps the two.
        mainContent.setVisibility(View.GONE);
        load_layout.setVisibility(View.VISIBLE);

        loadingImg.setImageDrawable(mMaterialDrawable);
        mMaterialDrawable.start();

        titleTv.setText("我的转发");

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The header stays at least 500 ms even on a fast response, and the last-update time is
        // stored per activity object.
        mPtrFrameLayout.setLoadingMinTime(500);
        mPtrFrameLayout.setLastUpdateTimeRelateObject(this);
        mPtrFrameLayout.setResistance(1.7f);
        // A refresh needs a pull of 1.2 times the header height, for example 120 px for a 100 px
        // header, felt through a resistance of 1.7.
        mPtrFrameLayout.setRatioOfHeaderHeightToRefresh(1.2f);
        mPtrFrameLayout.setDurationToClose(200);
        mPtrFrameLayout.setDurationToCloseHeader(1000);
        // With pull-to-refresh off, the refresh starts when the finger is released past that
        // distance, not while still pulling.
        mPtrFrameLayout.setPullToRefresh(false);
        mPtrFrameLayout.setKeepHeaderWhenRefresh(true);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Asks about the list view rather than the content argument, so a pull only
                // refreshes when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, loadMoreSmallImageListView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getDataDefault();
            }
        });

        loadMoreListViewContainer.useDefaultHeader();
        mPtrFrameLayout.disableWhenHorizontalMove(false);
        // Reaching the end of the list calls getMoreData, which requests the page in page.
        loadMoreListViewContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                Log.e("TAG", "loadMoreContainer");
                getMoreData();
            }
        });

        // The first load runs 150 ms later through the pull frame's queue, and the load-more state
        // is set at the same moment.
        mPtrFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                getDataDefault();
                loadMoreListViewContainer.loadMoreFinish(false, true);
            }
        }, 150);

        loadMoreSmallImageListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes myForwardBeanList directly, which holds because the adapter
                // shows that same list.
                Intent intents = new Intent();
                intents.setClass(MyForwardActivity.this, MyForwardDetailsActivity.class);
                intents.putExtra("ArticleID", myForwardBeanList.get(position).getArticleId());
                intents.putExtra("Time", myForwardBeanList.get(position).getCreateDate());
                intents.putExtra("Amount", myForwardBeanList.get(position).getAmount());
                intents.putExtra("ArticleImg", myForwardBeanList.get(position).getTitleImage());
                startActivity(intents);
                overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            }
        });

    }

    private void getDataDefault() {
        // Set before the request is sent, so a load-more during a refresh already asks for page 2.
        page = 2;
        final JSONObject jsonObject = new JSONObject();
        JsonUtils.AddJson(jsonObject, "Class", "PersonShare");
        JsonUtils.AddJson(jsonObject, "MemberId", bean.getUserId());
        JsonUtils.AddJson(jsonObject, "Page", "1");
        JsonUtils.AddJson(jsonObject, "Size", "20");
        // Secret is the MD5 value from getMd5 for the same Class name, so the two fields must
        // change together.
        JsonUtils.AddJson(jsonObject, "Secret", getMd5("PersonShare"));
        OkHttpUtils.postString()
                .url("http://api.newsportal.example")
                .content(jsonObject.toString())
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(okhttp3.Call call, Exception e) {
                        // On failure the refresh header closes and the loading overlay is hidden,
                        // but the old list is kept.
                        mPtrFrameLayout.refreshComplete();
                        load_layout.setVisibility(View.GONE);
                        mainContent.setVisibility(View.VISIBLE);
                        mMaterialDrawable.stop();
                    }

                    @Override
                    public void onResponse(String response) {
                        mPtrFrameLayout.refreshComplete();
                        Logger.e(response + "--------re-------");
                        Gson gson = new Gson();

                        load_layout.setVisibility(View.GONE);
                        mainContent.setVisibility(View.VISIBLE);
                        mMaterialDrawable.stop();

                        try {
                            // The response must be a top-level JSON array; otherwise a
                            // JSONException skips the list update, though the overlay is already
                            // hidden.
                            JSONArray jsonArray = new JSONArray(response);
                            Type type = new TypeToken<List<MyForwardBean>>() {
                            }.getType();
                            List<MyForwardBean> freshList = gson.fromJson(jsonArray.toString(), type);
                            // Replaces contents in place when a list already exists; on the first
                            // response, or if parsing yields null, the parsed list becomes the
                            // shared list.
                            if (myForwardBeanList != null && freshList != null) {
                                myForwardBeanList.clear();
                                myForwardBeanList.addAll(freshList);
                            } else {
                                myForwardBeanList = freshList;
                            }
                            // Only the first response creates the adapter; later ones just tell it
                            // the shared list changed.
                            if (myForwarAdapter == null) {
                                myForwarAdapter = new MyForwarAdapter(MyForwardActivity.this, myForwardBeanList);
                                loadMoreSmallImageListView.setAdapter(myForwarAdapter);
                            } else {
                                myForwarAdapter.notifyDataSetChanged();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    private void getMoreData() {
        final JSONObject jsonObject = new JSONObject();
        JsonUtils.AddJson(jsonObject, "Class", "PersonShare");
        JsonUtils.AddJson(jsonObject, "MemberId", bean.getUserId());
        // Sends the current page counter, for example "2" right after a refresh.
        JsonUtils.AddJson(jsonObject, "Page", page + "");
        JsonUtils.AddJson(jsonObject, "Size", "20");
        JsonUtils.AddJson(jsonObject, "Secret", getMd5("PersonShare"));
        OkHttpUtils.postString()
                .url("http://api.newsportal.example")
                .content(jsonObject.toString())
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(okhttp3.Call call, Exception e) {
                        // Ends the load-more state without advancing page, so the next attempt
                        // asks for the same page again.
                        loadMoreListViewContainer.loadMoreFinish(false, true);
                    }

                    @Override
                    public void onResponse(String response) {
                        loadMoreListViewContainer.loadMoreFinish(false, true);
                        // Advances on every response, even an empty one, so after a refresh the
                        // pages go 2, 3, 4 and so on.
                        page++;
                        Gson gson = new Gson();
                        try {
                            JSONArray jsonArray = new JSONArray(response);
                            Type type = new TypeToken<List<MyForwardBean>>() {
                            }.getType();
                            List<MyForwardBean> myForwardBeanListNew = gson.fromJson(jsonArray.toString(), type);
                            // Only a non-empty page is appended; an empty page leaves the list
                            // unchanged.
                            if (myForwardBeanListNew != null && myForwardBeanListNew.size() > 0) {
                                myForwardBeanList.addAll(myForwardBeanListNew);
                            }
                            // Creates the adapter if a load-more response arrives before any
                            // refresh response; otherwise it just notifies the existing one.
                            if (myForwarAdapter == null) {
                                myForwarAdapter = new MyForwarAdapter(MyForwardActivity.this, myForwardBeanList);
                                loadMoreSmallImageListView.setAdapter(myForwarAdapter);
                            } else {
                                myForwarAdapter.notifyDataSetChanged();
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Logger.e(response);
                    }
                });
    }
}
