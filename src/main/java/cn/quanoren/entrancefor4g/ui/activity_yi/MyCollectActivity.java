/*
 * Shows saved articles in a pull-to-refresh list with load-more paging, taking them from one of
 * two sources depending on whether a user object was cached under "User". Without one, the whole
 * list comes from CollectSQLUtils; with one, pages of 20 rows are posted as JSON requests to a
 * remote endpoint. initView wires the refresh header, the load-more footer and item taps, then
 * starts the first getDataDefault after a short delay. Pull-to-refresh calls getDataDefault again,
 * and load-more calls getMoreData, which appends to the current list. The adapter reports cancel
 * taps through onListIemClick, which routes them to delCollect; bean, page and the two lists are
 * state shared by all these callbacks.
 */
package cn.quanoren.entrancefor4g.ui.activity_yi;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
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
import cn.quanoren.entrancefor4g.adapter.MyCollectAdapter;
import cn.quanoren.entrancefor4g.bean.UserBeanWhat;
import cn.quanoren.entrancefor4g.greendao.CollectCache;
import cn.quanoren.entrancefor4g.ui.base.TranslucentBarBaseActivity;
import cn.quanoren.entrancefor4g.utils.AppToast;
import cn.quanoren.entrancefor4g.utils.Cache.ACache;
import cn.quanoren.entrancefor4g.utils.ListItemClickHelp;
import cn.quanoren.entrancefor4g.utils.Logger.Logger;
import cn.quanoren.entrancefor4g.utils.Net.JsonUtils;
import cn.quanoren.entrancefor4g.utils.daobi.CollectSQLUtils;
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

public class MyCollectActivity extends TranslucentBarBaseActivity implements ListItemClickHelp {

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
     * Built around whichever list is current after a full load; later edits to that list are
     * followed by notifyDataSetChanged instead of a new adapter.
     */
    private MyCollectAdapter myCollectAdapter;
    /**
     * Only the local mode (bean null) uses collectCacheListLocal, and only the remote mode uses
     * myCollectBeanList. Item taps and deletes pick the list with the same bean test, so a row
     * position indexes the list the adapter was built from.
     */
    private List<CollectCache> collectCacheListLocal;
    private List<CollectCache> myCollectBeanList;

    /**
     * Read once in onCreate, so the data source chosen here holds for the activity's whole
     * lifetime.
     */
    protected UserBeanWhat bean;

    private AnimationDrawable mAnimation;

    // next page to request when loading more
    private int page;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to come before initView, which dereferences the bound views at once.
        ButterKnife.bind(this);
        // A missing entry gives null here, which every later branch treats as local mode.
        bean = (UserBeanWhat) ACache.get(this).getAsObject("User");
        initView();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_collect_comment;
    }

    private void initView() {
        titleTv.setText("我的收藏");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Until the first load returns, the list frame is hidden and the animated loading layout
        // is shown; each result path of getDataDefault reverses this.
        mPtrFrameLayout.setVisibility(View.GONE);
        load_layout.setVisibility(View.VISIBLE);
        loadingImg.setImageDrawable(mMaterialDrawable);
        mMaterialDrawable.start();

        // Header tuning: a refresh stays visible at least 500 ms, and the header moves at 1/1.7 of
        // the finger's travel. A release must pass 1.2 times the header height to refresh, and
        // setPullToRefresh(false) makes the refresh fire on release rather than on reaching that
        // height.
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
                // Checks the list view rather than the content argument, so a refresh can start
                // only while the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, loadMoreSmallImageListView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getDataDefault();
            }
        });
        // load more container
        loadMoreListViewContainer.useDefaultHeader();
        // False keeps the pull gesture working even when the finger also moves sideways.
        mPtrFrameLayout.disableWhenHorizontalMove(false);
        loadMoreListViewContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                Log.e("TAG", "loadMoreContainer");
                getMoreData();
            }
        });

        // 延时提交刷新
        mPtrFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 100 ms after posting. The footer is released first, then the first load
                // runs without any pull gesture.
                loadMoreListViewContainer.loadMoreFinish(false, true);
                getDataDefault();
            }
        }, 100);

        loadMoreSmallImageListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(MyCollectActivity.this, NewsWebActivity.class);
                // Uses the same bean test as getDataDefault, so the position indexes the list
                // behind the tapped row; the article URL and id go to NewsWebActivity as "URL" and
                // "ID".
                if (bean == null) {
                    intent.putExtra("URL", collectCacheListLocal.get(position).getArticleUrl());
                    intent.putExtra("ID", collectCacheListLocal.get(position).getArticleId());
                } else {
                    intent.putExtra("URL", myCollectBeanList.get(position).getArticleUrl());
                    intent.putExtra("ID", myCollectBeanList.get(position).getArticleId());
                }
                startActivity(intent);
                overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);

            }
        });

    }

    private void getDataDefault() {
        if (bean == null) {
            // Local mode reads every saved item in one call.
            collectCacheListLocal = CollectSQLUtils.getInstance(this).getAll();
            Logger.e(collectCacheListLocal.toString());
            mMaterialDrawable.stop();
            load_layout.setVisibility(View.GONE);
            mPtrFrameLayout.setVisibility(View.VISIBLE);
            mPtrFrameLayout.refreshComplete();
            // Passes (false, false), whereas the remote callbacks pass (false, true), because the
            // store is read whole and there is no further page to ask for.
            loadMoreListViewContainer.loadMoreFinish(false, false);
            // A null result leaves any earlier adapter in place.
            if (collectCacheListLocal != null) {
                myCollectAdapter = new MyCollectAdapter(this, collectCacheListLocal, this);
                loadMoreSmallImageListView.setAdapter(myCollectAdapter);
            }
        } else {
            // Reset before the request goes out, so the next load-more asks for the page after the
            // 20 rows requested here: a refresh fetches page 1, then scrolling fetches 2, 3 and so
            // on.
            page = 2;
            JSONObject jsonObject = new JSONObject();
            JsonUtils.AddJson(jsonObject, "Class", "PersonFavorite");
            JsonUtils.AddJson(jsonObject, "MemberId", bean.getUserId());
            JsonUtils.AddJson(jsonObject, "Page", 1 + "");
            JsonUtils.AddJson(jsonObject, "Size", 20 + "");
            // getMd5 is given the same value as "Class", so each request type sends its own
            // Secret; delCollect does the same with "FavoriteDel".
            JsonUtils.AddJson(jsonObject, "Secret", getMd5("PersonFavorite"));
            OkHttpUtils.postString().url("http://jw.newsportal.example").content(jsonObject.toString())
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(okhttp3.Call call, Exception e) {
                            // A failure only restores the UI: the header closes and the list shows
                            // whatever list and adapter it had before.
                            mPtrFrameLayout.refreshComplete();
                            mMaterialDrawable.stop();
                            load_layout.setVisibility(View.GONE);
                            mPtrFrameLayout.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onResponse(String response) {
                            mPtrFrameLayout.refreshComplete();
                            mMaterialDrawable.stop();
                            load_layout.setVisibility(View.GONE);
                            mPtrFrameLayout.setVisibility(View.VISIBLE);
                            Gson gson = new Gson();
                            try {
                                // The body must be a JSON array; it is re-serialised for Gson into
                                // CollectCache objects. A body that is not an array throws
                                // JSONException, which is printed and keeps the old list, while a
                                // good parse replaces myCollectBeanList and builds a new adapter.
                                JSONArray jsonArray = new JSONArray(response);
                                Type type = new TypeToken<List<CollectCache>>() {
                                }.getType();
                                myCollectBeanList = gson.fromJson(jsonArray.toString(), type);
                                myCollectAdapter = new MyCollectAdapter(MyCollectActivity.this, myCollectBeanList, MyCollectActivity.this);
                                loadMoreSmallImageListView.setAdapter(myCollectAdapter);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    });
        }
    }

    private void getMoreData() {
        // Requests the page number held in page, with the same body shape as the remote branch of
        // getDataDefault, and appends the returned rows.
        JSONObject jsonObject = new JSONObject();
        JsonUtils.AddJson(jsonObject, "Class", "PersonFavorite");
        JsonUtils.AddJson(jsonObject, "MemberId", bean.getUserId());
        JsonUtils.AddJson(jsonObject, "Page", page + "");
        JsonUtils.AddJson(jsonObject, "Size", 20 + "");
        JsonUtils.AddJson(jsonObject, "Secret", getMd5("PersonFavorite"));
        OkHttpUtils.postString().url("http://jw.newsportal.example").content(jsonObject.toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e) {
                        // page is not advanced on error, so the next load-more retries the same
                        // page.
                        loadMoreListViewContainer.loadMoreFinish(false, true);
                    }

                    @Override
                    public void onResponse(String response) {
                        loadMoreListViewContainer.loadMoreFinish(false, true);
                        // Advances on every response, even an empty or unparsable one: if page 2
                        // comes back empty, the next scroll asks for page 3.
                        page++;
                        Gson gson = new Gson();
                        Logger.e(response);
                        try {
                            JSONArray jsonArray = new JSONArray(response);
                            Type type = new TypeToken<List<CollectCache>>() {
                            }.getType();
                            List<CollectCache> myCollectBeanListnew = gson.fromJson(jsonArray.toString(), type);
                            // An empty or null page adds nothing, but the adapter is still
                            // notified below.
                            if (myCollectBeanListnew != null && myCollectBeanListnew.size() > 0) {
                                myCollectBeanList.addAll(myCollectBeanListnew);
                            }
                            // The adapter is null only if no full load has built one yet; in that
                            // case it is created around the list.
                            if (myCollectAdapter == null) {
                                myCollectAdapter = new MyCollectAdapter(MyCollectActivity.this, myCollectBeanList, MyCollectActivity.this);
                                loadMoreSmallImageListView.setAdapter(myCollectAdapter);
                            } else {
                                myCollectAdapter.notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    @Override
    public void onListIemClick(View item, View widget, int position, int which) {
        // Only the cancel button is handled; taps reported for any other widget are ignored.
        switch (which) {
            case R.id.tv_cancle_collect:
                delCollect(position);
                break;
        }
    }

    private void delCollect(final int pos) {
        if (bean == null) {
            // Deletes from the store by article id, then from the in-memory list at the same
            // position, so the two stay aligned. The success toast does not depend on the store's
            // result.
            CollectSQLUtils.getInstance(this).deletOneByU(collectCacheListLocal.get(pos).getArticleId());
            collectCacheListLocal.remove(pos);
            if (myCollectAdapter == null) {
                myCollectAdapter = new MyCollectAdapter(this, collectCacheListLocal, this);
                loadMoreSmallImageListView.setAdapter(myCollectAdapter);
            } else {
                myCollectAdapter.notifyDataSetChanged();
            }
            AppToast.showShortText(this, "删除成功");
        } else {
            JSONObject jsonObject = new JSONObject();
            JsonUtils.AddJson(jsonObject, "Class", "FavoriteDel");
            JsonUtils.AddJson(jsonObject, "MemberId", bean.getUserId());
            // Sends the record's getID value rather than its article id; pos is captured for use
            // when the reply arrives.
            JsonUtils.AddJson(jsonObject, "Id", myCollectBeanList.get(pos).getID());
            JsonUtils.AddJson(jsonObject, "Page", 1 + "");
            JsonUtils.AddJson(jsonObject, "Size", 20 + "");
            JsonUtils.AddJson(jsonObject, "Secret", getMd5("FavoriteDel"));
            Logger.e(jsonObject.toString());
            OkHttpUtils.postString().url("http://jw.newsportal.example").content(jsonObject.toString())
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(okhttp3.Call call, Exception e) {

                        }

                        @Override
                        public void onResponse(String response) {
                            Logger.e(response);
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // Only a "ret" of "1" removes the row, yet the adapter is
                                // refreshed and the server's "msg" is shown either way. A reply
                                // without "ret" throws before anything changes.
                                if (jsonObject.getString("ret").equals("1")) {
                                    myCollectBeanList.remove(pos);
                                }

                                if (myCollectAdapter == null) {
                                    myCollectAdapter = new MyCollectAdapter(MyCollectActivity.this, myCollectBeanList, MyCollectActivity.this);
                                    loadMoreSmallImageListView.setAdapter(myCollectAdapter);
                                } else {
                                    myCollectAdapter.notifyDataSetChanged();
                                }
                                AppToast.showShortText(MyCollectActivity.this, jsonObject.getString("msg"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }
}
