/*
 * Links the seven fields of MyForwarDetailsAdapter.ViewHolder, one ImageView and six TextViews, to
 * views found by id in a row, and clears them. ButterKnife.bind in the holder's constructor leads
 * to bind, and until that returns every field is null.
 */
package cn.quanoren.entrancefor4g.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quanoren.entrancefor4g.R;

public class MyForwarDetailsAdapter$ViewHolder$$ViewBinder<T extends MyForwarDetailsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // A row layout that lacks any of these ids, or holds a view of another type under one, makes
    // binding fail with a message naming the field.
    view = finder.findRequiredView(source, R.id.img_head, "field 'imgHead'");
    target.imgHead = finder.castView(view, R.id.img_head, "field 'imgHead'");
    view = finder.findRequiredView(source, R.id.tv_news_editor, "field 'tvNewsEditor'");
    target.tvNewsEditor = finder.castView(view, R.id.tv_news_editor, "field 'tvNewsEditor'");
    view = finder.findRequiredView(source, R.id.tv_article_readcount, "field 'tvArticleReadcount'");
    target.tvArticleReadcount = finder.castView(view, R.id.tv_article_readcount, "field 'tvArticleReadcount'");
    view = finder.findRequiredView(source, R.id.tv_forward_earncount, "field 'tvForwardEarncount'");
    target.tvForwardEarncount = finder.castView(view, R.id.tv_forward_earncount, "field 'tvForwardEarncount'");
    view = finder.findRequiredView(source, R.id.tv_earn_type, "field 'tvEarnType'");
    target.tvEarnType = finder.castView(view, R.id.tv_earn_type, "field 'tvEarnType'");
    view = finder.findRequiredView(source, R.id.tv_earn_place, "field 'tvEarnPlace'");
    target.tvEarnPlace = finder.castView(view, R.id.tv_earn_place, "field 'tvEarnPlace'");
    view = finder.findRequiredView(source, R.id.tv_forward_timer, "field 'tvForwardTimer'");
    target.tvForwardTimer = finder.castView(view, R.id.tv_forward_timer, "field 'tvForwardTimer'");
  }

  /**
   * Resetting each field to null lets the holder outlive its views without keeping them reachable.
   */
  @Override public void unbind(T target) {
    target.imgHead = null;
    target.tvNewsEditor = null;
    target.tvArticleReadcount = null;
    target.tvForwardEarncount = null;
    target.tvEarnType = null;
    target.tvEarnPlace = null;
    target.tvForwardTimer = null;
  }
}
