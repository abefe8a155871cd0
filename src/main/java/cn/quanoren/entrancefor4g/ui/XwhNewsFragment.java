/*
 * Shows one category of a day-based news feed. The factory packs the day keys, the category and a
 * starting item list into the arguments, and once the activity exists the list view is wired to
 * them. Pulling to refresh requests the day in tom and replaces the items, while loading more
 * requests the day in yes and appends them. Each successful reply updates yes from its date block,
 * refreshes the adapter and passes every item title to one static callback shared by all
 * instances. Tapping an item opens a web screen or a detail screen, depending on its news type.
 */
package cn.quanoren.entrancefor4g.ui;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.quanoren.entrancefor4g.R;
import cn.quanoren.entrancefor4g.adapter.Xwh_Adapter;
import cn.quanoren.entrancefor4g.bean.XinwenHuiBean;
import cn.quanoren.entrancefor4g.common.NewsApi;
import cn.quanoren.entrancefor4g.utils.ListItemClickHelp;
import cn.quanoren.entrancefor4g.utils.Logger.Logger;
import cn.quanoren.entrancefor4g.utils.Net.JsonUtils;
import cn.quanoren.entrancefor4g.utils.Net.OkHttpClientManager;
import cn.quanoren.entrancefor4g.utils.NetUtile;
import cn.quanoren.entrancefor4g.view.xlist.XListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.Request;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link XwhNewsFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class    XwhNewsFragment extends Fragment  {
    private FragmentManager fragmentManager;
    private  String today;
    /**
     * tom is read from the arguments in onCreateView and drives refreshes. yes starts null and is
     * replaced by each reply's Yestday value. cate names both the category that is requested and
     * the JSON array that is read from the reply.
     */
    private   String yes,tom,cate;
    /**
     * The adapter shares this list, and getData changes it in place, so the adapter must be
     * notified after each change.
     */
    private List<XinwenHuiBean> list;
    private Xwh_Adapter  adapter;
    /**
     * Either XListView callback sets this, so that a later reply or error stops the refresh and
     * load-more indicators.
     */
    private boolean isXlist;
    private boolean isFirst=true;
    /**
     * True for a refresh and false for load more; when it is true, a reply clears the list before
     * adding the new items.
     */
    private boolean isPull;
    /**
     * Sent as the Type extra to the detail screen.
     */
    private final String Type="NewsList";
    /**
     * Titles of every item in list, rebuilt after each successful reply and passed to the static
     * callback.
     */
    private List<String> speechTextList;
    @Bind(R.id.my_listView)     XListView myListView;
    @Bind(R.id.loading_img)
    ImageView loadingImg;
    private AnimationDrawable mAnimation;


    /**
     * Because this field is static, the last callback registered through setDateBackResult
     * receives titles from every instance. A reply calls it without checking for null, so it must
     * be set before any data arrives.
     */
    private static DateBack back;
    public interface DateBack{
        public void setDate(List<String> speechTextList);
    }

    public static void setDateBackResult(DateBack back) {
        XwhNewsFragment.back=back;
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment XwhNewsFragment.
     */
    public static XwhNewsFragment newInstance(String tom,String yes,String cate,List<XinwenHuiBean> list) {
        XwhNewsFragment fragment = new XwhNewsFragment();
        Bundle mBundler = new Bundle();
        mBundler.putString("tom",tom);
        mBundler.putString("yes",yes);
        mBundler.putString("Cate",cate);
        mBundler.putSerializable("list", (Serializable) list);
        fragment.setArguments(mBundler);
        return fragment;
    }

    public XwhNewsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_xwh_list_, container, false);
        // Binding fills myListView and loadingImg, and onDestroyView unbinds them again, which is
        // why the network callbacks check myListView for null.
        ButterKnife.bind(this,view);
        fragmentManager = getChildFragmentManager();
        tom=getArguments().getString("tom");
        NetUtile.isWifiConnected(getActivity());
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();

    }

    /**
     * Runs from onActivityCreated, after the views are bound and tom has been read. With a
     * non-empty argument list the adapter is created at once; otherwise the first reply that
     * yields items creates it.
     */
    private void initView() {
        cate=getArguments().getString("Cate");
        list= (List<XinwenHuiBean>) getArguments().getSerializable("list");
        // Uses the yes argument until a reply has replaced the field.
        myListView.setDate(tom,yes==null?getArguments().getString("yes"):yes);
        if (list!=null&&list.size()>0){
            adapter=new Xwh_Adapter(getActivity(), list, new ListItemClickHelp() {
                @Override
                public void onListIemClick(View item, View widget, int position, int which) {

                }
            });
            myListView.setAdapter(adapter);
        }
        myListView.setPullLoadEnable(true);
        myListView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // A refresh asks for tom's day and replaces the current items.
                isPull = true;
                isXlist=true;
                getData(tom);
            }
            @Override
            public void onLoadMore() {
                // Load more requests the Yestday value from the latest reply, or the yes argument
                // before any reply arrives, and the results are appended.
                isPull = false;
                isXlist=true;
                getData(yes==null?getArguments().getString("yes"):yes);
            }

        });
        // Positions in the list view run one ahead of the data list, so a tap at position 3 reads
        // list index 2.
        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();

                Logger.e(list.get(position-1).toString());
                intent.putExtra("ID",list.get(position-1).getID());
                // News type "1" opens the web screen with the item's link, category, title and
                // image. Any other type opens the detail screen with its U value, the Type tag and
                // the data index.
                if (list.get(position-1).getNewsType().equals("1")){
                    intent.setClass(getActivity(), XinwenHuiWebTextActivity.class);
                    intent.putExtra("url",list.get(position-1).getLinkUrl());
                    intent.putExtra("Category", list.get(position-1).getCategory());
                    intent.putExtra("Title",list.get(position-1).getTitle());
                    intent.putExtra("Img",list.get(position-1).getImg());
                }else{
                    intent.setClass(getActivity(), XinwenHuiDetailsActivity.class);
                    intent.putExtra("U",list.get(position-1).getU());
                    intent.putExtra("Type",Type);
                    intent.putExtra("pos",position-1);
                }
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);

            }
        });
    }
    /**
     * Adds one to item pos's U value, which is kept as a numeric string, so "7" becomes "8". A
     * non-numeric U throws NumberFormatException, and the adapter must already exist.
     */
    public  void update(int pos){
        list.get(pos).setU(""+(Integer.parseInt(list.get(pos).getU())+1));
        adapter.notifyDataSetChanged();
    }


    private void updateProgressPartly(int position) {
        int firstVisiblePosition = myListView.getFirstVisiblePosition();
        int lastVisiblePosition = myListView.getLastVisiblePosition();
        if (position >= firstVisiblePosition && position <= lastVisiblePosition) {
            View view= myListView.getChildAt(position - firstVisiblePosition);
            if (view.getTag() instanceof Xwh_Adapter.ViewHolder) {
                Xwh_Adapter.ViewHolder vh = (Xwh_Adapter.ViewHolder) view.getTag();
                vh.tvZanNum.setText(""+(Integer.parseInt(list.get(position).getU())+1));
                Logger.e(""+(Integer.parseInt(list.get(position).getU())+1));

                vh.tvZanNum.setText("ddd");
            }
        }
    }

    /**
     * Posts the Class, Day and Category as JSON to NewsApi.URL and handles the answer on
     * OkHttpClientManager's callback. The day passed in is tom for a refresh or yes for load more.
     */
    private void getData(String _date) {
        if (speechTextList == null)
            speechTextList = new ArrayList<>();
        JSONObject jo = new JSONObject();
        JsonUtils.AddJson(jo, "Class", "NewsList2");
        JsonUtils.AddJson(jo, "Day", _date);
        JsonUtils.AddJson(jo, "Category", cate);
        Logger.e(jo.toString());
        OkHttpClientManager.postAsyn(NewsApi.URL, jo.toString(), new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // A failed request still ends the refresh and load-more indicators when a gesture
                // started it. The null check covers a view that was unbound in the meantime.
                if (isXlist && myListView != null) {
                    myListView.stopLoadMore();
                    myListView.stopRefresh();
                }
            }

            @Override
            public void onResponse(String response) {
                Logger.e(response);
                // A reply that arrives after onDestroyView finds the list view unbound and null,
                // and is dropped.
                if (myListView == null) {
                    return;
                }
                try {
                    // The reply holds a Date object, whose Yestday value becomes the next
                    // load-more day, and a List object keyed by category name, whose array Gson
                    // turns into beans. A missing key throws JSONException, which is printed and
                    // skips the remaining steps.
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject dateJSON = jsonObject.getJSONObject("Date");
                    yes = dateJSON.getString("Yestday");
                    dateJSON.getString("Tomrrow");
                    today = dateJSON.getString("Today");
                    JSONObject jsonObject1 = jsonObject.getJSONObject("List");
                    JSONArray ja = jsonObject1.getJSONArray(cate);
                    Gson gson = new Gson();
                    Type lt = new TypeToken<List<XinwenHuiBean>>() {
                    }.getType();
                    List<XinwenHuiBean> shizhen_list2 = gson.fromJson(ja.toString(), lt);
                    // On refresh the old items are removed before the new ones are added, so
                    // pulling replaces the feed; load more keeps the old items and appends.
                    if (isPull) {
                        speechTextList.clear();
                        list.clear();
                    }
                    myListView.setDate(tom, yes);
                    if (shizhen_list2 !=null&&shizhen_list2.size()>0) {
                        list.addAll(shizhen_list2);
                    }
                    // An adapter is created here only when initView had no items to start with;
                    // later replies just notify it.
                    if (list.size() >0) {
                        if (adapter!=null)
                        adapter.notifyDataSetChanged();
                        else{
                            adapter=new Xwh_Adapter(getActivity(), list, new ListItemClickHelp() {
                                @Override
                                public void onListIemClick(View item, View widget, int position, int which) {

                                }
                            });
                            myListView.setAdapter(adapter);
                        }
                    }
                    if (isXlist) {
                        myListView.stopLoadMore();
                        myListView.stopRefresh();
                    }
                    // Titles are rebuilt from the whole list rather than just the new page, so
                    // each successful reply passes every title in list to the callback, in order.
                    speechTextList.clear();
                    for (int i=0;i<list.size();i++){
                        speechTextList.add(list.get(i).getTitle());
                    }
                    back.setDate(speechTextList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger.d(cate+"--------------onStart------------");
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.d(cate+"-------------onResume---------------");
    }

    @Override
    public void onPause() {
        super.onPause();
        isFirst=false;
        Logger.d(cate+"-------------onPause---------------");
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.d(cate+"-------------onStop---------------");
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
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views, so pending network replies then see myListView as null.
        ButterKnife.unbind(this);
    }




}
