/*
 * Binds the four widget fields of the article row holder. bind looks up each id with
 * findRequiredView, which fails if the id is missing from the row layout, and converts it to the
 * field's type with castView; unbind nulls the same four fields.
 */
package cn.quanoren.entrancefor4g.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.quanoren.entrancefor4g.R;

public class ZMT_V_Artivle_Adapter$ViewHolder$$ViewBinder<T extends ZMT_V_Artivle_Adapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_newstitle, "field 'tvNewstitle'");
    target.tvNewstitle = finder.castView(view, R.id.tv_newstitle, "field 'tvNewstitle'");
    view = finder.findRequiredView(source, R.id.tv_newsfrom, "field 'tvNewsfrom'");
    target.tvNewsfrom = finder.castView(view, R.id.tv_newsfrom, "field 'tvNewsfrom'");
    view = finder.findRequiredView(source, R.id.tv_newscate, "field 'tvNewscate'");
    target.tvNewscate = finder.castView(view, R.id.tv_newscate, "field 'tvNewscate'");
    view = finder.findRequiredView(source, R.id.img_news, "field 'imgNews'");
    target.imgNews = finder.castView(view, R.id.img_news, "field 'imgNews'");
  }

  @Override
  public void unbind(T target) {
    // Mirrors bind field by field so the holder drops its view references.
    target.tvNewstitle = null;
    target.tvNewsfrom = null;
    target.tvNewscate = null;
    target.imgNews = null;
  }
}
