/*
 * Shows a day's news in a pull-to-refresh list and pages backwards one day at a time. getData
 * posts a request for a day and, on response, rebuilds listNewHuiBean in this order: the carousel
 * image bean, then the top beans, then the list beans. getDataTT appends only list beans for an
 * earlier day. Each response stores the server's Yesterday value in yes, so every load-more asks
 * for the day before the last one loaded. Titles from each response go to the static DateBack, and
 * clicks map list positions back into listNewHuiBean to open a web or detail activity.
 */
package cn.quanoren.entrancefor4g.ui;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.quanoren.entrancefor4g.R;
import cn.quanoren.entrancefor4g.adapter.Xwh_HomeNews_Adapter;
import cn.quanoren.entrancefor4g.adapter.Xwh_TopNews_Adapter;
import cn.quanoren.entrancefor4g.adapter.Xwh_Total_Adapter;
import cn.quanoren.entrancefor4g.adapter.Xwh_Total_Two_Adapter;
import cn.quanoren.entrancefor4g.bean.NewsHomeImgBean;
import cn.quanoren.entrancefor4g.bean.NewsHomeTopBean;
import cn.quanoren.entrancefor4g.bean.XinwenHuiBean;
import cn.quanoren.entrancefor4g.common.NewsApi;
import cn.quanoren.entrancefor4g.utils.ListItemClickHelp;
import cn.quanoren.entrancefor4g.utils.Logger.Logger;
import cn.quanoren.entrancefor4g.utils.Net.JsonUtils;
import cn.quanoren.entrancefor4g.utils.Net.OkHttpClientManager;
import cn.quanoren.entrancefor4g.view.xlist.XListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.Request;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class XwhHomeNewsFragment extends Fragment implements ListItemClickHelp {
    /**
     * Value sent as the "Type" extra to the details activity; the update callback only acts on
     * updates carrying this same value.
     */
    private final String Type = "NewsHome";
    /**
     * Static, so one receiver is shared by every instance; both response handlers call it without
     * a null check, so setDateBackResult must run before any load completes.
     */
    private static DateBack back;
    /**
     * Backing list for the adapter, holding three bean types in display order; click handling
     * relies on its index being the list position minus one.
     */
    private List<Object> listNewHuiBean;
    private List<NewsHomeTopBean> topBeanList;
    private List<XinwenHuiBean> list;
    /**
     * Carousel entry from the latest response; getData puts it at index 0 of listNewHuiBean.
     */
    NewsHomeImgBean imgBean;
    private View view;
    @Bind(R.id.listView_xinwen)
    XListView listViewXinwen;
    private Xwh_HomeNews_Adapter adapter;
    /**
     * Set true by pull-to-refresh and false by load-more; getData's response clears the lists a
     * second time only when it is true.
     */
    private boolean isPull;
    private boolean isXlist;
    private Xwh_TopNews_Adapter topNews_adapter;

    private AnimationDrawable mAnimation;
    private Xwh_Total_Adapter xwh_total_adapter;
    private Xwh_Total_Two_Adapter xwh_total_adapter2;
    /**
     * Day key for the first page, taken from the arguments and used for every refresh.
     */
    private String tom;
    /**
     * Day key for the next load-more; first read from the arguments, then replaced by the
     * Yesterday value of each response.
     */
    private String yes;
    /**
     * Titles of the top and list news from the most recent response, handed to back after each
     * load.
     */
    private List<String> speechTextList;

    /**
     * Replaces the receiver for all instances at once, since back is static.
     */
    public static void setDateBackResult(DateBack back) {
        XwhHomeNewsFragment.back = back;
    }

    /**
     * Stores both day keys in the arguments so onCreate can read them back, including after the
     * fragment is recreated.
     */
    public static XwhHomeNewsFragment newInstance(String tom, String yes){
        XwhHomeNewsFragment fragment = new XwhHomeNewsFragment();
        Bundle mBundler = new Bundle();
        mBundler.putString("tom",tom);
        mBundler.putString("yes",yes);
        fragment.setArguments(mBundler);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is inflated and bound here rather than in onCreateView, so the same view and
        // its loaded rows are kept when the fragment's view is destroyed and created again.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.activity_xwh_home_list2, null);
        ButterKnife.bind(this, view);
        if(speechTextList!=null && speechTextList.size()>0){
            back.setDate(speechTextList);
        }

        // getData calls equals on its day argument, so tom must be set here; newInstance supplies
        // it.
        if(getArguments()!=null){
            tom = getArguments().getString("tom");
            yes = getArguments().getString("yes");
        }

        // Must follow the argument read because initView immediately loads the tom day.
        initView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // ButterKnife.unbind in onDestroyView nulls the field, so a returning fragment binds the
        // kept view again before handing it back.
        if(listViewXinwen == null){
            ButterKnife.bind(this, view);
        }
        return view;
    }

    private void initView() {

        // Starts the first load before the listeners are attached; the response is handled
        // asynchronously.
        getData(tom);

        listViewXinwen.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // Positions run one ahead of the data list, so position 1 maps to index 0, which
                // after a getData load is the carousel image bean.
                Object object = listNewHuiBean.get(position - 1);


                // The carousel entry opens the web text page with its url, whatever its other
                // fields.
                if(object instanceof NewsHomeImgBean){
                    intent.putExtra("ID", ((NewsHomeImgBean) object).getID());
                    intent.setClass(getActivity(), XinwenHuiWebTextActivity.class);
                    intent.putExtra("url", ((NewsHomeImgBean) object).getUrl());
                    intent.putExtra("Category",((NewsHomeImgBean) object).getCategory());
                    intent.putExtra("Title",((NewsHomeImgBean) object).getTitle());
                    intent.putExtra("Img",((NewsHomeImgBean) object).getImg());
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
                }

                if (object instanceof NewsHomeTopBean){
                    getActivity().overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
                    intent.putExtra("ID", ((NewsHomeTopBean) object).getID());
                    // NewsType "1" opens the linked page in the web text activity; any other value
                    // opens the details activity with the U value, this fragment's Type and the
                    // raw list position.
                    if (((NewsHomeTopBean) object).getNewsType().equals("1")) {
                        intent.setClass(getActivity(), XinwenHuiWebTextActivity.class);
                        intent.putExtra("url", ((NewsHomeTopBean) object).getLinkUrl());
                        intent.putExtra("Category",((NewsHomeTopBean) object).getCategory());
                        intent.putExtra("Title",((NewsHomeTopBean) object).getTitle());
                        intent.putExtra("Img",((NewsHomeTopBean) object).getImg());
                    }else{
                        intent.setClass(getActivity(), XinwenHuiDetailsActivity.class);
                        intent.putExtra("U", ((NewsHomeTopBean) object).getU());
                        intent.putExtra("Type", Type);
                        intent.putExtra("pos", position);
                    }
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
                }

                // List news follows the same NewsType rule as the top news.
                if(object instanceof XinwenHuiBean) {


                    intent.putExtra("ID", ((XinwenHuiBean) object).getID());
                    if (((XinwenHuiBean) object).getNewsType().equals("1")) {
                        intent.setClass(getActivity(), XinwenHuiWebTextActivity.class);
                        intent.putExtra("url", ((XinwenHuiBean) object).getLinkUrl());
                        intent.putExtra("Category",((XinwenHuiBean) object).getCategory());
                        intent.putExtra("Title",((XinwenHuiBean) object).getTitle());
                        intent.putExtra("Img",((XinwenHuiBean) object).getImg());
                    }else{
                        intent.setClass(getActivity(), XinwenHuiDetailsActivity.class);
                        intent.putExtra("U", ((XinwenHuiBean) object).getU());
                        intent.putExtra("Type", Type);
                        intent.putExtra("pos", position);
                    }
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
                }

            }
        });

        // Registered statically on the details activity; updates whose type differs from this
        // fragment's Type are ignored.
        XinwenHuiDetailsActivity.setUpdateCallback(new XinwenHuiDetailsActivity.UpdateCallback() {
            @Override
            public void update(String type, int allText) {
                if(type.equals(Type)){
                    updateProgressPartly(allText);
                }
            }
        });
        // Enables the footer that triggers onLoadMore.
        listViewXinwen.setPullLoadEnable(true);
        listViewXinwen.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                Logger.e("加载-----------");
                if (listViewXinwen != null) {
                    // Both indicators are stopped after two seconds whatever the state of the
                    // request, which is not awaited here.
                    listViewXinwen.postDelayed(new Runnable() {
                        public void run() {
                            listViewXinwen.stopLoadMore();
                            listViewXinwen.stopRefresh();
                        }
                    }, 2000);
                    //下拉刷新
                    isPull = true;
                    isXlist = true;

                    // Refreshing always reloads the tom day, and getData empties listNewHuiBean
                    // for that day before the request is sent.
                    getData(tom);

                } else {

                    // Recovers the list from the kept view and gives it a new adapter over the
                    // same data list before reloading.
                    listViewXinwen = (XListView) view.findViewById(R.id.listView_xinwen);

                    xwh_total_adapter = new Xwh_Total_Adapter(getActivity(), listNewHuiBean, new ListItemClickHelp() {
                        @Override
                        public void onListIemClick(View item, View widget, int position, int which) {

                        }
                    });
                    listViewXinwen.setAdapter(xwh_total_adapter);
                    listViewXinwen.stopRefresh();
                    getData(tom);
                }
            }

            @Override
            public void onLoadMore() {
                //上拉加载
                isPull = false;
                isXlist = true;
                // Loads the day stored in yes; its response moves yes one day further back.
                getDataTT(yes);
            }
        });
    }



    /**
     * Finds the row view for list position allText, but only when that row is currently on screen.
     */
    private void updateProgressPartly(int allText) {
        int firstVisPos = listViewXinwen.getFirstVisiblePosition();
        int lastVisPos = listViewXinwen.getLastVisiblePosition();

        if(allText>=firstVisPos && allText<=lastVisPos){
            // getChildAt indexes only attached children, so the position is offset by the first
            // visible one: with positions 4 to 9 visible, allText 6 gives child 2.
            View view = listViewXinwen.getChildAt(allText - firstVisPos);
            if(view.getTag() instanceof Xwh_HomeNews_Adapter.ViewHolder){
                Xwh_HomeNews_Adapter.ViewHolder vh = (Xwh_HomeNews_Adapter.ViewHolder) view.getTag();
            }
        }
    }




    /**
     * Reloads from the given day. When day equals tom, the data list is emptied and the adapter
     * notified at once, so old rows vanish before the response arrives. The day value must not be
     * null.
     */
    private void getData(String day) {
        if(speechTextList==null){
            speechTextList = new ArrayList<>();
        }
        if(listNewHuiBean==null){
            listNewHuiBean = new ArrayList<>();
        }
        if(day.equals(tom)){
            listNewHuiBean.clear();
            if(xwh_total_adapter != null){
                xwh_total_adapter.notifyDataSetChanged();
            }
        }
        // Titles are rebuilt from scratch for every response.
        speechTextList.clear();
        // The request body is a JSON object with Class and Day fields, posted to NewsApi.URL.
        JSONObject jo = new JSONObject();
        JsonUtils.AddJson(jo, "Class", "NewsIndex2");
        JsonUtils.AddJson(jo, "Day", day);



        OkHttpClientManager.postAsyn(NewsApi.URL, jo.toString(), new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                Logger.e(response);
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    JSONObject dateJSON = jsonObject.getJSONObject("Date");
                    // Saved for the next load-more, so paging walks back from this response's day.
                    yes = dateJSON.getString("Yesterday");

                    Gson gson = new Gson();

                    //轮播图
                    Type img_lt = new TypeToken<NewsHomeImgBean>() {}.getType();
                    JSONObject imgJSON = jsonObject.getJSONObject("Img");
                    imgBean = gson.fromJson(imgJSON.toString(), img_lt);

                    JSONArray today = dateJSON.getJSONArray("Today");
                    // The first element of Date.Today becomes the date stamped on every bean from
                    // this response.
                    String dd = today.get(0).toString();

                    imgBean.setDate(dd);
                    //置顶新闻
                    Type top_lt = new TypeToken<List<NewsHomeTopBean>>() {}.getType();
                    JSONArray top_JsonArray = jsonObject.getJSONArray("Top");
                    topBeanList = gson.fromJson(top_JsonArray.toString(), top_lt);


                    //列表新闻
                    Type list_lt = new TypeToken<List<XinwenHuiBean>>() {}.getType();

                    JSONArray jsonArray = jsonObject.getJSONArray("List");
                    list = new ArrayList<XinwenHuiBean>();

                    // A refresh clears again here, dropping anything a load-more appended between
                    // the request and this response.
                    if (isPull) {
                        speechTextList.clear();
                        listNewHuiBean.clear();
                    }
                    // List is an array of arrays; the inner arrays are flattened into one list in
                    // order.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        List<XinwenHuiBean> listnew = gson.fromJson(jsonArray.getJSONArray(i).toString(), list_lt);
                        list.addAll(listnew);
                    }

                    // For example, 1 image, 2 top and 3 list beans land at indices 0, 1 to 2 and 3
                    // to 5, the order the click handler relies on.
                    listNewHuiBean.add(imgBean);
                    for(NewsHomeTopBean bean : topBeanList){
                        bean.setDate(dd);
                        listNewHuiBean.add(bean);
                    }

                    for(XinwenHuiBean bean : list){
                        bean.setDate(dd);
                        listNewHuiBean.add(bean);
                    }


                    // The adapter is created once, on the first successful response; later
                    // responses only notify it of changes to the shared list.
                    if (xwh_total_adapter == null) {
                        xwh_total_adapter = new Xwh_Total_Adapter(getActivity(),listNewHuiBean,new ListItemClickHelp(){
                            @Override
                            public void onListIemClick(View item, View widget, int position, int which) {

                            }
                        });

                        listViewXinwen.setAdapter(xwh_total_adapter);
                    }
                    xwh_total_adapter.notifyDataSetChanged();

                    // Only top and list titles are collected; the carousel bean contributes none.
                    for(int i=0;i<topBeanList.size();i++){
                        speechTextList.add(topBeanList.get(i).getTitle());
                    }

                    for(int i=0;i<list.size();i++){
                        speechTextList.add(list.get(i).getTitle());
                    }

                    back.setDate(speechTextList);


                } catch (JSONException e) {
                    // On a parse error back is not called for this response.
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Load-more counterpart of getData: it appends only the day's list beans to the end of
     * listNewHuiBean, leaving the image and top beans already shown in place. The list is cleared
     * only if day equals tom.
     */
    private void getDataTT(String day) {
        if(speechTextList==null){
            speechTextList = new ArrayList<>();
        }
        if(listNewHuiBean==null){
            listNewHuiBean = new ArrayList<>();
        }
        if(day.equals(tom)){
            listNewHuiBean.clear();
        }
        speechTextList.clear();
        JSONObject jo = new JSONObject();
        JsonUtils.AddJson(jo, "Class", "NewsIndex2");
        JsonUtils.AddJson(jo, "Day", day);



        OkHttpClientManager.postAsyn(NewsApi.URL, jo.toString(), new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                Logger.e(response);
                // Called before parsing so the footer stops even when the response fails to parse.
                listViewXinwen.stopLoadMore();
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    JSONObject dateJSON = jsonObject.getJSONObject("Date");
                    yes = dateJSON.getString("Yesterday");

                    Gson gson = new Gson();

                    //轮播图
                    Type img_lt = new TypeToken<NewsHomeImgBean>() {}.getType();
                    JSONObject imgJSON = jsonObject.getJSONObject("Img");
                    imgBean = gson.fromJson(imgJSON.toString(), img_lt);

                    imgBean = gson.fromJson(imgJSON.toString(), img_lt);

                    JSONArray today = dateJSON.getJSONArray("Today");
                    String dd = today.get(0).toString();

                    imgBean.setDate(dd);
                    //置顶新闻
                    Type top_lt = new TypeToken<List<NewsHomeTopBean>>() {}.getType();
                    JSONArray top_JsonArray = jsonObject.getJSONArray("Top");

                    topBeanList = gson.fromJson(top_JsonArray.toString(), top_lt);

                    //列表新闻
                    Type list_lt = new TypeToken<List<XinwenHuiBean>>() {}.getType();

                    JSONArray jsonArray = jsonObject.getJSONArray("List");
                    list = new ArrayList<XinwenHuiBean>();

                    for (int i = 0; i < jsonArray.length(); i++) {
                        List<XinwenHuiBean> listnew = gson.fromJson(jsonArray.getJSONArray(i).toString(), list_lt);
                        list.addAll(listnew);
                    }


                    // Each page's beans are stamped with that response's own Today date.
                    for(XinwenHuiBean bean:list){
                        bean.setDate(dd);
                        listNewHuiBean.add(bean);
                    }

                    if(xwh_total_adapter == null){

                        xwh_total_adapter = new Xwh_Total_Adapter(getActivity(),listNewHuiBean,new ListItemClickHelp(){

                            @Override
                            public void onListIemClick(View item, View widget, int position, int which) {

                            }
                        });
                        listViewXinwen.setAdapter(xwh_total_adapter);


                    }
                    xwh_total_adapter.notifyDataSetChanged();

                    // speechTextList here carries this response's top titles plus only the newly
                    // appended list titles, not the whole list.
                    for(int i=0;i<topBeanList.size();i++){
                        speechTextList.add(topBeanList.get(i).getTitle());
                    }

                    for(int i=0;i<list.size();i++){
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
    }

    @Override
    public void onResume() {
        super.onResume();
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
    public void onDestroyView() {
        super.onDestroyView();
        // Sets listViewXinwen to null, which onCreateView checks to rebind the kept view.
        ButterKnife.unbind(this);
    }

    /**
     * Required by ListItemClickHelp; does nothing here.
     */
    @Override
    public void onListIemClick(View item, View widget, int position, int which) {

    }

    /**
     * Receives the titles collected from each successful response.
     */
    public interface DateBack{
        void setDate(List<String> texts);
    }
}
