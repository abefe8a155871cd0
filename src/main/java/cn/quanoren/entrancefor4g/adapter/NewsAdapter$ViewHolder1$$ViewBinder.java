/*
 * Fills a NewsAdapter.ViewHolder1 with the views of a one-picture news row. bind finds each of six
 * ids in the source, casts the view to the field's type and assigns it, and unbind clears the same
 * six fields. ButterKnife.bind in the ViewHolder1 constructor reaches this binder, so every id
 * must exist in that row's layout.
 */
package cn.quanoren.entrancefor4g.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quanoren.entrancefor4g.R;

public class NewsAdapter$ViewHolder1$$ViewBinder<T extends NewsAdapter.ViewHolder1> implements ButterKnife.ViewBinder<T> {
  /**
   * Every id is required: findRequiredView reports an absent view as an error, and castView does
   * the same for a view of another class. The quoted text only names the field in that message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_news_title, "field 'tvNewsTitle'");
    target.tvNewsTitle = (TextView) finder.castView(view, R.id.tv_news_title, "field 'tvNewsTitle'");
    view = (View) finder.findRequiredView(source, R.id.tv_news_type, "field 'tvNewsType'");
    target.tvNewsType = (TextView) finder.castView(view, R.id.tv_news_type, "field 'tvNewsType'");
    view = (View) finder.findRequiredView(source, R.id.tv_news_editor, "field 'tvNewsEditor'");
    target.tvNewsEditor = (TextView) finder.castView(view, R.id.tv_news_editor, "field 'tvNewsEditor'");
    view = (View) finder.findRequiredView(source, R.id.tv_news_timer, "field 'tvNewsTimer'");
    target.tvNewsTimer = (TextView) finder.castView(view, R.id.tv_news_timer, "field 'tvNewsTimer'");
    view = (View) finder.findRequiredView(source, R.id.img_news, "field 'imgNews'");
    target.imgNews = (ImageView) finder.castView(view, R.id.img_news, "field 'imgNews'");
    view = (View) finder.findRequiredView(source, R.id.content_layout, "field 'content_layout'");
    target.content_layout = (LinearLayout) finder.castView(view, R.id.content_layout, "field 'content_layout'");
  }

  /**
   * Drops every view reference that bind set.
   */
  @Override public void unbind(T target) {
    target.tvNewsTitle = null;
    target.tvNewsType = null;
    target.tvNewsEditor = null;
    target.tvNewsTimer = null;
    target.imgNews = null;
    target.content_layout = null;
  }
}
