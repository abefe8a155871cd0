package cn.quanoren.entrancefor4g.utils.convenientbanner.holder;

import android.content.Context;
import android.view.View;

/**
 * One holder per banner page: createView builds the view, and UpdateUI fills it for a position.
 */
public interface Holder<T> {
    /**
     * 创建视图
     */
    View createView(Context context);

    /**
     * 根据情况进行数据更新
     *
     * @param context
     * @param position 轮播位置
     * @param data     数据源
     */
    void UpdateUI(Context context, int position, T data);
}
