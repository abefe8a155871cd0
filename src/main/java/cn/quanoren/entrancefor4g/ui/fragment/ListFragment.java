/*
 * Shows one category of items as a paged pull-to-refresh list, loaded from the server one page per
 * POST request. The first page is requested once the activity is created; a pull-down reloads page
 * 1 and replaces the list, while a pull-up requests the next page and appends it, with isRefresh
 * telling the response handler which to do. A collected flag list kept parallel to the item list
 * is derived from a snapshot of the stored collection, and a collect tap stores the item and flips
 * its flag. Tapping a row opens WebActivity on the item's link.
 */
package cn.quanoren.entrancefor4g.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.quanoren.entrancefor4g.R;
import cn.quanoren.entrancefor4g.adapter.QYY_ListAdapter;
import cn.quanoren.entrancefor4g.bean.QyyListBean;
import cn.quanoren.entrancefor4g.common.NewsApi;
import cn.quanoren.entrancefor4g.greendao.QyyCollectBean;
import cn.quanoren.entrancefor4g.ui.WebActivity;
import cn.quanoren.entrancefor4g.utils.AppToast;
import cn.quanoren.entrancefor4g.utils.ListItemClickHelp;
import cn.quanoren.entrancefor4g.utils.Logger.Logger;
import cn.quanoren.entrancefor4g.utils.Net.JsonUtils;
import cn.quanoren.entrancefor4g.utils.Net.OkHttpClientManager;
import cn.quanoren.entrancefor4g.utils.sql.QyySQLUtils;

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

public class ListFragment extends Fragment implements View.OnClickListener, ListItemClickHelp {


    private QYY_ListAdapter listAdapter;

    @Bind(R.id.pull_refresh_list)
    PullToRefreshListView myListView;

    private FragmentManager fragmentManager;

    /**
     * Last page loaded. A pull-up sends the next one (getData(++page)); a pull-down starts over at
     * page 1.
     */
    private int page = 1;

    private List<QyyListBean> qyyListBeanList;
    private List<Boolean> isCollect;
    private boolean isRefresh;
    private List<QyyCollectBean> collectBeanList;
    private boolean isNoti;

    public ListFragment() {
    }

    /**
     * Stores the category under "Cate", which getData sends with every request.
     */
    public ListFragment newInstance(String cate) {
        ListFragment fragment = new ListFragment();
        Bundle mBundler = new Bundle();
        mBundler.putString("Cate", cate);
        fragment.setArguments(mBundler);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.qing_list, container, false);
        ButterKnife.bind(this, view);
        initViews();
        fragmentManager = getChildFragmentManager();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after initViews has set isRefresh, so this first response replaces rather than
        // appends.
        getData(1);
    }

    // 初始化界面
    private void initViews() {
        // Snapshot taken once per view; items collected later are not re-read, their flags are set
        // directly in onListIemClick.
        collectBeanList = QyySQLUtils.getInstance(getActivity()).getAll();//查询数据库
        isRefresh = true;// 判断是否是刷新
        // BOTH enables pull-down and pull-up on the same list.
        myListView.setMode(PullToRefreshBase.Mode.BOTH);
        myListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                if (page > 0) {
                    // isRefresh is set after the request is issued; the response handler reads it
                    // when it runs.
                    getData(page = 1);
                    isRefresh = true;
                }
            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                // Pre-increment sends the next page, e.g. page 1 becomes 2 and page 2 is
                // requested; isRefresh false makes the response append.
                getData(++page);
                isRefresh = false;
            }
        });

        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Intent intentUrl = new Intent(getActivity(), WebActivity.class);
                // The pull-to-refresh list puts its header at position 0 of the inner ListView, so
                // the first data row arrives as position 1 and maps to index 0.
                intentUrl.putExtra("url", qyyListBeanList.get(position - 1).getLinkUrl());
                startActivity(intentUrl);
                getActivity().overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);

            }
        });
    }

    /**
     * Collect callback from listAdapter; an uncollected item is stored with icon, download, level,
     * name and link, otherwise the "已收藏" (already collected) toast is shown.
     */
    @Override
    public void onListIemClick(View item, View widget, int position, int which) {
        switch (which) {
            case R.id.title_collect:
                if (isCollect.get(position) == false) {
                    isCollect.set(position, true);
                    listAdapter.notifyDataSetChanged();
                    QyyListBean beans = (QyyListBean) listAdapter.getItem(position);
                    QyyCollectBean qyyCollectBeans = new QyyCollectBean();
                    qyyCollectBeans.setIcon(beans.getIcon());
                    qyyCollectBeans.setDownload(beans.getDownload());
                    qyyCollectBeans.setLevel(beans.getLevel());
                    qyyCollectBeans.setName(beans.getName());
                    qyyCollectBeans.setLinkUrl(beans.getLinkUrl());
                    QyySQLUtils.getInstance(getActivity()).addCollect(qyyCollectBeans);
                } else {
                    AppToast.showShortText(getActivity(), "已收藏");
                }

                break;
            default:
                break;
        }
    }

    // 获取网络数据的方法
    private void getData(int pages) {
        // Both lists are created once and then only cleared or appended, so the adapter built over
        // these same instances sees later pages after notifyDataSetChanged.
        if (qyyListBeanList == null) {
            qyyListBeanList = new ArrayList<>();
        }
        if (isCollect == null) {
            isCollect = new ArrayList<>();
        }
        // The request body carries the class name, the category from the arguments and the page
        // number as a string.
        JSONObject jo = new JSONObject();
        JsonUtils.AddJson(jo, "Class", "LightAppList");
        JsonUtils.AddJson(jo, "Category", getArguments().getString("Cate"));
        JsonUtils.AddJson(jo, "Page", "" + pages);
        Logger.e("" + jo.toString());
        OkHttpClientManager.postAsyn(NewsApi.URL, jo.toString(), new OkHttpClientManager.ResultCallback<String>() {

            @Override
            public void onResponse(String response) {
                // The response can arrive after the view is unbound or the fragment detached; then
                // nothing is touched.
                if (myListView == null || getActivity() == null) {
                    return;
                }
                try {
                    // The response must be a JSON array of items; anything else raises
                    // JSONException, which is only printed.
                    JSONArray ja = new JSONArray(response);
                    Gson gson = new Gson();
                    Type lt = new TypeToken<List<QyyListBean>>() {
                    }.getType();
                    List<QyyListBean> qyyListBeanList2 = gson.fromJson(ja.toString(), lt);
                    List<Boolean> isCollect2 = new ArrayList<>();
                    // Refresh: the old items and flags are dropped and flags for the new page are
                    // written by index, keeping isCollect the same length as qyyListBeanList.
                    if (isRefresh) {
                        if (qyyListBeanList != null && qyyListBeanList.size() > 0) {
                            qyyListBeanList.clear();
                            isCollect.clear();
                        }
                        for (int i = 0; i < qyyListBeanList2.size(); i++) {
                            isCollect.add(i, false);
                            for (QyyCollectBean s : collectBeanList) {
                                if (qyyListBeanList2.get(i).getName().equals(s.getName())) {
                                    isCollect.set(i, true);
                                }
                            }
                        }
                        qyyListBeanList.addAll(qyyListBeanList2);
                    } else {
                        // Append: flags for the new page are built in their own list and added
                        // after the items, e.g. 10 loaded plus a page of 10 fills indexes 10 to 19
                        // in both lists.
                        for (int i = 0; i < qyyListBeanList2.size(); i++) {
                            isCollect2.add(i, false);
                            for (QyyCollectBean s : collectBeanList) {
                                if (qyyListBeanList2.get(i).getName().equals(s.getName())) {
                                    isCollect2.set(i, true);
                                }
                            }
                        }
                        if (qyyListBeanList2 != null && qyyListBeanList2.size() > 0) {
                            qyyListBeanList.addAll(qyyListBeanList2);
                            isCollect.addAll(isCollect2);
                        }
                    }
                    // The existing adapter is only notified unless a resume has happened since the
                    // last response, in which case a new adapter is built over the same lists and
                    // set on the view.
                    if (listAdapter != null && !isNoti) {
                        listAdapter.notifyDataSetChanged();
                    } else {
                        listAdapter = new QYY_ListAdapter(getActivity(),
                                qyyListBeanList, isCollect, ListFragment.this);
                        myListView.setAdapter(listAdapter);
                    }

                    // Ends the pull animation whichever direction started the request.
                    myListView.onRefreshComplete();
                    isNoti = false;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // A failed pull-up steps page back so the next pull-up asks for the same page again,
            // e.g. page 3 fails, page becomes 2 and the next pull-up requests 3.
            @Override
            public void onError(Request request, Exception e) {
                e.printStackTrace();
                if (!isRefresh && page > 1) {
                    page--;
                }
                if (myListView != null) {
                    myListView.onRefreshComplete();
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Makes the next response rebuild and reset the adapter instead of only notifying it.
        isNoti = true;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls myListView, which is what the response handler's null check detects.
        ButterKnife.unbind(this);
    }
}
