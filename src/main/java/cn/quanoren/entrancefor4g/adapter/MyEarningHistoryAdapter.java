/*
 * Reuses my_earning_item, so the title slot holds the withdrawal's status text and the amount slot
 * holds its value.
 */
package cn.quanoren.entrancefor4g.adapter;

import android.content.Context;

import cn.quanoren.entrancefor4g.R;
import cn.quanoren.entrancefor4g.adapter.quickadapter.BaseAdapterHelper;
import cn.quanoren.entrancefor4g.adapter.quickadapter.QuickAdapter;
import cn.quanoren.entrancefor4g.bean.MyEarnHistory;

import java.util.List;

/**
 * Rows of the withdrawal records (MyEarnHistoryActivity, OutAmountList List): status, date and amount, in the
 * earnings row.
 */
public class MyEarningHistoryAdapter extends QuickAdapter<MyEarnHistory> {

    public MyEarningHistoryAdapter(Context context, List<MyEarnHistory> list) {
        super(context, R.layout.my_earning_item, list);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, MyEarnHistory bean) {
        // A minus sign is put in front of the amount as given, so 30 shows as -30, matching the
        // plus sign that earnings get in the same row layout.
        helper.setText(R.id.tv_title, bean.getStatus()).setText(R.id.tv_date, bean.getCreateDate())
                .setText(R.id.tv_amount, "-" + bean.getAmount());
    }
}
