/*
 * Wraps the custom AlertDialog builder so a simple message dialog can be shown in one call. Each
 * method builds, configures and shows the dialog at once. The button listeners are empty, so any
 * dismissal has to come from the dialog itself.
 */
package cn.quanoren.entrancefor4g.utils;

import android.content.Context;
import android.view.View;

import cn.quanoren.entrancefor4g.view.AlertDialog;

public class AppDialog {

    /**
     * 自定义一个对话框
     */
    public static void showOKDialog(Context context, String title, String Msg) {
        // The title and message go in as given, and the only button is the negative one, labelled
        // 确定.
        new AlertDialog(context).builder()
                .setTitle(title).setMsg(Msg).setNegativeButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        }).show();
    }

    public static void showOKDialog2(Context context, String Msg) {
        new AlertDialog(context).builder()
                .setMsg(Msg).setNegativeButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        }).setPositiveButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        }).show();
    }

}
