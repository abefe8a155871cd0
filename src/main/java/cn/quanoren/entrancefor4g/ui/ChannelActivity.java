/*
 * Screen for reordering one group of entrance items in a drag-and-drop grid. onCreate reads the
 * item list and a type string from the intent. setData hands the list to a DragAdapter, picks the
 * title from the type, and on the first visit for that type queues a one-time highlight tip.
 * Tapping an item opens a follow-up screen chosen by its app type. On finish, a changed order is
 * written to ACache under a key derived from the type, and an OrderChange event is posted.
 */
package cn.quanoren.entrancefor4g.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.quanoren.entrancefor4g.R;
import cn.quanoren.entrancefor4g.adapter.DragAdapter;
import cn.quanoren.entrancefor4g.bean.ChannelItem;
import cn.quanoren.entrancefor4g.bean.OrderChange;
import cn.quanoren.entrancefor4g.greendao.Service;
import cn.quanoren.entrancefor4g.utils.Cache.ACache;
import cn.quanoren.entrancefor4g.utils.Logger.Logger;
import cn.quanoren.entrancefor4g.utils.SPUtils;
import cn.quanoren.entrancefor4g.view.DragGrid;
import cn.quanoren.entrancefor4g.view.HighLight.HighLight;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChannelActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {

    public static String TAG = "ChannelActivity";
    /**
     * Its getChannnelLst() is read both to resolve taps and to save the new order.
     */
    DragAdapter userAdapter;
    private DragGrid userGridView;
    /**
     * Set only while moveAnim's animation runs; onItemClick ignores taps while it is true.
     */
    boolean isMove = false;

    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.over)
    ImageView over;
    @Bind(R.id.titlebar_ll)
    LinearLayout titlebarLl;
    private List<Service> list_news, list_service, new_service_list;
    /**
     * Selects the title, the preference key for the tip and the cache key. Only Service and
     * NewsEntrance are checked by name; any other value is treated as an app entrance.
     */
    private String type;
    private HighLight mHightLight;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.channel);
        ButterKnife.bind(this);

        list_service = (List<Service>) getIntent().getSerializableExtra("List");
        type = getIntent().getStringExtra("Type");

        try {
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void initView() {
        userGridView = (DragGrid) findViewById(R.id.userGridView);
        initData();
    }

    void initData() {
        setData();
    }

    void setData() {
        userAdapter = new DragAdapter(this, list_service);
        userGridView.setAdapter(userAdapter);
        userGridView.setOnItemClickListener(this);
        //第一次加载显示引导
        if ((Boolean) SPUtils.get(this, type, false)) {
        } else {
            // The flag is stored under the type itself, so each group shows its tip once. Posting
            // to the title bar defers showTipMask until after layout, when the grid has created
            // the children it looks up.
            findViewById(R.id.title_bar).post(new Runnable() {
                public void run() {
                    showTipMask();
                }
            });
        }

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String str_title = "";
        if (type.equals("Service")) {
            str_title = "服务入口管理";
        } else if (type.equals("NewsEntrance")) {
            str_title = "新闻入口管理";
        } else {
            str_title = "应用入口管理";
        }

        titleTv.setText(str_title);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        // Blocks navigation while an item is being animated between positions.
        if (isMove) {
            return;
        }
        switch (parent.getId()) {
            case R.id.userGridView:
                // The item is read from the adapter's list, so position indexes the adapter's
                // current order. qiye opens ZhiTongCheActivity titled with the item name, 0 opens
                // WebActivity on the item's link URL, and any other type does nothing.
                switch (userAdapter.getChannnelLst().get(position).getAppType()) {
                    case "qiye":
                        Intent intentcc = new Intent(this, ZhiTongCheActivity.class);
                        intentcc.putExtra("titleName",userAdapter.getChannnelLst().get(position).getName());
                        startActivity(intentcc);
                        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
                        break;
                    case "0":
                        Intent intentUrl = new Intent(this, WebActivity.class);
                        intentUrl.putExtra("url",userAdapter.getChannnelLst().get(position).getLinkUrl());
                        startActivity(intentUrl);
                        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
                        break;
                }
                break;
        }

    }

    /**
     * Animates a floating view from startLocation to endLocation over 300 ms on an overlay above
     * the decor view, with isMove true for the duration. When it ends, the floating view is
     * removed and userAdapter.remove() is called if the tapped grid is a DragGrid; otherwise
     * setVisible(true) is called and the adapter is refreshed.
     */
    private void moveAnim(View moveView, int[] startLocation, int[] endLocation, final ChannelItem moveChannel, final GridView clickGridView) {
        int[] initLocation = new int[2];
        //获取传递过来的VIEW的坐标
        moveView.getLocationInWindow(initLocation);
        //得到要移动的VIEW,并放入对应的容器中
        final ViewGroup moveViewGroup = getMoveViewGroup();
        final View mMoveView = getMoveView(moveViewGroup, moveView, initLocation);
        //创建移动动画
        TranslateAnimation moveAnimation = new TranslateAnimation(startLocation[0], endLocation[0], startLocation[1], endLocation[1]);
        moveAnimation.setDuration(300L);//动画时间
        //动画配置
        AnimationSet moveAnimationSet = new AnimationSet(true);
        moveAnimationSet.setFillAfter(false);//动画效果执行完毕后，View对象不保留在终止的位置
        moveAnimationSet.addAnimation(moveAnimation);
        mMoveView.startAnimation(moveAnimationSet);
        moveAnimationSet.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
                isMove = true;
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                moveViewGroup.removeView(mMoveView);
                // instanceof 方法判断2边实例是不是一样，判断点击的是DragGrid还是OtherGridView
                if (clickGridView instanceof DragGrid) {
                    userAdapter.remove();
                } else {
                    userAdapter.setVisible(true);
                    userAdapter.notifyDataSetChanged();
                }
                isMove = false;
            }
        });
    }

    /**
     * Places the view in the overlay with margins equal to its window coordinates, so it starts
     * where the original sat: for initLocation {40, 300} it gets leftMargin 40 and topMargin 300.
     */
    private View getMoveView(ViewGroup viewGroup, View view, int[] initLocation) {
        int x = initLocation[0];
        int y = initLocation[1];
        viewGroup.addView(view);
        LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mLayoutParams.leftMargin = x;
        mLayoutParams.topMargin = y;
        view.setLayoutParams(mLayoutParams);
        return view;
    }

    /**
     * 创建移动的ITEM对应的ViewGroup布局容器
     */
    private ViewGroup getMoveViewGroup() {
        // The full-size LinearLayout added to the decor view acts as a layer above all content, so
        // the moving view can be drawn anywhere in the window.
        ViewGroup moveViewGroup = (ViewGroup) getWindow().getDecorView();
        LinearLayout moveLinearLayout = new LinearLayout(this);
        moveLinearLayout.setLayoutParams(new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        moveViewGroup.addView(moveLinearLayout);
        return moveLinearLayout;
    }

    @SuppressWarnings("deprecation")
    private ImageView getView(View view) {
        view.destroyDrawingCache();
        view.setDrawingCacheEnabled(true);//开启一个绘制缓存，否则getDrawingCache()就要返回null
        Bitmap cache = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);//关闭绘制缓存
        ImageView iv = new ImageView(this);
        iv.setImageBitmap(cache);
        return iv;
    }


    void saveChannel() {
        // Service stores a new ArrayList holding the adapter's items; the other groups cast the
        // adapter's list directly. Service and NewsEntrance use the type as the key, and any other
        // type writes to APPEntrance. Each key is removed before the put, so the cache keeps only
        // the new order.
        if (type.equals("Service")) {
            new_service_list = new ArrayList<>();
            new_service_list.addAll(userAdapter.getChannnelLst());
            ACache.get(this).remove("Service");
            ACache.get(this).put("Service", (Serializable) new_service_list);
        } else {
            if (type.equals("NewsEntrance"))
                ACache.get(this).remove("NewsEntrance");
            else
                ACache.get(this).remove("APPEntrance");
            if (type.equals("NewsEntrance"))
                ACache.get(this).put("NewsEntrance", (Serializable) userAdapter.getChannnelLst());
            else
                ACache.get(this).put("APPEntrance", (Serializable) userAdapter.getChannnelLst());
        }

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
    public void finish() {
        super.finish();
        // Saving happens only when the adapter reports a changed order, so opening and closing the
        // screen without a change writes nothing and posts no event. OrderChange carries the type,
        // identifying which group changed.
        if (userAdapter.isListChanged()) {
            saveChannel();
            //通知服务发生了改变
            EventBus.getDefault().post(new OrderChange(type));
            Logger.e(TAG, "数据发生改变");
        }
        // Replaces the default exit animation for this finish.
        overridePendingTransition(R.anim.anim_none, R.anim.trans_center_2_right);
    }


    private void showTipMask() {
        // The flag is set before looking for a target, so if the grid has fewer than three
        // children the tip, which points at the image in the third cell (index 2), is skipped and
        // never retried for this type.
        SPUtils.put(this, type, true);
        // 教學mask
        View child = userGridView.getChildAt(2);
        View view = child == null ? null : child
                .findViewById(R.id.main_item_grid_1_img);
        if (view != null) {
            mHightLight = new HighLight(this)
                    .addHighLight(view, R.layout.info_gravity_right_up,
                            new HighLight.OnPosCallback() {

                                @Override
                                public void getPos(float rightMargin, float bottomMargin,
                                                   RectF rectF, HighLight.MarginInfo marginInfo) {
                                    // 这里设置一个根据目标view定位另一个view的规则
                                    marginInfo.rightMargin = rightMargin;
                                    // Places the tip directly below the target, aligned to its
                                    // right margin: for a target rectangle with top 120 and height
                                    // 60, the tip's top margin is 180.
                                    marginInfo.topMargin = rectF.top + rectF.height();
                                }
                            }).setClickCallback(new HighLight.OnClickCallback() {

                        @Override
                        public void onClick() {
                            // Any tap on the mask dismisses it.
                            mHightLight.remove();
                        }
                    });
            mHightLight.show();
        }
    }
}
