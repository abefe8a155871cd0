/*
 * Binds each MyEarnBean to a my_earning_item row with its title, creation date and amount, through
 * QuickAdapter's recycled helper.
 */
package cn.quanoren.entrancefor4g.adapter;

import android.content.Context;

import cn.quanoren.entrancefor4g.R;
import cn.quanoren.entrancefor4g.adapter.quickadapter.BaseAdapterHelper;
import cn.quanoren.entrancefor4g.adapter.quickadapter.QuickAdapter;
import cn.quanoren.entrancefor4g.bean.MyEarnBean;

import java.util.List;

/**
 * Rows of "my earnings" (MyEarningsActivity, PersonAmount List): the article an earning came from, its date and amount.
 */
public class MyEarningAdapter extends QuickAdapter<MyEarnBean> {

    public MyEarningAdapter(Context context, List<MyEarnBean> list) {
        super(context, R.layout.my_earning_item, list);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, MyEarnBean bean) {
        // The amount is shown as given with a plus sign in front, so 12.5 shows as +12.5; the
        // value is not formatted or rounded.
        helper.setText(R.id.tv_title, bean.getTitle()).setText(R.id.tv_date, bean.getCreateDate())
                .setText(R.id.tv_amount, "+" + bean.getAmount());
    }
}
