/*
 * Binds the five widget fields of the media list row holder. Each id is found with
 * findRequiredView, which fails when the row layout lacks it, and then cast to the field type with
 * castView. unbind sets all five fields back to null, and bind has to run before the adapter reads
 * any of them.
 */
package cn.quanoren.entrancefor4g.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.quanoren.entrancefor4g.R;

public class Zmt_Adapter$ViewHolder$$ViewBinder<T extends Zmt_Adapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_newstitle, "field 'tvNewstitle'");
    target.tvNewstitle = finder.castView(view, R.id.tv_newstitle, "field 'tvNewstitle'");
    view = finder.findRequiredView(source, R.id.img_head, "field 'imgHead'");
    target.imgHead = finder.castView(view, R.id.img_head, "field 'imgHead'");
    view = finder.findRequiredView(source, R.id.tv_newsfrom, "field 'tvNewsfrom'");
    target.tvNewsfrom = finder.castView(view, R.id.tv_newsfrom, "field 'tvNewsfrom'");
    view = finder.findRequiredView(source, R.id.tv_newscate, "field 'tvNewscate'");
    target.tvNewscate = finder.castView(view, R.id.tv_newscate, "field 'tvNewscate'");
    view = finder.findRequiredView(source, R.id.img_news, "field 'imgNews'");
    target.imgNews = finder.castView(view, R.id.img_news, "field 'imgNews'");
  }

  @Override
  public void unbind(T target) {
    // Keep this list in step with bind whenever fields change.
    target.tvNewstitle = null;
    target.imgHead = null;
    target.tvNewsfrom = null;
    target.tvNewscate = null;
    target.imgNews = null;
  }
}
