/*
 * Lets callers in the root package build the product grid under this name; every cell is drawn by
 * ZTC_ProducterAdapter's convert.
 */
package cn.quanoren.entrancefor4g;

import android.content.Context;

import java.util.List;

import cn.quanoren.entrancefor4g.adapter.ZTC_ProducterAdapter;
import cn.quanoren.entrancefor4g.bean.ZTProductBean;

/**
 * The enterprise screen's name for the product grid adapter (QiYeActivity declares a field of this
 * type and never fills it): the same adapter as ZTC_ProducterAdapter.
 */
public class QYH_ProducterAdapter extends ZTC_ProducterAdapter {

    /**
     * The list's entries are copied at construction, so later changes to it don't reach the grid.
     */
    public QYH_ProducterAdapter(Context context, List<ZTProductBean> list) {
        super(context, list);
    }
}
