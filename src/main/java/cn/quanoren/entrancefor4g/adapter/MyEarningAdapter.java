package cn.quanoren.entrancefor4g.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.quanoren.entrancefor4g.R;
import cn.quanoren.entrancefor4g.bean.BaseEnity;
import cn.quanoren.entrancefor4g.bean.MyEarnBean;

import java.util.List;

/**
 * Rows of "my earnings" (MyEarningsActivity, PersonAmount List): the article an earning came from, its date and amount.
 */
public class MyEarningAdapter extends BaseAdapter {

    private Context mContext;
    private List<? extends BaseEnity> list;

    public MyEarningAdapter(Context context, List<? extends BaseEnity> list) {
        mContext = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.my_earning_item, parent, false);
        }
        bind((TextView) convertView.findViewById(R.id.tv_title), (TextView) convertView.findViewById(R.id.tv_date),
                (TextView) convertView.findViewById(R.id.tv_amount), list.get(position));
        return convertView;
    }

    protected void bind(TextView title, TextView date, TextView amount, Object item) {
        MyEarnBean bean = (MyEarnBean) item;
        title.setText(bean.getTitle());
        date.setText(bean.getCreateDate());
        amount.setText("+" + bean.getAmount());
    }
}
