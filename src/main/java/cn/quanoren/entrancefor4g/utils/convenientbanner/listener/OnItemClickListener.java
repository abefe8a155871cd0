package cn.quanoren.entrancefor4g.utils.convenientbanner.listener;

/**
 * Receives the position of the tapped banner page.
 */
public interface OnItemClickListener {

    /**
     * 回调
     *
     * @param position 当前位置
     */
    void onItemClick(int position);
}
