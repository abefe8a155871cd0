/*
 * Shows a screen of companies, news and products fetched in one POST to NewsApi.URL, plus a
 * keyword search that can open a web page or a result list. onCreate binds the views, initView
 * hides the content behind a loading animation and registers the listeners, and getData fills
 * three adapters from the response and swaps the loading image for the scroll view. The company
 * grid shows up to eight entries of list_company at a time through list_company2, and the change
 * button in onClick pages through them using the page field. Tapping an item in any of the three
 * lists opens WebActivity with that entry's url, and driect sends the search key and picks a
 * screen from the response's Ret value.
 */
package cn.quanoren.entrancefor4g.ui;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.quanoren.entrancefor4g.R;
import cn.quanoren.entrancefor4g.adapter.Animation.AlphaInAnimationAdapter;
import cn.quanoren.entrancefor4g.adapter.Animation.ScaleInAnimationAdapter;
import cn.quanoren.entrancefor4g.adapter.ZTC_CompanyAdapter;
import cn.quanoren.entrancefor4g.adapter.ZTC_ProducterAdapter;
import cn.quanoren.entrancefor4g.adapter.quickadapter.BaseAdapterHelper;
import cn.quanoren.entrancefor4g.adapter.quickadapter.QuickAdapter;
import cn.quanoren.entrancefor4g.bean.ZTCompanyBean;
import cn.quanoren.entrancefor4g.bean.ZTNewsBean;
import cn.quanoren.entrancefor4g.bean.ZTProductBean;
import cn.quanoren.entrancefor4g.bean.ZhidaListBean;
import cn.quanoren.entrancefor4g.common.Info;
import cn.quanoren.entrancefor4g.common.NewsApi;
import cn.quanoren.entrancefor4g.utils.AppDialog;
import cn.quanoren.entrancefor4g.utils.AppToast;
import cn.quanoren.entrancefor4g.utils.Logger.Logger;
import cn.quanoren.entrancefor4g.utils.Net.JsonUtils;
import cn.quanoren.entrancefor4g.utils.Net.OkHttpClientManager;
import cn.quanoren.entrancefor4g.view.MyGridView;
import cn.quanoren.entrancefor4g.view.MyListView;
import cn.quanoren.entrancefor4g.view.MyScollView;
import cn.quanoren.entrancefor4g.view.load.ShapeLoadingDialog;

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
 * Implements OnClickListener itself only for the change-data button; every other click handler is
 * an anonymous class set in initView.
 */
public class ZhiTongCheActivity extends AppCompatActivity implements View.OnClickListener {

    @Bind(R.id.scrollView1)
    MyScollView scrollView1;
    @Bind(R.id.loading_img)
    ImageView loadingImg;
    @Bind(R.id.tv_changedata)
    TextView tvChangedata;
    /**
     * Holds every company from the last successful getData response, and stays null until the
     * first one arrives.
     */
    private List<ZTCompanyBean> list_company;
    /**
     * The page of at most eight companies that the grid shows. It is the same list object given to
     * ZTC_CompanyAdapter, so it is refilled in place, never replaced.
     */
    private List<ZTCompanyBean> list_company2;
    private ZTC_CompanyAdapter ztc_companyAdapter;
    private List<ZTNewsBean> list_news;
    private List<ZTProductBean> list_product;
    private QuickAdapter<ZTNewsBean> ztc_news_adapter;
    private ZTC_ProducterAdapter ztc_product_adapter;
    private AlphaInAnimationAdapter alphaInAnimationAdapter;
    private ScaleInAnimationAdapter scaleInAnimationAdapter;
    private ShapeLoadingDialog dialog;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.search_et)
    EditText searchEt;
    @Bind(R.id.over)
    ImageView over;
    @Bind(R.id.titlebar_ll)
    LinearLayout titlebarLl;
    @Bind(R.id.tv_qiye)
    TextView tvQiye;
    @Bind(R.id.tv_qiyeintro)
    TextView tvQiyeintro;
    @Bind(R.id.newadd_gv)
    MyGridView newaddGv;
    @Bind(R.id.tv_zt_news)
    TextView tvZtNews;
    @Bind(R.id.ztcnews_list)
    MyListView ztcnewsList;
    @Bind(R.id.tv_zt_product)
    TextView tvZtProduct;
    @Bind(R.id.grid_ztc_product)
    MyGridView gridZtcProduct;
    private List<ZhidaListBean> zhidaListBeans;
    @Bind(R.id.go_bt)
    TextView goBt;
    /**
     * The company page currently shown, counting from 1, and kept between 1 and 3 by onClick.
     */
    private int page = 1;
    private boolean isFocus;

    /**
     * ButterKnife.bind must come before initView, which reads the bound views. getData must come
     * after it, because its callbacks use mAnimation, which initView sets.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhitongche);
        ButterKnife.bind(this);
        initView();
        getData();
    }

    /**
     * The loading frames taken from loadingImg's background, started and stopped from initView and
     * the getData callbacks.
     */
    private AnimationDrawable mAnimation;

    private void initView() {
        scrollView1.setVisibility(View.GONE);
        loadingImg.setVisibility(View.VISIBLE);
        // The cast needs the loading_img background to be an AnimationDrawable, or it throws here.
        mAnimation = (AnimationDrawable) loadingImg.getBackground();
        // Starting the animation is posted to the view's queue so that it runs once the view is
        // attached, not during onCreate.
        loadingImg.post(new Runnable() {
            @Override
            public void run() {
                mAnimation.start();
            }
        });
        titleTv.setText(getIntent().getStringExtra("titleName"));
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Column widths are a quarter and a third of Info.widthPixels. For example, 1080 gives 270
        // for the company grid and 360 for the product grid.
        newaddGv.setColumnWidth(Info.widthPixels / 4);
        gridZtcProduct.setColumnWidth(Info.widthPixels / 3);
        tvChangedata.setOnClickListener(this);
        // The search button is visible only while the search field has focus.
        searchEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                isFocus = hasFocus;
                if (hasFocus) {
                    goBt.setVisibility(View.VISIBLE);
                } else {
                    goBt.setVisibility(View.GONE);
                }
            }
        });
        goBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input made only of whitespace counts as empty and shows a toast, and driect
                // receives the trimmed text.
                if (TextUtils.isEmpty(searchEt.getText().toString().trim())) {
                    AppToast.showShortText(ZhiTongCheActivity.this, "请输入搜索关键字");
                } else {
                    driect(searchEt.getText().toString().trim());
                }
            }
        });
        newaddGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intentUrl = new Intent(ZhiTongCheActivity.this, WebActivity.class);
                // Indexes list_company2, not list_company, because the grid shows only the current
                // page. Position 0 on page 2 is company index 8.
                intentUrl.putExtra("url", list_company2.get(position).getUrl());
                startActivity(intentUrl);
                overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
            }
        });
        ztcnewsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intentUrl = new Intent(ZhiTongCheActivity.this, WebActivity.class);
                intentUrl.putExtra("url", list_news.get(position).getUrl());
                startActivity(intentUrl);
                overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
            }
        });
        gridZtcProduct.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intentUrl = new Intent(ZhiTongCheActivity.this, WebActivity.class);
                intentUrl.putExtra("url", list_product.get(position).getUrl());
                startActivity(intentUrl);
                overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
            }
        });
    }

    /**
     * Posts {"Class":"Goto","Key":key} and acts on the string Ret field. "0" shows a not-found
     * dialog, "1" opens the returned Url in WebActivity, and "2" passes the List array to
     * ZhiDaResultActivity. Any other value does nothing beyond closing the dialog.
     */
    private void driect(String key) {
        // A new dialog is created on every search, and the field keeps the latest so that the
        // callbacks close the one they belong to.
        dialog = new ShapeLoadingDialog(this);
        dialog.setLoadingText("搜索中...");
        dialog.show();
        JSONObject jo = new JSONObject();
        JsonUtils.AddJson(jo, "Class", "Goto");
        JsonUtils.AddJson(jo, "Key", key);
        OkHttpClientManager.postAsyn(NewsApi.URL, jo.toString(),
                new OkHttpClientManager.ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // A network failure only closes the dialog, with no message to the user.
                        dialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response) {
                        Logger.e(response);
                        // The dialog is closed before parsing, so a missing Ret, Url or List
                        // field, which makes getString or getJSONArray throw JSONException, ends
                        // with only a logged stack trace.
                        dialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String ret = jsonObject.getString("Ret");
                            if (ret.equals("0")) {
                                AppDialog.showOKDialog(ZhiTongCheActivity.this,
                                        "系统提示", "对不起，暂未搜索到相关内容");
                            } else if (ret.equals("1")) {
                                Intent intent = new Intent(ZhiTongCheActivity.this, WebActivity.class);
                                intent.putExtra("url", jsonObject.getString("Url"));
                                startActivity(intent);
                                overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
                            } else if (ret.equals("2")) {
                                Gson gson = new Gson();
                                JSONArray jsonArray = jsonObject.getJSONArray("List");
                                Type lt_banner = new TypeToken<List<ZhidaListBean>>() {
                                }.getType();
                                zhidaListBeans = gson.fromJson(jsonArray.toString(), lt_banner);
                                // A "2" reply whose List is empty or parses to null is treated the
                                // same as "0".
                                if (zhidaListBeans != null && zhidaListBeans.size() != 0) {
                                    Intent intent = new Intent(ZhiTongCheActivity.this, ZhiDaResultActivity.class);
                                    // The cast relies on Gson building this List type as an
                                    // ArrayList, which is Serializable, so the whole list travels
                                    // in the intent extra.
                                    intent.putExtra("zhida", (Serializable) zhidaListBeans);
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
                                } else {
                                    AppDialog.showOKDialog(ZhiTongCheActivity.this, "系统提示", "对不起，暂未搜索到相关内容");
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Posts {"Class":"Company"} and expects a response with Company, NewsList and ProductList
     * arrays. list_company2 is emptied first, so a retry after an error starts from an empty grid
     * page.
     */
    private void getData() {
        list_company2 = new ArrayList<>();
        JSONObject jo = new JSONObject();
        JsonUtils.AddJson(jo, "Class", "Company");
        OkHttpClientManager.postAsyn(NewsApi.URL, jo.toString(),
                new OkHttpClientManager.ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // On failure the animation is stopped and the loading image becomes a
                        // retry button.
                        mAnimation.stop();
                        AppToast.showShortText(ZhiTongCheActivity.this, "加载失败，点击重试");
                        loadingImg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The listener removes itself before calling getData, so repeated
                                // taps while the request is pending start no extra requests.
                                loadingImg.setOnClickListener(null);
                                mAnimation.start();
                                getData();
                            }
                        });
                    }

                    @Override
                    public void onResponse(String response) {
                        if (response != null) {
                            // The content is shown before parsing, so a response missing one of
                            // the three arrays leaves the scroll view visible and the grids
                            // without data.
                            scrollView1.setVisibility(View.VISIBLE);
                            loadingImg.setVisibility(View.GONE);
                            Gson gson = new Gson();
                            try {
                                JSONObject jo = new JSONObject(response);
                                JSONArray ja_Com = jo.getJSONArray("Company");
                                JSONArray ja_news = jo.getJSONArray("NewsList");
                                JSONArray ja_product = jo.getJSONArray("ProductList");
                                Type lt_Com = new TypeToken<List<ZTCompanyBean>>() {
                                }.getType();
                                Type lt_news = new TypeToken<List<ZTNewsBean>>() {
                                }.getType();
                                Type lt_product = new TypeToken<List<ZTProductBean>>() {
                                }.getType();
                                list_company = gson.fromJson(ja_Com.toString(), lt_Com);
                                list_news = gson.fromJson(ja_news.toString(), lt_news);
                                list_product = gson.fromJson(ja_product.toString(), lt_product);

                                // The first 8 companies, or all of them when there are fewer, fill the grid.
                                for (int i = 0; i < Math.min(8, list_company.size()); i++) {
                                    list_company2.add(list_company.get(i));
                                }
                                // The grid first gets the plain adapter and then the
                                // AlphaInAnimationAdapter that wraps it. setGridView gives the
                                // wrapper the grid, and the wrapper stays as the grid's final
                                // adapter.
                                ztc_companyAdapter = new ZTC_CompanyAdapter(ZhiTongCheActivity.this, list_company2);
                                newaddGv.setAdapter(ztc_companyAdapter);
                                alphaInAnimationAdapter = new AlphaInAnimationAdapter(ztc_companyAdapter);
                                alphaInAnimationAdapter.setGridView(newaddGv);
                                newaddGv.setAdapter(alphaInAnimationAdapter);

                                // Each news row shows the title, content and creation date, and
                                // loads the title image through setImageUrl3.
                                ztc_news_adapter = new QuickAdapter<ZTNewsBean>(ZhiTongCheActivity.this, R.layout.ztc_news_item) {
                                    @Override
                                    protected void convert(BaseAdapterHelper helper, ZTNewsBean item) {
                                        helper.setText(R.id.tv_newstitle, item.getTitle())
                                                .setText(R.id.tv_newsintro, item.getContent())
                                                .setText(R.id.tv_newstime, item.getCreateDate())
                                                .setImageUrl3(R.id.img_news, item.getTitleImage(), 1);

                                    }
                                };
                                ztcnewsList.setAdapter(ztc_news_adapter);
                                // Rows are added after the adapter is attached, and the item-click
                                // handler indexes list_news, which holds the same entries in the
                                // same order.
                                ztc_news_adapter.addAll(list_news);

                                // The product grid gets the whole list_product with no paging.
                                ztc_product_adapter = new ZTC_ProducterAdapter(ZhiTongCheActivity.this, list_product);
                                gridZtcProduct.setAdapter(ztc_product_adapter);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }
                });
    }

    /**
     * Builds a layout animation that fades each child from 0.3 to full opacity over 600 ms. The
     * 0.5 delay starts each child 300 ms after the one before, and order 0 runs the children in
     * their normal order.
     */
    private LayoutAnimationController getAnimationController() {
        int duration = 600;
        AnimationSet set = new AnimationSet(true);

        Animation animation = new AlphaAnimation(0.3f, 1.0f);
        animation.setDuration(duration);
        set.addAnimation(animation);

        LayoutAnimationController controller =
                new LayoutAnimationController(set, 0.5f);
        controller.setOrder(0);
        return controller;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_changedata:
                // Before getData has succeeded, list_company and the wrapper are both null, so a
                // tap does nothing.
                if (list_company == null || alphaInAnimationAdapter == null) {
                    break;
                }
                list_company2.clear();
                // With 20 companies, taps move page from 1 to 2 (indices 8 to 15), then to 3 (16
                // to 19), then back to 1. With 10 companies, page 2 shows indices 8 and 9, and the
                // next tap resets page to 1 because 16 >= 10.
                page++;
                // Wraps after page 3, or earlier when no companies remain, so the button cycles
                // through the first 24 companies only.
                if (page > 3 || (page - 1) * 8 >= list_company.size()) {
                    page = 1;
                }
                // Page 1 covers indices 0 to 7, page 2 covers 8 to 15 and page 3 covers 16 to 23,
                // and a page shows fewer when list_company runs out.
                for (int i = page * 8 - 8; i < Math.min(page * 8, list_company.size()); i++) {
                    list_company2.add(list_company.get(i));
                    //做动画
                    alphaInAnimationAdapter.reset();
                    if (ztc_companyAdapter == null) {
                        ztc_companyAdapter = new ZTC_CompanyAdapter(ZhiTongCheActivity.this, list_company2);
                        newaddGv.setAdapter(ztc_companyAdapter);
                        alphaInAnimationAdapter = new AlphaInAnimationAdapter(ztc_companyAdapter);
                        alphaInAnimationAdapter.setGridView(newaddGv);
                        newaddGv.setAdapter(alphaInAnimationAdapter);
                    } else {
                        // list_company2 was refilled in place, and it is the list object passed to
                        // ZTC_CompanyAdapter in getData, so notifying redraws the grid with the
                        // new page.
                        ztc_companyAdapter.notifyDataSetChanged();
                    }
                }
                break;
        }
    }
}
