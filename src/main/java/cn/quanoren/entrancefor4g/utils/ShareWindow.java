/*
 * Builds a full-width bottom popup from the activity_share layout, which holds six share targets.
 * Every target sends its click to the single listener passed in, so that listener must tell them
 * apart by view id. The popup is focusable, has a translucent background and uses the AnimBottom
 * animation. It closes itself when a touch ends above the pop_layout panel, and showing it is left
 * to the caller.
 */
package cn.quanoren.entrancefor4g.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import cn.quanoren.entrancefor4g.R;

public class ShareWindow extends PopupWindow {
    private View mMenuView;
    private LinearLayout weixin, xinlang, kongjian, pengyouquan, qq, tengxun;

    public ShareWindow(Activity context, View.OnClickListener itemsOnClick) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated without a parent, so its root layout params are not applied; the
        // window's width and height are set below instead.
        mMenuView = inflater.inflate(R.layout.activity_share, null);
        weixin = (LinearLayout) mMenuView.findViewById(R.id.weixin);
        xinlang = (LinearLayout) mMenuView.findViewById(R.id.xinlang);
        //空间
        kongjian = (LinearLayout) mMenuView.findViewById(R.id.kongjian);
        pengyouquan = (LinearLayout) mMenuView.findViewById(R.id.pengyouquan);
        //qq
        qq = (LinearLayout) mMenuView.findViewById(R.id.qq);
        tengxun = (LinearLayout) mMenuView.findViewById(R.id.tengxun);

        //设置按钮监听
        weixin.setOnClickListener(itemsOnClick);
        xinlang.setOnClickListener(itemsOnClick);
        kongjian.setOnClickListener(itemsOnClick);
        pengyouquan.setOnClickListener(itemsOnClick);
        qq.setOnClickListener(itemsOnClick);
        tengxun.setOnClickListener(itemsOnClick);

        // 设置弹出窗体的View
        this.setContentView(mMenuView);
        // 设置弹出窗体的宽
        this.setWidth(LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(LayoutParams.WRAP_CONTENT);

        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimBottom);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // The panel's top, in mMenuView coordinates, is the dismissal line, and getY is
                // measured in the same view. For example, with a top of 600, lifting the finger at
                // y 400 dismisses the popup, while at y 700 it stays open.
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Returning true for every action consumes the gesture from ACTION_DOWN on, which
                // mMenuView needs in order to receive the later ACTION_UP.
                return true;
            }
        });

    }
}
