/*
 * Connects the six view fields of NewsCenterAdapter.ViewHolder1 to views in an inflated
 * single-image news row, and releases them on unbind.
 */
package cn.quanoren.entrancefor4g.adapter.quickadapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quanoren.entrancefor4g.R;

public class NewsCenterAdapter$ViewHolder1$$ViewBinder<T extends NewsCenterAdapter.ViewHolder1> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found by id with findRequiredView and cast to its field's type; the quoted field
   * name appears in ButterKnife's error if a view is missing.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_news_title, "field 'tvNewsTitle'");
    target.tvNewsTitle = finder.castView(view, R.id.tv_news_title, "field 'tvNewsTitle'");
    view = finder.findRequiredView(source, R.id.tv_news_type, "field 'tvNewsType'");
    target.tvNewsType = finder.castView(view, R.id.tv_news_type, "field 'tvNewsType'");
    view = finder.findRequiredView(source, R.id.tv_news_editor, "field 'tvNewsEditor'");
    target.tvNewsEditor = finder.castView(view, R.id.tv_news_editor, "field 'tvNewsEditor'");
    view = finder.findRequiredView(source, R.id.tv_news_timer, "field 'tvNewsTimer'");
    target.tvNewsTimer = finder.castView(view, R.id.tv_news_timer, "field 'tvNewsTimer'");
    view = finder.findRequiredView(source, R.id.img_news, "field 'imgNews'");
    target.imgNews = finder.castView(view, R.id.img_news, "field 'imgNews'");
    // content_layout is cast to LinearLayout, so the view with that id in the row layout must be
    // one.
    view = finder.findRequiredView(source, R.id.content_layout, "field 'content_layout'");
    target.content_layout = finder.castView(view, R.id.content_layout, "field 'content_layout'");
  }

  /**
   * Clears all six fields so the holder stops referencing the row's views; bind must run again
   * before they are used.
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
