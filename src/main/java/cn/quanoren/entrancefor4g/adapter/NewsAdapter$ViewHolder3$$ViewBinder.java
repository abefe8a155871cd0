/*
 * Fills a NewsAdapter.ViewHolder3 with the views of the three-picture news row. bind finds each of
 * seven ids in the source, casts the view to the field's type and assigns it, while unbind nulls
 * the same seven fields. ButterKnife.bind in the ViewHolder3 constructor reaches this binder, so
 * all seven ids must be present in that row's layout.
 */
package cn.quanoren.entrancefor4g.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quanoren.entrancefor4g.R;

public class NewsAdapter$ViewHolder3$$ViewBinder<T extends NewsAdapter.ViewHolder3> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView raises an error for an absent id, and castView raises one for a view of
   * another class. The quoted text only names the field in that message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_news_title, "field 'tvNewsTitle'");
    target.tvNewsTitle = (TextView) finder.castView(view, R.id.tv_news_title, "field 'tvNewsTitle'");
    view = (View) finder.findRequiredView(source, R.id.tv_news_type, "field 'tvNewsType'");
    target.tvNewsType = (TextView) finder.castView(view, R.id.tv_news_type, "field 'tvNewsType'");
    view = (View) finder.findRequiredView(source, R.id.img_news1, "field 'imgNews1'");
    target.imgNews1 = (ImageView) finder.castView(view, R.id.img_news1, "field 'imgNews1'");
    view = (View) finder.findRequiredView(source, R.id.img_news2, "field 'imgNews2'");
    target.imgNews2 = (ImageView) finder.castView(view, R.id.img_news2, "field 'imgNews2'");
    view = (View) finder.findRequiredView(source, R.id.img_news3, "field 'imgNews3'");
    target.imgNews3 = (ImageView) finder.castView(view, R.id.img_news3, "field 'imgNews3'");
    view = (View) finder.findRequiredView(source, R.id.tv_news_editor, "field 'tvNewsEditor'");
    target.tvNewsEditor = (TextView) finder.castView(view, R.id.tv_news_editor, "field 'tvNewsEditor'");
    view = (View) finder.findRequiredView(source, R.id.tv_news_timer, "field 'tvNewsTimer'");
    target.tvNewsTimer = (TextView) finder.castView(view, R.id.tv_news_timer, "field 'tvNewsTimer'");
  }

  /**
   * Releases each of the seven views assigned in bind, so the holder keeps no view references.
   */
  @Override public void unbind(T target) {
    target.tvNewsTitle = null;
    target.tvNewsType = null;
    target.imgNews1 = null;
    target.imgNews2 = null;
    target.imgNews3 = null;
    target.tvNewsEditor = null;
    target.tvNewsTimer = null;
  }
}
