/*
 * Binds the five text views of one collection row into a MyCollectAdapter.ViewHolder: title,
 * content, the view field, timer and the cancel button. findRequiredView locates each one by id,
 * and castView converts it to TextView. Both calls are given the field name, so that a missing or
 * mistyped view is reported against that field.
 */
package cn.quanoren.entrancefor4g.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quanoren.entrancefor4g.R;

public class MyCollectAdapter$ViewHolder$$ViewBinder<T extends MyCollectAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_news_title, "field 'tvNewsTitle'");
        target.tvNewsTitle = (TextView) finder.castView(view, R.id.tv_news_title, "field 'tvNewsTitle'");
        view = finder.findRequiredView(source, R.id.tv_collect_content, "field 'tvCollectContent'");
        target.tvCollectContent = (TextView) finder.castView(view, R.id.tv_collect_content, "field 'tvCollectContent'");
        view = finder.findRequiredView(source, R.id.view, "field 'view'");
        target.view = (TextView) finder.castView(view, R.id.view, "field 'view'");
        view = finder.findRequiredView(source, R.id.tv_news_timer, "field 'tvNewsTimer'");
        target.tvNewsTimer = (TextView) finder.castView(view, R.id.tv_news_timer, "field 'tvNewsTimer'");
        view = finder.findRequiredView(source, R.id.tv_cancle_collect, "field 'tvCancleCollect'");
        target.tvCancleCollect = (TextView) finder.castView(view, R.id.tv_cancle_collect, "field 'tvCancleCollect'");
    }

    @Override
    public void unbind(T target) {
        // Nulls all five fields so the holder stops referencing the row's views; they stay
        // unusable until bind runs again.
        target.tvNewsTitle = null;
        target.tvCollectContent = null;
        target.view = null;
        target.tvNewsTimer = null;
        target.tvCancleCollect = null;
    }
}
