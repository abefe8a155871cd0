/*
 * Connects the single-picture news row holder to its inflated layout. bind looks up seven child
 * views by resource id and stores each one on the holder, cast to that field's type. unbind clears
 * the same seven fields, so bind must run before the holder's fields are read.
 */
package cn.quanoren.entrancefor4g.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quanoren.entrancefor4g.R;

public class NewsZhengAdapter$ViewHolder1$$ViewBinder<T extends NewsZhengAdapter.ViewHolder1> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, so a layout that lacks any of these ids makes
   * binding fail; the quoted description only names the field in that failure message. castView
   * likewise fails if the found view is not of the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_news_title, "field 'tvNewsTitle'");
    target.tvNewsTitle = finder.castView(view, R.id.tv_news_title, "field 'tvNewsTitle'");
    view = finder.findRequiredView(source, R.id.img_head, "field 'imgHead'");
    target.imgHead = finder.castView(view, R.id.img_head, "field 'imgHead'");
    view = finder.findRequiredView(source, R.id.tv_news_timer, "field 'tvNewsTimer'");
    target.tvNewsTimer = finder.castView(view, R.id.tv_news_timer, "field 'tvNewsTimer'");
    view = finder.findRequiredView(source, R.id.tv_news_editor, "field 'tvNewsEditor'");
    target.tvNewsEditor = finder.castView(view, R.id.tv_news_editor, "field 'tvNewsEditor'");
    view = finder.findRequiredView(source, R.id.tv_news_type, "field 'tvNewsType'");
    target.tvNewsType = finder.castView(view, R.id.tv_news_type, "field 'tvNewsType'");
    view = finder.findRequiredView(source, R.id.content_layout, "field 'contentLayout'");
    target.contentLayout = finder.castView(view, R.id.content_layout, "field 'contentLayout'");
    view = finder.findRequiredView(source, R.id.img_news, "field 'imgNews'");
    target.imgNews = finder.castView(view, R.id.img_news, "field 'imgNews'");
  }

  /**
   * Setting every field to null drops the holder's references to the row's views, so they can no
   * longer be reached through it after unbinding.
   */
  @Override public void unbind(T target) {
    target.tvNewsTitle = null;
    target.imgHead = null;
    target.tvNewsTimer = null;
    target.tvNewsEditor = null;
    target.tvNewsType = null;
    target.contentLayout = null;
    target.imgNews = null;
  }
}
