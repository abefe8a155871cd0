package cn.quanoren.entrancefor4g.adapter;

import android.content.Context;
import android.widget.TextView;

import cn.quanoren.entrancefor4g.R;
import cn.quanoren.entrancefor4g.adapter.quickadapter.BaseAdapterHelper;
import cn.quanoren.entrancefor4g.adapter.quickadapter.QuickAdapter;
import cn.quanoren.entrancefor4g.bean.BaseEnity;
import cn.quanoren.entrancefor4g.bean.MyEarnBean;

import java.util.List;

/**
 * Rows of "my earnings" (MyEarningsActivity, PersonAmount List): the article an earning came from, its date and amount.
 */
public class MyEarningAdapter extends QuickAdapter<BaseEnity> {

    @SuppressWarnings("unchecked")
    public MyEarningAdapter(Context context, List<? extends BaseEnity> list) {
        super(context, R.layout.my_earning_item, (List<BaseEnity>) list);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, BaseEnity item) {
        bind((TextView) helper.getView(R.id.tv_title), (TextView) helper.getView(R.id.tv_date),
                (TextView) helper.getView(R.id.tv_amount), item);
    }

    protected void bind(TextView title, TextView date, TextView amount, Object item) {
        MyEarnBean bean = (MyEarnBean) item;
        title.setText(bean.getTitle());
        date.setText(bean.getCreateDate());
        amount.setText("+" + bean.getAmount());
    }
}
