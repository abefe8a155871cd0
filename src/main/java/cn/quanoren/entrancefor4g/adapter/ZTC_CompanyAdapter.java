package cn.quanoren.entrancefor4g.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import cn.quanoren.entrancefor4g.R;
import cn.quanoren.entrancefor4g.bean.ZTCompanyBean;

/**
 * The company grid of ZhiTongCheActivity: each company's logo and name. It shows the caller's own
 * list, which the screen refills in place when it changes the page.
 */
public class ZTC_CompanyAdapter extends ArrayAdapter<ZTCompanyBean> {

    public ZTC_CompanyAdapter(Context context, List<ZTCompanyBean> list) {
        super(context, R.layout.home_modulegrid_service_item, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.home_modulegrid_service_item, parent, false);
        }
        ZTCompanyBean bean = getItem(position);
        ((TextView) convertView.findViewById(R.id.main_item_grid_1_tv)).setText(bean.getAppName());
        Glide.with(getContext()).load(bean.getImg()).placeholder(R.drawable.ic_loading)
                .into((ImageView) convertView.findViewById(R.id.main_item_grid_1_img));
        return convertView;
    }
}
