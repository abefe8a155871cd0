/*
 * Wires the twelve widget fields of the news list row holder to views found in a source by
 * resource id, and clears them again. bind looks up each id with findRequiredView and then uses
 * castView to convert it to the field's declared type. unbind sets the same fields to null so the
 * holder no longer references the row's views. bind must run before any field is read, and every
 * id it asks for has to exist in the inflated row layout.
 */
package cn.quanoren.entrancefor4g.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.quanoren.entrancefor4g.R;

public class Xwh_Total_Two_Adapter$ViewHolder$$ViewBinder<T extends Xwh_Total_Two_Adapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent from the source. A
    // layout missing any of these ids therefore breaks binding at the first absent one, and the
    // quoted string only labels the field in that error.
    view = finder.findRequiredView(source, R.id.show_time, "field 'showTime'");
    target.showTime = finder.castView(view, R.id.show_time, "field 'showTime'");
    view = finder.findRequiredView(source, R.id.linerar_showtime, "field 'linerarShowtime'");
    target.linerarShowtime = finder.castView(view, R.id.linerar_showtime, "field 'linerarShowtime'");
    view = finder.findRequiredView(source, R.id.news_homeimg, "field 'newsHomeimg'");
    target.newsHomeimg = finder.castView(view, R.id.news_homeimg, "field 'newsHomeimg'");
    view = finder.findRequiredView(source, R.id.diver_top, "field 'diverTop'");
    // diverTop is declared as a plain View, so it needs no cast step.
    target.diverTop = view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.xinwen_class, "field 'xinwenClass'");
    target.xinwenClass = finder.castView(view, R.id.xinwen_class, "field 'xinwenClass'");
    view = finder.findRequiredView(source, R.id.tv_newstitle, "field 'tvNewstitle'");
    target.tvNewstitle = finder.castView(view, R.id.tv_newstitle, "field 'tvNewstitle'");
    view = finder.findRequiredView(source, R.id.tv_news_intro, "field 'tvNewsIntro'");
    target.tvNewsIntro = finder.castView(view, R.id.tv_news_intro, "field 'tvNewsIntro'");
    view = finder.findRequiredView(source, R.id.linear_title, "field 'linearTitle'");
    target.linearTitle = finder.castView(view, R.id.linear_title, "field 'linearTitle'");
    view = finder.findRequiredView(source, R.id.tv_zanNum, "field 'tvZanNum'");
    target.tvZanNum = finder.castView(view, R.id.tv_zanNum, "field 'tvZanNum'");
    view = finder.findRequiredView(source, R.id.img_news, "field 'imgNews'");
    target.imgNews = finder.castView(view, R.id.img_news, "field 'imgNews'");
    view = finder.findRequiredView(source, R.id.xw_content, "field 'xwContent'");
    target.xwContent = finder.castView(view, R.id.xw_content, "field 'xwContent'");
  }

  @Override
  public void unbind(T target) {
    // Each field bound above is cleared here, so a field added to bind needs a matching line in
    // this method.
    target.showTime = null;
    target.linerarShowtime = null;
    target.newsHomeimg = null;
    target.diverTop = null;
    target.title = null;
    target.xinwenClass = null;
    target.tvNewstitle = null;
    target.tvNewsIntro = null;
    target.linearTitle = null;
    target.tvZanNum = null;
    target.imgNews = null;
    target.xwContent = null;
  }
}
