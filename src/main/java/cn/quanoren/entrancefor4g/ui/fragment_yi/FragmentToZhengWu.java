/*
 * Shows the signed-in user's favourite articles of type 2 in a pull-to-refresh list with load-more
 * paging, and lets the user open or remove each entry. Every request is a JSON POST to the same
 * endpoint carrying a Class name, the MemberId from the cached User object and a Secret built by
 * getMd5. getDataDefault fetches page 1 and replaces both list and adapter, getMoreData appends
 * the page held in page, and delCollect drops one entry once the server confirms. All three share
 * articleQiBeen, which the adapter, the item click handler and the delete callback all index by
 * list position.
 */
package cn.quanoren.entrancefor4g.ui.fragment_yi;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import cn.quanoren.entrancefor4g.R;
import cn.quanoren.entrancefor4g.adapter.MyCollectQiAdapter;
import cn.quanoren.entrancefor4g.adapter.NewsAdapter;
import cn.quanoren.entrancefor4g.bean.ArticleListBean;
import cn.quanoren.entrancefor4g.bean.ArticleQiBean;
import cn.quanoren.entrancefor4g.bean.MediaPeopleBean;
import cn.quanoren.entrancefor4g.bean.UserBeanWhat;
import cn.quanoren.entrancefor4g.bean.ZhengWuBean;
import cn.quanoren.entrancefor4g.greendao.CollectCache;
import cn.quanoren.entrancefor4g.greendao.ReadCache;
import cn.quanoren.entrancefor4g.ui.activity_yi.NewsWebActivity;
import cn.quanoren.entrancefor4g.utils.AppToast;
import cn.quanoren.entrancefor4g.utils.Cache.ACache;
import cn.quanoren.entrancefor4g.utils.ListItemClickHelp;
import cn.quanoren.entrancefor4g.utils.Logger.Logger;
import cn.quanoren.entrancefor4g.utils.Net.JsonUtils;
import cn.quanoren.entrancefor4g.utils.SPUtils;
import cn.quanoren.entrancefor4g.utils.daobi.ReadSQLUtils;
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
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ListItemClickHelp so that the adapter, which receives this fragment, can report
 * clicks on widgets inside a row to onListIemClick.
 */
public class FragmentToZhengWu extends Fragment implements ListItemClickHelp {

    /**
     * Argument key read in onCreateView.
     */
    private static String KEY = "keyword";

    ListView loadMoreSmallImageListView;

    private LoadMoreListViewContainer loadMoreListViewContainer;

    private PtrClassicFrameLayout mPtrFrameLayout;

    ImageView loadingImg;

    RelativeLayout load_layout;

    LinearLayout mainContent;

    private MyCollectQiAdapter myCollectAdapter;
    View view;


    private FragmentArticle fragment;
    private String keyword;
    private List<ArticleListBean> listArticle;
    private UserBeanWhat userBean;
    private String mediaNum;
    private String keywords;
    private List<MediaPeopleBean> mediaPeopleBeanList;
    /**
     * Next page number for load-more: reset to 2 by every refresh and advanced by one after each
     * load-more response.
     */
    private int  page;
    private NewsAdapter articleAdapter;
    /**
     * Rows currently shown, in adapter order; replaced by a refresh, extended by load-more, shrunk
     * by a confirmed delete.
     */
    private List<ArticleQiBean> articleQiBeen;

    private LoadingDrawable mMaterialDrawable;

    private List<ZhengWuBean> listZheng;
    private List<String > read_list;
    private List<CollectCache> collectCacheListLocal;
    private List<CollectCache> myCollectBeanList;
    private boolean hasHeaderView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The fragment needs a cached "User" object and arguments to be present, because
        // userBean.getUserId() and mBundle.getString are called on them without null checks.
        view = inflater.inflate(R.layout.view_fragment_show,null);
        loadingImg = (ImageView) view.findViewById(R.id.loading_img);
        load_layout = (RelativeLayout) view.findViewById(R.id.loading_layout);
        mPtrFrameLayout = (PtrClassicFrameLayout) view.findViewById(R.id.load_more_list_view_ptr_frame);
        mainContent = (LinearLayout) view.findViewById(R.id.main_content);
        loadMoreListViewContainer = (LoadMoreListViewContainer) view.findViewById(R.id.load_more_list_view_container);
        loadMoreSmallImageListView = (ListView) view.findViewById(R.id.load_more_small_image_list_view);
        userBean = (UserBeanWhat) ACache.get(getActivity()).getAsObject("User");
        Bundle mBundle = getArguments();
        ButterKnife.bind(view);
        // With arguments from newsInstance, which sets no keys, keyword comes out null.
        keyword = mBundle.getString(KEY);

        // The first request starts before inti runs; its callbacks touch mMaterialDrawable, which
        // inti creates, so they rely on arriving after onCreateView has finished.
        getDataDefault();
        inti();
        return view;
    }
    public void inti() {
        read_list = new ArrayList<>();
        mMaterialDrawable = new LoadingDrawable(new MaterialLoadingRenderer(getActivity()));
        // Refresh header tuning: the refresh shows for at least 500 ms, a pull must reach 1.2
        // times the header height, and with pull-to-refresh off the refresh begins on release
        // rather than as soon as that height is reached.
        mPtrFrameLayout.setLoadingMinTime(500);
        mPtrFrameLayout.setLastUpdateTimeRelateObject(this);
        mPtrFrameLayout.setResistance(1.7f);
        mPtrFrameLayout.setRatioOfHeaderHeightToRefresh(1.2f);
        mPtrFrameLayout.setDurationToClose(200);
        mPtrFrameLayout.setDurationToCloseHeader(1000);
        mPtrFrameLayout.setPullToRefresh(false);
        // Keeps the header visible during the refresh until a callback calls refreshComplete.
        mPtrFrameLayout.setKeepHeaderWhenRefresh(true);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Checks the list view rather than the content argument, so a pull starts only
                // when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, loadMoreSmallImageListView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

                // A pull reloads from page 1 and discards rows added by earlier load-more calls.
                getDataDefault();

            }
        });
        loadMoreListViewContainer.useDefaultHeader();
        mPtrFrameLayout.disableWhenHorizontalMove(false);
        loadMoreListViewContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                getMoreData();
            }
        });

        intiIntent();
    }

    public void intiIntent(){
        loadMoreSmallImageListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), NewsWebActivity.class);
                // position indexes articleQiBeen directly, so the list must stay in step with what
                // the adapter shows.
                intent.putExtra("ID",articleQiBeen.get(position).getArticleId());
                intent.putExtra("Title",articleQiBeen.get(position).getTitle());
                intent.putExtra("URL",articleQiBeen.get(position).getArticleUrl());
                Logger.e("url____________"+articleQiBeen.get(position).getArticleUrl());
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                // The article is recorded as read only after the web page has been launched.
                ReadCache cache = new ReadCache();
                cache.setArticleId(articleQiBeen.get(position).getArticleId());
                ReadSQLUtils.getInstance(getActivity()).addCollect(cache);
            }
        });
    }

    public static FragmentToZhengWu newsInstance() {

        // Leaves the arguments bundle empty, so onCreateView reads no keyword.
        FragmentToZhengWu fragment = new FragmentToZhengWu();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void getDataDefault() {
        // page is set to 2 as the request for page 1 goes out, so the next load-more asks for the
        // page after it.
        page = 2;
        JSONObject jsonObject = new JSONObject();
        JsonUtils.AddJson(jsonObject, "Class", "PersonFavorite");
        JsonUtils.AddJson(jsonObject, "MemberId", userBean.getUserId());
        JsonUtils.AddJson(jsonObject, "Page", "1");
        JsonUtils.AddJson(jsonObject, "Size", "20");
        JsonUtils.AddJson(jsonObject, "ArticleType", "2");
        JsonUtils.AddJson(jsonObject, "Secret", getMd5("PersonFavorite"));
        Logger.e("--------json----------" + jsonObject.toString());
        OkHttpUtils
                .postString()
                .url("http://news-api.example")
                .content(jsonObject.toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e) {
                        // On failure the loading overlay is hidden and the list revealed just as
                        // on success, leaving whatever rows were already there, and a short toast
                        // is shown.
                        mPtrFrameLayout.refreshComplete();
                        mMaterialDrawable.stop();
                        load_layout.setVisibility(View.GONE);
                        mPtrFrameLayout.setVisibility(View.VISIBLE);
                        AppToast.showShortText(getActivity(), "网络连接失败");
                    }

                    @Override
                    public void onResponse(String s) {


                        Logger.e("------------------" +s);

                        mPtrFrameLayout.refreshComplete();
                        mMaterialDrawable.stop();
                        load_layout.setVisibility(View.GONE);
                        mPtrFrameLayout.setVisibility(View.VISIBLE);


                        Gson gson = new Gson();

                        try {
                            // The body must be a bare JSON array; anything else throws
                            // JSONException and leaves the previous list and adapter in place.
                            JSONArray jsonArray = new JSONArray(s);
                            Type type = new TypeToken<List<ArticleQiBean>>() {
                            }.getType();
                            articleQiBeen = (List<ArticleQiBean>) gson.fromJson(jsonArray.toString(), type);
                            // A fresh adapter over the new list replaces the old one instead of
                            // notifying it, because articleQiBeen now points at a different list
                            // object.
                            myCollectAdapter = new MyCollectQiAdapter(getActivity(), articleQiBeen, FragmentToZhengWu.this);
                            loadMoreSmallImageListView.setAdapter(myCollectAdapter);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }


    private void getMoreData() {
        JSONObject jsonObject = new JSONObject();
        JsonUtils.AddJson(jsonObject, "Class", "PersonFavorite");
        JsonUtils.AddJson(jsonObject, "MemberId", userBean.getUserId());
        // Sends the current page value; for example, after a refresh it sends "2", and a
        // successful response then moves page to 3.
        JsonUtils.AddJson(jsonObject, "Page", ""+page);
        JsonUtils.AddJson(jsonObject, "Size", "20");
        JsonUtils.AddJson(jsonObject, "ArticleType", "2");
        JsonUtils.AddJson(jsonObject, "Secret", getMd5("PersonFavorite"));

        OkHttpUtils
                .postString()
                .url("http://news-api.example")
                .content(jsonObject.toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e) {
                        // Error and success both finish the load-more with the same arguments, so
                        // the container's state does not depend on the outcome.
                        loadMoreListViewContainer.loadMoreFinish(false, true);
                    }

                    @Override
                    public void onResponse(String s) {
                        loadMoreListViewContainer.loadMoreFinish(false, true);

                        // page advances on every response, before parsing, so an empty array or a
                        // body that is not an array still moves it on.
                        page += 1;
                        Gson gson = new Gson();
                        Logger.e(s);

                        try {

                            JSONArray jsonArray = new JSONArray(s);
                            Type type = new TypeToken<List<ArticleQiBean>>() {
                            }.getType();
                            List<ArticleQiBean> myCollectBeanListnew = (List<ArticleQiBean>) gson.fromJson(jsonArray.toString(), type);
                            // Covers a load-more that lands before any refresh has filled the
                            // list.
                            if (articleQiBeen == null) {
                                articleQiBeen = new ArrayList<>();
                            }
                            if (myCollectBeanListnew!=null&&myCollectBeanListnew.size()>0) {
                                articleQiBeen.addAll(myCollectBeanListnew);
                            }

                            // Creates the adapter if no refresh has set one yet; otherwise the
                            // adapter already holds articleQiBeen, which was just appended to, so
                            // notifying is enough.
                            if (myCollectAdapter==null) {
                                myCollectAdapter = new MyCollectQiAdapter(getActivity(), articleQiBeen, FragmentToZhengWu.this);
                                loadMoreSmallImageListView.setAdapter(myCollectAdapter);
                            }else {
                                myCollectAdapter.notifyDataSetChanged();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    // MD5 of the class name followed by the local time in seconds plus the stored server offset
    protected String getMd5(String className) {
        // Worked example: local time 1000 s and a stored Timer offset of -3 give now = 997, so the
        // Secret is the 32-character hash of the class name followed by "997"; with no stored
        // offset the default 0L is used.
        long sTimer = new Date().getTime() / 1000;
        long timer = (Long) SPUtils.get(getActivity(), "Timer", 0L);
        long now = sTimer + timer;
        // Only the class name is hashed; the timestamp is appended to the hash as plain digits.
        String md5Str = MD5.encode32(className) + now;
        return md5Str;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onListIemClick(View item, View widget, int position, int which) {
        Log.e("------",""+position);
        // which carries the id of the widget clicked inside the row; only the cancel-collect
        // button is acted on and every other id is ignored.
        switch (which){
            case R.id.tv_cancle_collect:
                delCollect(position);
                break;
        }
    }

    private void delCollect(final int pos){
        JSONObject jsonObject = new JSONObject();
        JsonUtils.AddJson(jsonObject, "Class", "FavoriteDel");
        JsonUtils.AddJson(jsonObject, "MemberId",userBean.getUserId());
        // The entry's own Id, not its ArticleId, identifies the favourite to delete.
        JsonUtils.AddJson(jsonObject, "Id",articleQiBeen.get(pos).getId());
        JsonUtils.AddJson(jsonObject, "Page","1");
        JsonUtils.AddJson(jsonObject, "Size", "20");
        JsonUtils.AddJson(jsonObject, "Secret", getMd5("FavoriteDel"));

        Logger.e(jsonObject.toString());
        OkHttpUtils
                .postString()
                .url("http://news-api.example")
                .content(jsonObject.toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String s) {
                        Logger.e(s);
                        try {
                            JSONObject jsonObject1 = new JSONObject(s);

                            // The row is removed only when the server answers with ret "1"; pos is
                            // the position captured at click time.
                            if (jsonObject1.getString("ret").equals("1")){
                                articleQiBeen.remove(pos);
                            }
                            // The adapter is refreshed and the server's msg shown as a toast
                            // whether or not the delete succeeded, and a body missing ret or msg
                            // ends in JSONException.
                            if (myCollectAdapter==null) {
                                myCollectAdapter = new MyCollectQiAdapter(getActivity(), articleQiBeen, FragmentToZhengWu.this);
                                loadMoreSmallImageListView.setAdapter(myCollectAdapter);
                            }else {
                                myCollectAdapter.notifyDataSetChanged();
                            }
                            AppToast.showShortText(getActivity(),jsonObject1.getString("msg"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
