/*
 * Builds a discovery screen with a category list, a sliding indicator image and a content frame.
 * On creation it binds the views, sets up the title bar and posts a request for the categories.
 * The reply puts a local "mine" entry first, fills the list, moves the indicator to the first row
 * and shows that category's content fragment. Tapping a category marks it selected, swaps in a new
 * content fragment and slides the indicator to the tapped row, with mFromY carrying the
 * indicator's last target from one animation to the next.
 */
package cn.quanoren.entrancefor4g.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.quanoren.entrancefor4g.R;
import cn.quanoren.entrancefor4g.adapter.ZMTCateListAdapter;
import cn.quanoren.entrancefor4g.bean.UserBean;
import cn.quanoren.entrancefor4g.bean.ZMTCateBean;
import cn.quanoren.entrancefor4g.common.NewsApi;
import cn.quanoren.entrancefor4g.ui.activity_yi.LoginActivityFor;
import cn.quanoren.entrancefor4g.ui.fragment.ZMTCateContentFragment;
import cn.quanoren.entrancefor4g.utils.Cache.ACache;
import cn.quanoren.entrancefor4g.utils.Net.JsonUtils;
import cn.quanoren.entrancefor4g.utils.Net.OkHttpClientManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.Request;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发现界面
 */
public class ZMTFindActivity extends AppCompatActivity implements AdapterView.OnItemClickListener, View.OnClickListener {
    private static final String TAG = "CategoryFragment";
    @Bind(R.id.back)    ImageView back;
    @Bind(R.id.title_tv)    TextView mTitleTv;
    @Bind(R.id.over)    ImageView over;
    @Bind(R.id.titlebar_ll)    LinearLayout titlebarLl;
    @Bind(R.id.cate_listview)    ListView mCateListView;
    @Bind(R.id.cate_indicator_img)    ImageView mCateIndicatorImg;
    @Bind(R.id.anim_fragment_layout)    FrameLayout animFragmentLayout;
    /**
     * Kept for building the adapter inside the network callback, where this refers to the callback
     * object.
     */
    private Activity mActivity;
    private String[] mCategories;

    private ZMTCateListAdapter mCateListAdapter;
    /**
     * Server categories with the local mine entry at index 0, so list positions index into it
     * directly.
     */
    private List<ZMTCateBean> cate_list;

    /**
     * Y position in the list where the indicator's last animation ended. Each animation starts
     * from it and then stores its own target here.
     */
    private int mFromY = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zmt_find_);

        ButterKnife.bind(this);

        mActivity = this;

        initViews();

    }

    private void initViews() {
        // The over button serves as the entry to orders and goes through the login check below.
        over.setVisibility(View.VISIBLE);
        over.setImageResource(R.drawable.ic_zmt_myorder);
        mTitleTv.setText("发现");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mCateListView.setOnItemClickListener(this);

        getData();

        over.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A cached object under the key user marks a signed-in user. Without it, the
                // button opens login instead of the orders screen.
                UserBean bean = (UserBean) ACache.get(ZMTFindActivity.this).getAsObject("user");
                if (bean == null) {
                    Intent intent = new Intent(ZMTFindActivity.this, LoginActivityFor.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);

                } else {
                    Intent intent = new Intent(ZMTFindActivity.this, ZimeiTiOrder_Activity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
                }

            }
        });

    }

    private void getData() {
        JSONObject jo = new JSONObject();
        // Only the Class name is sent, and the reply's Category array holds the categories.
        JsonUtils.AddJson(jo, "Class", "ZmtMedia");
        OkHttpClientManager.postAsyn(NewsApi.URL, jo.toString(), new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                // Closed before the answer: a destroyed activity takes no fragment.
                if (isFinishing()) {
                    return;
                }
                Gson gson = new Gson();
                Type lt = new TypeToken<List<ZMTCateBean>>() {
                }.getType();

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray ja = jsonObject.getJSONArray("Category");

                    cate_list = gson.fromJson(ja.toString(), lt);

                    // A local entry with id mine and the name 我的 goes first, so position 0 is this
                    // entry and server categories start at 1.
                    ZMTCateBean mine = new ZMTCateBean();
                    mine.setId("mine");
                    mine.setName("我的");

                    cate_list.add(0, mine);

                    mCateListAdapter = new ZMTCateListAdapter(mActivity, cate_list);
                    mCateListView.setAdapter(mCateListAdapter);

                    // Half the average row height places the first target near the middle of row
                    // 0; an average of 70 gives a target of 35.
                    int itemHeight = calculateListViewItemHeight();
                    // Measuring the indicator with unspecified specs sets its measured height,
                    // which doAnimation needs to find the image's center, even before layout has
                    // run.
                    int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    mCateIndicatorImg.measure(w, h);
                    doAnimation(itemHeight / 2);

                    // Shows the content for the mine entry first, matching where the indicator was
                    // just sent.
                    showAnimFragment(0);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Before the reply arrives there is no adapter or category list, so only the indicator
        // moves.
        if (mCateListAdapter != null) {
            mCateListAdapter.setSelectedPos(position);
            showAnimFragment(position);
        }
        // Center of the tapped row relative to the list; a top of 70 and a height of 70 give 105.
        int toY = view.getTop() + view.getHeight() / 2;
        doAnimation(toY);
    }

    /**
     * Removes any fragment tagged anim_fragment, then replaces the frame's content with a fragment
     * built for the category at position. commitAllowingStateLoss lets this run even after the
     * activity state has been saved, such as when a reply arrives while the screen is in the
     * background.
     */
    private void showAnimFragment(int position) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        Fragment prev = getSupportFragmentManager().findFragmentByTag("anim_fragment");
        if (prev != null) {
            ft.remove(prev);
        }

        ZMTCateContentFragment animFragment = new ZMTCateContentFragment().newsInstance(cate_list.get(position));
        ft.replace(R.id.anim_fragment_layout, animFragment, "anim_fragment").commitAllowingStateLoss();
    }

    private void doAnimation(int toY) {
        // Offsets are measured from the indicator's own center because TranslateAnimation moves by
        // deltas from the laid-out position. With the center at 10, a slide from 35 to 105
        // animates from 25 to 95.
        int cateIndicatorY = mCateIndicatorImg.getTop() + mCateIndicatorImg.getMeasuredHeight() / 2;
        TranslateAnimation animation = new TranslateAnimation(0, 0,
                mFromY - cateIndicatorY, toY - cateIndicatorY);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.setFillAfter(true);// True:图片停在动画结束位置
        animation.setDuration(400);
        mCateIndicatorImg.startAnimation(animation);
        // Stored so the next slide starts where this one stops, which matches setFillAfter keeping
        // the image at the end position.
        mFromY = toY;
    }

    /**
     * 计算类目ListView的Item高度，取平均高度为动画的起点。注意该方法必须在ListView设置了Adapter的情况下调用，
     * 否则返回值为0.
     *
     * @return 实际item高度的平均值
     */
    private int calculateListViewItemHeight() {
        int averageHeight = 0;
        ListAdapter listAdapter = mCateListView.getAdapter();
        if (listAdapter != null) {
            int totalHeight = 0;
            int count = listAdapter.getCount();
            // Each row is built with a null convertView and measured with an unspecified size.
            // Dividing the sum by the count gives the integer average, so rows of 60, 60 and 90
            // give 210 / 3 = 70.
            for (int index = 0; index < count; index++) {
                View listItem = listAdapter.getView(index, null, mCateListView);
                listItem.measure(0, 0);
                totalHeight += listItem.getMeasuredHeight();
            }
            averageHeight = totalHeight / count;
        }
        return averageHeight;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            default:
                break;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        // Every path through finish, including the back image's listener, plays this exit
        // transition.
        overridePendingTransition(R.anim.anim_none, R.anim.trans_center_2_right);
    }
}
