/*
 * Fills home_modulegrid_service_item cells with each ZTProductBean's name and title image.
 */
package cn.quanoren.entrancefor4g.adapter;

import android.content.Context;

import java.util.List;

import cn.quanoren.entrancefor4g.R;
import cn.quanoren.entrancefor4g.adapter.quickadapter.BaseAdapterHelper;
import cn.quanoren.entrancefor4g.adapter.quickadapter.QuickAdapter;
import cn.quanoren.entrancefor4g.bean.ZTProductBean;

/**
 * The product grid of ZhiTongCheActivity: each product's picture and name.
 */
public class ZTC_ProducterAdapter extends QuickAdapter<ZTProductBean> {

    public ZTC_ProducterAdapter(Context context, List<ZTProductBean> list) {
        super(context, R.layout.home_modulegrid_service_item);
        // Unlike the company grid, the entries are copied into the adapter's own list, so later
        // edits to the caller's list need addAll to appear; a null list throws here.
        addAll(list);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, ZTProductBean item) {
        helper.setText(R.id.main_item_grid_1_tv, item.getProductName())
                .setImageUrl3(R.id.main_item_grid_1_img, item.getTitleImage(), 1);
    }
}
