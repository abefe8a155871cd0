/*
 * Connects the seven view fields of NewsCenterAdapter.ViewHolder3 to views in an inflated
 * three-image news row, and releases them on unbind.
 */
package cn.quanoren.entrancefor4g.adapter.quickadapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quanoren.entrancefor4g.R;

public class NewsCenterAdapter$ViewHolder3$$ViewBinder<T extends NewsCenterAdapter.ViewHolder3> implements ButterKnife.ViewBinder<T> {
  /**
   * Views are looked up in declaration order, each required by id and cast to its field type; a
   * missing id fails with the quoted field name in the message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_news_title, "field 'tvNewsTitle'");
    target.tvNewsTitle = finder.castView(view, R.id.tv_news_title, "field 'tvNewsTitle'");
    view = finder.findRequiredView(source, R.id.tv_news_type, "field 'tvNewsType'");
    target.tvNewsType = finder.castView(view, R.id.tv_news_type, "field 'tvNewsType'");
    // The three image ids fill imgNews1 to imgNews3, which getView loads from image set entries 0,
    // 1 and 2.
    view = finder.findRequiredView(source, R.id.img_news1, "field 'imgNews1'");
    target.imgNews1 = finder.castView(view, R.id.img_news1, "field 'imgNews1'");
    view = finder.findRequiredView(source, R.id.img_news2, "field 'imgNews2'");
    target.imgNews2 = finder.castView(view, R.id.img_news2, "field 'imgNews2'");
    view = finder.findRequiredView(source, R.id.img_news3, "field 'imgNews3'");
    target.imgNews3 = finder.castView(view, R.id.img_news3, "field 'imgNews3'");
    view = finder.findRequiredView(source, R.id.tv_news_editor, "field 'tvNewsEditor'");
    target.tvNewsEditor = finder.castView(view, R.id.tv_news_editor, "field 'tvNewsEditor'");
    view = finder.findRequiredView(source, R.id.tv_news_timer, "field 'tvNewsTimer'");
    target.tvNewsTimer = finder.castView(view, R.id.tv_news_timer, "field 'tvNewsTimer'");
  }

  /**
   * Sets all seven fields to null, dropping the holder's references to the row views until bind
   * runs again.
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
