/*
 * Shows a screen that loads category and banner lists from a remote JSON endpoint and displays
 * category pages in a ViewPager. onCreate registers with EventBus, binds the views, sets up the
 * pager adapter and then calls setChangelView, which sends both requests and attaches the search
 * and button listeners. The category response fills list_app, and initFragment gives the adapter a
 * page for its first entry. An OrderChange event rebuilds the pages from the cached "Cate" list,
 * and an AddRecommendEvent moves the pager. The adapter and the fragments list are created before
 * the requests start, because a response writes to both.
 */
package cn.quanoren.entrancefor4g.ui.activity_yi;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.quanoren.entrancefor4g.R;
import cn.quanoren.entrancefor4g.adapter.NewsFragmentStatePagerAdapter;
import cn.quanoren.entrancefor4g.bean.ArticleListBean;
import cn.quanoren.entrancefor4g.bean.Category;
import cn.quanoren.entrancefor4g.bean.OrderChange;
import cn.quanoren.entrancefor4g.bean.event.AddRecommendEvent;
import cn.quanoren.entrancefor4g.ui.base.TranslucentBarBaseActivity;
import cn.quanoren.entrancefor4g.ui.fragment_yi.NewsFragment;
import cn.quanoren.entrancefor4g.utils.AppToast;
import cn.quanoren.entrancefor4g.utils.Cache.ACache;
import cn.quanoren.entrancefor4g.utils.Logger.Logger;
import cn.quanoren.entrancefor4g.utils.Net.JsonUtils;
import cn.quanoren.entrancefor4g.view.ClearEditText;
import cn.quanoren.entrancefor4g.view.weiget.ColumnHorizontalScrollView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主界面Activity    标签数据和标签等具体内容
 */
public class FragmentHomeYiActivity extends TranslucentBarBaseActivity {
    /**
     * Filled from the "Category" array of the AppIndex response. initFragment reads element 0 only
     * when it holds at least one category.
     */
    private List<Category> list_app;
    private List<Category> list_cate;
    /**
     * Filled from the "Banner" array of the ComIndex response; getData's response caches whatever
     * this field holds at that moment under "Banner", which is null if ComIndex has not answered
     * yet.
     */
    private List<ArticleListBean> listArticle;
    /**
     * 当前选中的栏目
     */
    private int columnSelectIndex = 0;
    @Bind(R.id.shade_right)
    ImageView shadeRight;
    @Bind(R.id.rl_column)
    RelativeLayout rlColumn;
    @Bind(R.id.button_more_columns)
    ImageView buttonMoreColumns;
    @Bind(R.id.ll_more_columns)
    LinearLayout llMoreColumns;
    @Bind(R.id.category_line)
    View categoryLine;
    /**
     * viewpager
     */
    @Bind(R.id.mViewPager)
    ViewPager mViewPager;

    @Bind(R.id.toast_conten)
    RelativeLayout toastConten;
    @Bind(R.id.home_edittext)
    ClearEditText homeEdittext;
    @Bind(R.id.home_mac_icon)
    ImageView homeMacIcon;
    /**
     * 搜索框分割线
     */
    @Bind(R.id.view_divers)
    View viewDivers;
    /**
     * 搜索
     */
    @Bind(R.id.home_tv_search)
    TextView homeTvSearch;
    @Bind(R.id.home_frame)
    FrameLayout homeFrame;
    @Bind(R.id.linearlayout_edit)
    LinearLayout linearlayoutEdit;
    @Bind(R.id.linear_cate)
    LinearLayout linearCate;


    /**
     * Page list shared with the adapter. initFragment() and the OrderChange handler clear and
     * refill it, so onCreate creates it before any request is sent.
     */
    private ArrayList<Fragment> fragments;
    private NewsFragmentStatePagerAdapter mStateAdapetr;

    @Bind(R.id.back)
    ImageView back;
    /**
     * 切换栏目
     */
    @Bind(R.id.mColumnHorizontalScrollView)
    ColumnHorizontalScrollView mColumnHorizontalScrollView;
    @Bind(R.id.mRadioGroup_content)
    LinearLayout mRadioGroupContent;

    @Bind(R.id.shade_left)
    ImageView shadeLeft;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.over)
    ImageView over;
    @Bind(R.id.titlebar_ll)
    LinearLayout titlebarLl;
    /**
     * Holds the last page built by initFragment(String, String); each call overwrites it.
     */
    private Fragment newfragment;


    /**
     * Public entry point that starts loading data and wiring the listeners; onCreate calls it
     * after the pager is set up.
     */
    public void setChangelView() {
        initColumnData();
    }

    /**
     * 初始化Column栏目数据
     */
    private void initColumnData() {
        // Both requests are asynchronous, so their responses may arrive in either order.
        getData();//从网络获取分类数据
        getDataDefaultBo();//获取滚动推荐数据
        buttonMoreColumns.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            }
        });

        homeFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // trim makes a whitespace-only keyword count as empty; for example, "   " shows
                // the toast.
                if (TextUtils.isEmpty(homeEdittext.getText().toString().trim())) {
                    Toast.makeText(FragmentHomeYiActivity.this, "关键字不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                }

            }
        });
        homeEdittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true marks the action as handled. Only IME_ACTION_SEARCH with a blank
                // keyword returns false, which lets the default editor handling run; any other
                // action id returns true.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        if (TextUtils.isEmpty(homeEdittext.getText().toString().trim())) {
                            AppToast.showShortText(FragmentHomeYiActivity.this, "请输入搜索关键字");
                            return false;
                        }
                        if (TextUtils.isEmpty(homeEdittext.getText().toString().trim())) {
                            Toast.makeText(FragmentHomeYiActivity.this, "关键字不能为空", Toast.LENGTH_SHORT).show();
                        } else {
                            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                            return true;

                        }
                        break;
                }
                return true;
            }
        });


    }

    /**
     * 分类请求
     */
    private void getData() {
        // The body carries Class, Page "1", Size "20", Category "4" and a Secret computed by
        // getMd5 from the same class name.
        JSONObject jsonObject = new JSONObject();
        JsonUtils.AddJson(jsonObject, "Class", "AppIndex");
        JsonUtils.AddJson(jsonObject, "Page", "1");
        JsonUtils.AddJson(jsonObject, "Size", "20");
        JsonUtils.AddJson(jsonObject, "Category", "4");
        JsonUtils.AddJson(jsonObject, "Secret", getMd5("AppIndex"));

        OkHttpUtils
                .postString()
                .url("http://api.example")
                .content(jsonObject.toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
                        Gson gson = new Gson();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // getJSONArray throws JSONException if "Category" is missing or not an
                            // array; the catch below then skips building pages.
                            JSONArray jsonObjectCate = jsonObject.getJSONArray("Category");
                            Type banner_type = new TypeToken<List<Category>>() {
                            }.getType();
                            // The TypeToken keeps the generic List<Category> type so Gson maps
                            // each array element to a Category.
                            list_app = gson.fromJson(jsonObjectCate.toString(), banner_type);

                            Type type = new TypeToken<List<ArticleListBean>>() {
                            }.getType();
                            ACache.get(FragmentHomeYiActivity.this).put("Banner", (Serializable) listArticle);
                            // Runs only after list_app has been assigned, because initFragment()
                            // reads its size and first element.
                            initFragment();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                });


    }

    /**
     * 默认滚动推荐
     */
    private void getDataDefaultBo() {
        // Same request shape as getData, with no Category field.
        JSONObject jsonObject = new JSONObject();
        JsonUtils.AddJson(jsonObject, "Class", "ComIndex");
        JsonUtils.AddJson(jsonObject, "Page", "1");
        JsonUtils.AddJson(jsonObject, "Size", "20");
        JsonUtils.AddJson(jsonObject, "Secret", getMd5("ComIndex"));

        OkHttpUtils
                .postString()
                .url("http://api.example")
                .content(jsonObject.toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e) {
                        Logger.e("Error");
                    }

                    @Override
                    public void onResponse(String response) {
                        Logger.e("-----------" + response);
                        Gson gson = new Gson();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            Type type = new TypeToken<List<ArticleListBean>>() {
                            }.getType();
                            JSONArray jsonObjectBanner = jsonObject.getJSONArray("Banner");
                            // Replaces listArticle with the parsed banner list, which is then
                            // cached under "Banner11".
                            listArticle = gson.fromJson(jsonObjectBanner.toString(), type);
                            ACache.get(FragmentHomeYiActivity.this).put("Banner11", (Serializable) listArticle);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                });

    }


    // 筛选出来相同的 ，只保留存在的数据
    private List<Category> comToInter(List<Category> list_service_new, List<Category> list_service_) {
        // 去除已经不存在的数据
        for (int i = 0; i < list_service_.size(); i++) {
            // The first pass drops from list_service_ each entry whose id-and-name pair is absent
            // from list_service_new. The i-- after remove keeps the next element, which has
            // shifted down, from being skipped. A null id or name on an old entry throws.
            Category uu = list_service_.get(i);
            boolean isSame = false;
            for (int j = 0; j < list_service_new.size(); j++) {
                Category uu2 = list_service_new.get(j);
                if (uu.getId().equals(uu2.getId()) && uu.getName().equals(uu2.getName())) {
                    isSame = true;
                    break;
                }
            }
            if (!isSame) {
                list_service_.remove(uu);
                i--;
            }
        }
        // 添加新的 条目
        for (int i = 0; i < list_service_new.size(); i++) {
            // The second pass appends new entries not yet present. For example, old [A,B,C] and
            // new [B,D] become [B] and then [B,D]. Survivors keep their old order, additions
            // follow in the new order, and list_service_ is changed in place and returned.
            Category uu = list_service_new.get(i);
            boolean isSame = false;
            for (int j = 0; j < list_service_.size(); j++) {
                Category uu2 = list_service_.get(j);
                if (uu.getId().equals(uu2.getId()) && uu.getName().equals(uu2.getName())) {
                    isSame = true;
                    break;
                }
            }
            if (!isSame) {
                list_service_.add(uu);
            }
        }
        return list_service_;
    }

    /**
     * 监听标签俩表变化
     *
     * @param bean
     */
    public void onEvent(OrderChange bean) {
        // Rebuilds the pages from the category list cached under "Cate", one page per category,
        // instead of only the first as initFragment() does.
        if (list_app != null && list_app.size() > 0) {
            list_app.clear();
        }

        list_app = (List<Category>) ACache.get(this).getAsObject("Cate");
        fragments.clear();
        int count = list_app.size();
        for (int i = 0; i < count; i++) {
            String id = list_app.get(i).getId();
            String name = list_app.get(i).getName();
            fragments.add(initFragment(id, name));
        }

        // appendListRefrsh is given the whole refilled list, so the adapter replaces the earlier
        // pages.
        mStateAdapetr.appendListRefrsh(fragments);

    }

    /**
     * 跳转到事件指定的栏目
     *
     * @param bean
     */
    public void onEvent(AddRecommendEvent bean) {
        // The event id is read as a 1-based page number: "3" selects page index 2. A non-numeric
        // id makes parseInt throw NumberFormatException.
        if (bean != null) {
            mViewPager.setCurrentItem(Integer.parseInt(bean.getId()) - 1);
            selectTab(Integer.parseInt(bean.getId()) - 1);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registration lets EventBus deliver to the onEvent methods; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);

        fragments = new ArrayList<Fragment>();

        // The adapter must exist before setChangelView starts the requests, since a response calls
        // initFragment(), which appends to it.
        initViewPager();
        setChangelView();
        //设置标题栏
        titleTv.setText("企业号");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.tab_home_yi;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initViewPager() {
        mStateAdapetr = new NewsFragmentStatePagerAdapter(getSupportFragmentManager());
        // Keeps one page on each side of the current page alive.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setAdapter(mStateAdapetr);

        mViewPager.setOnPageChangeListener(pageListener);

    }

    private void initFragment() {
        fragments.clear();
        int count = list_app.size();
        // An empty category list adds no page and leaves the adapter as it was.
        if (count == 0) {
            return;
        }
        for (int i = 0; i < count; i++) {
            Bundle bundle = new Bundle();
        }
        // 只添加第一个分类的页面
        String id = list_app.get(0).getId();
        String name = list_app.get(0).getName();
        fragments.add(initFragment(id, name));

        // Hands over at most one page, built from the first category.
        mStateAdapetr.appendList(fragments);
    }

    /**
     * Builds the page through NewsFragment.newInstance with the category id and name, and records
     * it in newfragment.
     */
    public Fragment initFragment(String id, String nameString) {
        NewsFragment fragment = new NewsFragment();
        newfragment = NewsFragment.newInstance(id, nameString);
        return newfragment;
    }

    private void selectTab(int tab_postion) {
        // Only records the index; no view is changed here.
        columnSelectIndex = tab_postion;
    }

    /**
     * 当ViewPager切换时监听方法
     */
    public ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int pos) {
            // Sets the pager to the page it has just selected, then records the index in
            // columnSelectIndex.
            mViewPager.setCurrentItem(pos);
            selectTab(pos);
        }
    };
}
