package cn.quanoren.entrancefor4g.adapter;

import android.content.Context;
import android.widget.TextView;

import cn.quanoren.entrancefor4g.bean.MyEarnHistory;

import java.util.List;

/**
 * Rows of the withdrawal records (MyEarnHistoryActivity, OutAmountList List): status, date and amount, in the
 * earnings row.
 */
public class MyEarningHistoryAdapter extends MyEarningAdapter {

    public MyEarningHistoryAdapter(Context context, List<MyEarnHistory> list) {
        super(context, list);
    }

    @Override
    protected void bind(TextView title, TextView date, TextView amount, Object item) {
        MyEarnHistory bean = (MyEarnHistory) item;
        title.setText(bean.getStatus());
        date.setText(bean.getCreateDate());
        amount.setText("-" + bean.getAmount());
    }
}
