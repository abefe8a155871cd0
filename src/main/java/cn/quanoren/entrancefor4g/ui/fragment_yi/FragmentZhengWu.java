/*
 * Shows a pull-to-refresh, load-more list of SubscriBean results for one keyword, which is handed
 * in through the fragment arguments. onCreateView reads the keyword and calls inti to wire up the
 * refresh header, the load-more footer and item clicks, then calls getData. getData fetches page 1
 * and replaces both the list and its adapter. getMoreDate fetches the page held in `page` and
 * appends it to the same list. Both POST requests carry a Secret from getMd5, and all three
 * methods share list_media, mediaPeopleAdapter and page.
 */
package cn.quanoren.entrancefor4g.ui.fragment_yi;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.quanoren.entrancefor4g.R;
import cn.quanoren.entrancefor4g.adapter.SubscribeZhengAdapter;
import cn.quanoren.entrancefor4g.bean.SubscriBean;
import cn.quanoren.entrancefor4g.bean.UserBeanWhat;
import cn.quanoren.entrancefor4g.ui.activity_yi.ZhengWuCenterActivity;
import cn.quanoren.entrancefor4g.utils.Cache.ACache;
import cn.quanoren.entrancefor4g.utils.ListItemClickHelp;
import cn.quanoren.entrancefor4g.utils.Logger.Logger;
import cn.quanoren.entrancefor4g.utils.Net.JsonUtils;
import cn.quanoren.entrancefor4g.utils.SPUtils;
import cn.quanoren.entrancefor4g.view.loadingdrawable.LoadingDrawable;
import cn.quanoren.entrancefor4g.view.loadingdrawable.render.circle.rotate.MaterialLoadingRenderer;
import cn.quanoren.entrancefor4g.view.loadmore.LoadMoreContainer;
import cn.quanoren.entrancefor4g.view.loadmore.LoadMoreHandler;
import cn.quanoren.entrancefor4g.view.loadmore.LoadMoreListViewContainer;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.utils.MD5;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentZhengWu extends Fragment implements ListItemClickHelp{
    /**
     * Bundle key under which newsInstance stores the keyword and onCreateView reads it back.
     */
    private static final String KEY = "keyword";
    /**
     * Current results: replaced on each first-page response, appended to by getMoreDate, and
     * indexed by the item click handler to find the tapped row.
     */
    private List<SubscriBean> list_media;
    private SubscribeZhengAdapter mediaPeopleAdapter;
    private List<SubscriBean> mediaPeopleBeanList;
    private String mediaNum;
    /**
     * Next page number for load-more. getData sets it to 2 because it has just asked for page 1,
     * and each parsed load-more response adds one, so the requests ask for page 2, then 3, and so
     * on.
     */
    private int page;
    PtrClassicFrameLayout mPtrFrameLayout;
    LoadMoreListViewContainer loadMoreListViewContainer;
    ListView loadMoreSmallImageListView;
    View view;
    private String keywords;
    private boolean hasHeaderView;
    private String keyword;
    RelativeLayout load_layout;
    ImageView loadingImg;
    LinearLayout mainContent;
    private LoadingDrawable mMaterialDrawable;
    private UserBeanWhat userBean;
    private FragmentZhengWu  fragment;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.view_fragment_show, null);
        loadingImg = (ImageView) view.findViewById(R.id.loading_img);
        load_layout = (RelativeLayout) view.findViewById(R.id.loading_layout);
        mPtrFrameLayout = (PtrClassicFrameLayout) view.findViewById(R.id.load_more_list_view_ptr_frame);
        mainContent = (LinearLayout) view.findViewById(R.id.main_content);
        loadMoreListViewContainer = (LoadMoreListViewContainer) view.findViewById(R.id.load_more_list_view_container);
        loadMoreSmallImageListView = (ListView) view.findViewById(R.id.load_more_small_image_list_view);
        userBean = (UserBeanWhat) ACache.get(getActivity()).getAsObject("User");
        // getArguments is only filled when the fragment is built through newsInstance; the keyword
        // read below depends on it.
        Bundle mBundle = getArguments();
        ButterKnife.bind(view);
        //        用Bundle携带数据
        keyword = mBundle.getString(KEY);
        // inti must run before getData, because getData uses the load-more container and its
        // callbacks stop mMaterialDrawable, both of which inti sets up.
        inti();
        // 加载首页数据
        getData(keyword);
        Logger.e(keyword+"------------!");
        return view;
    }

    //列表的初始化
    public void inti() {
         mMaterialDrawable = new LoadingDrawable(new MaterialLoadingRenderer(getActivity()));
        // Keeps the refresh header visible for at least 500 ms, even when the response returns
        // faster.
        mPtrFrameLayout.setLoadingMinTime(500);

        mPtrFrameLayout.setLastUpdateTimeRelateObject(this);
        mPtrFrameLayout.setResistance(1.7f);
        mPtrFrameLayout.setRatioOfHeaderHeightToRefresh(1.2f);
        mPtrFrameLayout.setDurationToClose(200);
        mPtrFrameLayout.setDurationToCloseHeader(1000);
        // With false, the refresh starts when the finger is released, not as soon as the pull
        // passes the threshold.
        mPtrFrameLayout.setPullToRefresh(false);
        mPtrFrameLayout.setKeepHeaderWhenRefresh(true);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh is allowed only when the list itself is scrolled to its top, so pulling
                // down mid-list scrolls instead of refreshing.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, loadMoreSmallImageListView, header);
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // A pull refresh always starts again from page 1 with the same keyword.
                getData(keyword);
            }
        });

//         just use the default header
        loadMoreListViewContainer.useDefaultHeader();

        mPtrFrameLayout.disableWhenHorizontalMove(false);

        loadMoreListViewContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // Reaching the end of the list requests the next page for the same keyword.
                getMoreDate(keyword);
            }
        });

        loadMoreSmallImageListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        // A ListView holds a single item click listener, so this one replaces the listener set
        // just above.
        loadMoreSmallImageListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), ZhengWuCenterActivity.class);
                    // position is used directly as an index into list_media, the list the adapter
                    // was built from.
                    intent.putExtra("MediaName", list_media.get(position).getMediaName());
                    intent.putExtra("UserId",list_media.get(position).getUserId());
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            }
        });
        // The spinner runs until the first-page request either answers or fails.
        loadingImg.setImageDrawable(mMaterialDrawable);
        mMaterialDrawable.start();
    }
   // 用newsInstance方法，传递数据信息
    public static FragmentZhengWu newsInstance(String keyWord){
        FragmentZhengWu fragmentZhengWu = new FragmentZhengWu();

        //    添加数据信息
        Bundle bundle=new Bundle();
        bundle.putString(KEY, keyWord);
        fragmentZhengWu.setArguments(bundle);
        return fragmentZhengWu;
    }

    //加载数据
    public void getData(String keywords) {
        // Old results are cleared before the new first-page request is sent.
        if (list_media != null) {
            list_media.clear();
        }
        //重置获得更多数据标志
        loadMoreListViewContainer.loadMoreFinish(false, true);
        page = 2;
        final JSONObject jsonObject = new JSONObject();
        JsonUtils.AddJson(jsonObject, "Class", "ZwhSearch");
        JsonUtils.AddJson(jsonObject, "Keywords", keywords);
        // The first page is always requested as page 1 with 20 items; later pages come from
        // getMoreDate.
        JsonUtils.AddJson(jsonObject, "Page", "1");
        JsonUtils.AddJson(jsonObject, "Size", "20");
        JsonUtils.AddJson(jsonObject, "Secret", getMd5("ZwhSearch"));
        OkHttpUtils.postString().url("http://api.example").content(jsonObject.toString()).build().execute(new StringCallback() {
            @Override
            public void onError(okhttp3.Call call, Exception e) {
                // On failure the spinner is stopped and the list is shown, so the user is never
                // left on the loading screen.
                Logger.e(String.valueOf(jsonObject) + "====jsonObject====");
                mMaterialDrawable.stop();
                load_layout.setVisibility(View.GONE);
                mPtrFrameLayout.setVisibility(View.VISIBLE);
                mPtrFrameLayout.refreshComplete();
            }

            @Override
            public void onResponse(String response) {
                Logger.e(response+"---++response");
                // If the fragment is no longer attached, getContext is null, so the response is
                // dropped before any view or Toast is touched.
                if (getContext() == null) {
                    return;
                }
                mMaterialDrawable.stop();
                load_layout.setVisibility(View.GONE);
                mPtrFrameLayout.setVisibility(View.VISIBLE);
                mPtrFrameLayout.refreshComplete();
                Gson gson = new Gson();
                try {
                    JSONObject temp = new JSONObject(response);
                    JSONArray mediaJson = temp.getJSONArray("Media");
                    Type type_media = new TypeToken<List<SubscriBean>>() {
                    }.getType();
                    // Parsed results replace list_media, and a new adapter is built around them
                    // instead of updating the old one.
                    list_media = gson.fromJson(mediaJson.toString(), type_media);
                    mediaPeopleAdapter = new SubscribeZhengAdapter(getContext(), list_media, FragmentZhengWu.this, keyword);
                    loadMoreSmallImageListView.setAdapter(mediaPeopleAdapter);
                    // A null parse result and an empty array show different messages.
                    if (list_media==null){
                        Toast.makeText(getContext(),"搜索的内容不存在",Toast.LENGTH_SHORT).show();
                    }else if(list_media.size()==0){
                        Toast.makeText(getContext(), "您搜索媒体人内容不存在", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    public void getMoreDate(String keywords) {
        final JSONObject jsonObject = new JSONObject();
        JsonUtils.AddJson(jsonObject, "Class", "ZwhSearch");
        JsonUtils.AddJson(jsonObject, "Keywords", keywords);
        // Uses the shared page counter, so the request asks for whatever page the last successful
        // call left there.
        JsonUtils.AddJson(jsonObject, "Page", page + "");
        JsonUtils.AddJson(jsonObject, "Size", "20");
        JsonUtils.AddJson(jsonObject, "Secret", getMd5("ZwhSearch"));
        OkHttpUtils.postString().url("http://api.example").content(jsonObject.toString()).build().execute(new StringCallback() {
            @Override
            public void onError(okhttp3.Call call, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                // Finishes the load at once with "more available" still set, so no end-of-data
                // state is ever recorded and every scroll to the bottom asks again.
                loadMoreListViewContainer.loadMoreFinish(false, true);
                Logger.e(response);
                Gson gson = new Gson();
                try {
                    JSONObject temp = new JSONObject(response);
                    JSONArray mediaJson = temp.getJSONArray("Media");
                    Type type_media = new TypeToken<List<SubscriBean>>() {
                    }.getType();
                    List<SubscriBean> list_mediaNew = gson.fromJson(mediaJson.toString(), type_media);
                    // Only a non-empty page is appended, so an empty page leaves the list
                    // unchanged.
                    if (list_mediaNew != null & list_mediaNew.size() > 0) {
                        list_media.addAll(list_mediaNew);
                    }
                    //添加完数据后通知适配器更新
                    if (mediaPeopleAdapter != null) {
                        mediaPeopleAdapter.notifyDataSetChanged();
                    } else {
                        mediaPeopleAdapter = new SubscribeZhengAdapter(getContext(), list_media, FragmentZhengWu.this, keyword);
                        loadMoreSmallImageListView.setAdapter(mediaPeopleAdapter);
                    }
                    hasHeaderView = true;
                    // page advances only after a parsed response; after a network or JSON error it
                    // stays the same, so the next load-more asks for the same page again.
                    page++;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onListIemClick(View item, View widget, int position, int which) {

    }

    //    获取MD5
    protected String getMd5(String className) {
        Date currentTime = new Date();
        // Current time in whole seconds.
        long lsl = currentTime.getTime() / 1000;
        // Stored offset under "Timer", defaulting to 0 when none has been saved.
        long timer = (long) SPUtils.get(getActivity(), "Timer", 0L);
        long params = lsl + timer;             //本地时间戳加上保存的时间差
        // Secret is MD5.encode32 of the class name with the adjusted seconds appended as decimal
        // text; for example, with 1000 seconds and a Timer of 5, the hash is followed by "1005".
        String md5 = MD5.encode32(className) + params;
        return md5;
    }
}
