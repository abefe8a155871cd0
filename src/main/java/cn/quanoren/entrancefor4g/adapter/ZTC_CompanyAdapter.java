/*
 * QuickAdapter draws the rows over the very list passed in, in the home_modulegrid_service_item
 * cell that ZTC_ProducterAdapter also uses.
 */
package cn.quanoren.entrancefor4g.adapter;

import android.content.Context;

import java.util.List;

import cn.quanoren.entrancefor4g.R;
import cn.quanoren.entrancefor4g.adapter.quickadapter.BaseAdapterHelper;
import cn.quanoren.entrancefor4g.adapter.quickadapter.QuickAdapter;
import cn.quanoren.entrancefor4g.bean.ZTCompanyBean;

/**
 * The company grid of ZhiTongCheActivity: each company's logo and name. It shows the caller's own
 * list, which the screen refills in place when it changes the page.
 */
public class ZTC_CompanyAdapter extends QuickAdapter<ZTCompanyBean> {

    public ZTC_CompanyAdapter(Context context, List<ZTCompanyBean> list) {
        super(context, R.layout.home_modulegrid_service_item, list);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, ZTCompanyBean item) {
        // The app name goes to the text, and Glide loads the image address with the loading
        // drawable shown first.
        helper.setText(R.id.main_item_grid_1_tv, item.getAppName())
                .setImageUrl3(R.id.main_item_grid_1_img, item.getImg(), 1);
    }
}
