/*
 * Shows a paged list of articles posted from NewsApi.URL under the request class "ZmtArticleList",
 * twenty per page. Pulling down reloads page 1 and pulling up appends the next page. The pull
 * listeners and the reload text set page and isRefresh before they call getData. The asynchronous
 * callback in getData then reads isRefresh to decide whether to clear or extend zmt_list, which
 * the adapter displays. The title bar's right icon opens the order screen when a "user" object is
 * cached, and the login screen otherwise. Tapping a row opens the details screen with that row's
 * article id.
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

public class ZimeiTiActivity extends AppCompatActivity {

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
     * Created on the first response that leaves rows in the list. It wraps zmt_list itself, so
     * later responses only need notifyDataSetChanged.
     */
    private Zmt_Adapter zmt_adapter;
    /**
     * Created lazily in getData and handed to the adapter. It must be changed in place and never
     * replaced, or the adapter would keep showing the old list.
     */
    private List<ZMTBean> zmt_list;
    /**
     * The last page requested. Pull-up increments it before the request is sent, and pull-down and
     * reload reset it to 1.
     */
    private int page = 1;
    /**
     * True makes the next response replace the list, false makes it append. It is read in the
     * callback, so it holds whatever value was set last before the reply arrives.
     */
    private boolean isRefresh = false;
    private AnimationDrawable mAnimation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zimei_ti);
        ButterKnife.bind(this);
        titleTv.setText(getResources().getString(R.string.title_activity_zimei_ti));
        loadingImg.setVisibility(View.VISIBLE);
        pullRefreshList.setVisibility(View.GONE);
        // The loading image's background must be an AnimationDrawable, or this cast throws.
        mAnimation = (AnimationDrawable) loadingImg.getBackground();
        // The start is posted to the view's queue so it runs after the view is attached and laid
        // out, rather than during onCreate.
        loadingImg.post(new Runnable() {
            @Override
            public void run() {
                mAnimation.start();
            }
        });

        over.setVisibility(View.VISIBLE);
        over.setImageResource(R.drawable.ic_zmt_myorder);
        over.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null cached "user" is taken to mean nobody is logged in.
                UserBean bean = (UserBean) ACache.get(ZimeiTiActivity.this).getAsObject("user");
                if (bean == null) {
                    Intent intent = new Intent(ZimeiTiActivity.this, LoginActivityFor.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
                } else {
                    Intent intent = new Intent(ZimeiTiActivity.this, ZimeiTiOrder_Activity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
                }
            }
        });

        // The first load leaves isRefresh false, but the list is still empty, so appending page 1
        // fills it.
        getData(page);
        // BOTH enables pull-down and pull-up, which call the two methods below.
        pullRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
        pullRefreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // For example, with pages 1 to 3 loaded (60 rows), this requests page 1 with
                // isRefresh set, and the reply replaces all 60 rows with the new 20.
                if (page > 0) {
                    isRefresh = true;
                    getData(1);
                    page = 1;
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // For example, from page 2 this requests page 3 and appends its rows to the list.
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

        tvReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Works like a pull-down refresh, but also swaps the reload text for the loading
                // image.
                tvReload.setVisibility(View.GONE);
                loadingImg.setVisibility(View.VISIBLE);
                isRefresh = true;
                page = 1;
                getData(page);
            }
        });

        pullRefreshList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ZimeiTiActivity.this, ZimeiTiDetailsActivity.class);
                // positions count the list's header row
                intent.putExtra("ID", zmt_list.get(position - 1).getArticleId());
                startActivity(intent);
                overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
            }
        });

    }

    /**
     * Posts the page request to NewsApi.URL and fills zmt_list from the response's "List" array. isRefresh
     * is read when the response arrives, not when the request is sent.
     */
    private void getData(int pages) {
        if (zmt_list == null) {
            zmt_list = new ArrayList<>();
        }
        // The request body is a JSON object with Class, Size and Page. Size and Page are sent as
        // strings.
        JSONObject jsonObject = new JSONObject();
        JsonUtils.AddJson(jsonObject, "Class", "ZmtArticleList");
        JsonUtils.AddJson(jsonObject, "Size", "20");
        JsonUtils.AddJson(jsonObject, "Page", pages + "");

        OkHttpClientManager.postAsyn(NewsApi.URL, jsonObject.toString(), new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // The reload text appears only when nothing has loaded yet. Rows already shown
                // stay visible after a failed page.
                loadingImg.setVisibility(View.GONE);
                if (zmt_list == null || zmt_list.size() == 0) {
                    pullRefreshList.setVisibility(View.GONE);
                    tvReload.setVisibility(View.VISIBLE);
                }
                // Ends the pull indicator, which would otherwise keep spinning after a failed
                // pull.
                pullRefreshList.onRefreshComplete();
            }

            @Override
            public void onResponse(String response) {
                Logger.e(response);
                try {
                    loadingImg.setVisibility(View.GONE);
                    JSONObject j = new JSONObject(response);
                    // Throws JSONException if "List" is absent or not an array. The catch then
                    // skips every step below and only ends the pull indicator.
                    JSONArray j1 = j.getJSONArray("List");
                    Gson gson = new Gson();
                    Type listType = new TypeToken<List<ZMTBean>>() {
                    }.getType();
                    List<ZMTBean> zmtBeans = gson.fromJson(j1.toString(), listType);
                    // Clears the list only for a refresh. A pull-up leaves it intact so the new
                    // page is appended.
                    if (isRefresh) {
                        if (zmt_list != null && zmt_list.size() > 0) {
                            zmt_list.clear();
                        }
                    }
                    zmt_list.addAll(zmtBeans);
                    // An empty list here means the reply brought no rows and there was nothing to
                    // keep, so the reload text is shown instead of the list.
                    if (zmt_list != null && zmt_list.size() > 0) {
                        pullRefreshList.setVisibility(View.VISIBLE);
                        tvReload.setVisibility(View.GONE);
                        // The adapter is built only once and bound to zmt_list. Every later reply
                        // changes that same list and only asks the adapter to redraw.
                        if (zmt_adapter == null) {
                            zmt_adapter = new Zmt_Adapter(ZimeiTiActivity.this, zmt_list, new ListItemClickHelp() {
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
                    pullRefreshList.onRefreshComplete();
                }
            }
        });


    }

    /**
     * Adds the exit transition whenever the activity finishes, including from the back arrow.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.anim_none, R.anim.trans_center_2_right);
    }
}
