/*
 * Fills the five view fields of Home_Zmt_Adapter.ViewHolder from an inflated news row and clears
 * them again on unbind. ButterKnife finds this class by its name when the holder's constructor
 * calls ButterKnife.bind.
 */
package cn.quanoren.entrancefor4g.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.quanoren.entrancefor4g.R;

public class Home_Zmt_Adapter$ViewHolder$$ViewBinder<T extends cn.quanoren.entrancefor4g.adapter.Home_Zmt_Adapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the row has no view with this id, and the quoted field text names
    // the field in that error; castView then casts the view to the field's declared type.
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

  @Override public void unbind(T target) {
    // Nulling every field that bind set leaves the holder with no references to the row's views.
    target.tvNewstitle = null;
    target.imgHead = null;
    target.tvNewsfrom = null;
    target.tvNewscate = null;
    target.imgNews = null;
  }
}
