/*
 * Lists the articles the logged-in user subscribes to, posted from NewsApi.URL under
 * "ZmtSubscribeList" with the user's MemberId, twenty per page, and reuses the ZimeiTiActivity
 * layout. onCreate reads the cached "user" into bean once. Without a user it opens the login
 * screen and attaches no list listeners. onResume, which also follows onCreate on first launch,
 * resets to page 1 and calls getData. getData returns early when bean is null. When a login has
 * happened since onCreate, onResume recreates the activity instead. Network errors and responses
 * without a "List" array both go to showLoadFailed.
 */
package cn.quanoren.entrancefor4g.ui;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.quanoren.entrancefor4g.R;
import cn.quanoren.entrancefor4g.adapter.Zmt_Adapter;
import cn.quanoren.entrancefor4g.bean.UserBean;
import cn.quanoren.entrancefor4g.bean.ZMTBean;
import cn.quanoren.entrancefor4g.common.NewsApi;
import cn.quanoren.entrancefor4g.ui.activity_yi.LoginActivityFor;
import cn.quanoren.entrancefor4g.utils.Cache.ACache;
import cn.quanoren.entrancefor4g.utils.ListItemClickHelp;
import cn.quanoren.entrancefor4g.utils.Logger.Logger;
import cn.quanoren.entrancefor4g.utils.Net.JsonUtils;
import cn.quanoren.entrancefor4g.utils.Net.OkHttpClientManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.squareup.okhttp.Request;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZimeiTiOrder_Activity extends AppCompatActivity {


    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.over)
    ImageView over;
    @Bind(R.id.titlebar_ll)
    LinearLayout titlebarLl;
    @Bind(R.id.pull_refresh_list)
    PullToRefreshListView pullRefreshList;
    @Bind(R.id.loading_img)
    ImageView loadingImg;
    @Bind(R.id.tv_reload)
    TextView tvReload;

    /**
     * Built on the first response that leaves rows in the list. It shares zmt_list, so later pages
     * only call notifyDataSetChanged.
     */
    private Zmt_Adapter zmt_adapter;
    /**
     * Created lazily in getData and mutated in place, because the adapter holds this exact list.
     */
    private List<ZMTBean> zmt_list;
    private int page = 1;
    /**
     * Starts true. onResume also sets it before every load, so each resume replaces the rows
     * rather than appending to them.
     */
    private boolean isRefresh = true;
    /**
     * The user read in onCreate. getData needs its member id and sends nothing while it is null.
     */
    private UserBean bean;
    private AnimationDrawable mAnimation;

    @Override
    protected void onResume() {
        super.onResume();
        // Back from the login screen that onCreate opened: build the screen again for that user.
        if (bean == null && ACache.get(this).getAsObject("user") != null) {
            recreate();
            return;
        }
        // Every resume reloads page 1 and replaces the list. Subscriptions therefore reflect any
        // changes made on the find or details screens.
        isRefresh = true;
        page = 1;
        tvReload.setVisibility(View.GONE);
        loadingImg.setVisibility(View.VISIBLE);
        // The list stays hidden behind the loading image until the reply arrives.
        pullRefreshList.setVisibility(View.GONE);
        getData(1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zimei_ti);
        ButterKnife.bind(this);
        titleTv.setText(getResources().getString(R.string.title_activity_zimei_ti_myorder));
        // This cast requires the loading image's background to be an AnimationDrawable.
        mAnimation = (AnimationDrawable) loadingImg.getBackground();
        // The start is posted so it runs after the view is attached, not during onCreate.
        loadingImg.post(new Runnable() {
            @Override
            public void run() {
                mAnimation.start();
            }
        });

        over.setVisibility(View.VISIBLE);
        // On this screen the title bar's right icon opens ZMTFindActivity.
        over.setImageResource(R.drawable.ic_zmt_order_top);
        over.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ZimeiTiOrder_Activity.this, ZMTFindActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
            }
        });

        // The user is read only here. getData uses this field, so onResume recreates the activity
        // once a login completes.
        bean = (UserBean) ACache.get(ZimeiTiOrder_Activity.this).getAsObject("user");
        // The back, pull, item-click and reload listeners below are attached only when a user is
        // cached.
        if (bean == null) {
            Intent intent = new Intent(this, LoginActivityFor.class);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
        } else {
            pullRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
            pullRefreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                @Override
                public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                    // Resets to page 1 with isRefresh set, so the reply replaces every page loaded
                    // so far.
                    if (page > 0) {
                        isRefresh = true;
                        getData(1);
                        page = 1;
                    }
                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                    // For example, from page 1 this asks for page 2 and appends its rows.
                    isRefresh = false;
                    page = page + 1;
                    getData(page);
                }
            });

            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            pullRefreshList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(ZimeiTiOrder_Activity.this, ZimeiTiDetailsActivity.class);
                    // positions count the list's header row
                    intent.putExtra("ID", zmt_list.get(position - 1).getArticleId());
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
                }
            });

            tvReload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Does not retry the request. It opens login if no user is cached, and
                    // otherwise opens the find screen, since an empty list here means there are no
                    // subscriptions to show.
                    UserBean bean = (UserBean) ACache.get(ZimeiTiOrder_Activity.this).getAsObject("user");
                    if (bean == null) {
                        Intent intent = new Intent(ZimeiTiOrder_Activity.this, LoginActivityFor.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
                    } else {

                        Intent intent = new Intent(ZimeiTiOrder_Activity.this, ZMTFindActivity.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);

                    }
                }
            });
        }

    }

    private void getData(int pages) {
        if (zmt_list == null) {
            zmt_list = new ArrayList<>();
        }
        // no logged-in user: onCreate has already sent the user to the login screen
        if (bean == null) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        // The body carries Class, MemberId, Size and Page. Size and Page are sent as strings.
        JsonUtils.AddJson(jsonObject, "Class", "ZmtSubscribeList");
        JsonUtils.AddJson(jsonObject, "MemberId", bean.getMemberId());
        JsonUtils.AddJson(jsonObject, "Size", "20");
        JsonUtils.AddJson(jsonObject, "Page", pages + "");
        Logger.e("" + jsonObject.toString());
        OkHttpClientManager.postAsyn(NewsApi.URL, jsonObject.toString(), new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                showLoadFailed();
            }

            @Override
            public void onResponse(String response) {
                Logger.e("r" + response);
                try {
                    loadingImg.setVisibility(View.GONE);
                    JSONObject j = new JSONObject(response);
                    // Throws JSONException if "List" is absent or not an array. The catch then
                    // routes to showLoadFailed.
                    JSONArray j1 = j.getJSONArray("List");
                    Gson gson = new Gson();
                    Type listType = new TypeToken<List<ZMTBean>>() {
                    }.getType();
                    List<ZMTBean> zmtBeans = gson.fromJson(j1.toString(), listType);
                    // Clears the list only on a refresh. A pull-up keeps the earlier pages and
                    // appends to them.
                    if (isRefresh) {
                        if (zmt_list != null && zmt_list.size() > 0) {
                            zmt_list.clear();
                        }
                    }
                    zmt_list.addAll(zmtBeans);
                    // An empty list after adding means no subscriptions at all, so the reload text
                    // replaces the list.
                    if (zmt_list != null && zmt_list.size() > 0) {
                        pullRefreshList.setVisibility(View.VISIBLE);
                        tvReload.setVisibility(View.GONE);
                        // The adapter is created once on zmt_list. Later replies change that list
                        // and only trigger a redraw.
                        if (zmt_adapter == null) {
                            zmt_adapter = new Zmt_Adapter(ZimeiTiOrder_Activity.this, zmt_list, new ListItemClickHelp() {
                                @Override
                                public void onListIemClick(View item, View widget, int position, int which) {
                                }
                            });
                            pullRefreshList.setAdapter(zmt_adapter);
                        } else {
                            zmt_adapter.notifyDataSetChanged();
                        }
                    } else {
                        pullRefreshList.setVisibility(View.GONE);
                        tvReload.setVisibility(View.VISIBLE);

                    }
                    pullRefreshList.onRefreshComplete();
                } catch (JSONException e) {
                    e.printStackTrace();
                    showLoadFailed();
                }
            }
        });

    }

    /**
     * Stops the loading view and decides what remains on screen after a failure. For example, if
     * page 3 fails after 40 rows, those 40 stay visible. If nothing had loaded, the reload text
     * appears instead. The pull indicator is always ended.
     */
    private void showLoadFailed() {
        loadingImg.setVisibility(View.GONE);
        if (zmt_list != null && zmt_list.size() > 0) {
            pullRefreshList.setVisibility(View.VISIBLE);
            tvReload.setVisibility(View.GONE);
        } else {
            pullRefreshList.setVisibility(View.GONE);
            tvReload.setVisibility(View.VISIBLE);
        }
        pullRefreshList.onRefreshComplete();
    }

    /**
     * Plays the exit transition whenever this screen finishes, including from the back arrow.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.anim_none, R.anim.trans_center_2_right);
    }

}
