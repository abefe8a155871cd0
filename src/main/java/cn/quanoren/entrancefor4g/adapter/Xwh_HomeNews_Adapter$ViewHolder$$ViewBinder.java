/*
 * Connects each field of an Xwh_HomeNews_Adapter.ViewHolder to a view in a home list row. bind
 * finds each id in source as a required view through the ButterKnife Finder, casts it where the
 * field has a narrower type, and stores it on the target. unbind clears all nine fields so the
 * holder drops its references to the row.
 */
package cn.quanoren.entrancefor4g.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.quanoren.entrancefor4g.R;

public class Xwh_HomeNews_Adapter$ViewHolder$$ViewBinder<T extends Xwh_HomeNews_Adapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // diver_top and diver are plain View fields, so they are stored without a cast.
    view = finder.findRequiredView(source, R.id.diver_top, "field 'diver_top'");
    target.diver_top = view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.xinwen_class, "field 'xinwenClass'");
    target.xinwenClass = finder.castView(view, R.id.xinwen_class, "field 'xinwenClass'");
    view = finder.findRequiredView(source, R.id.tv_newstitle, "field 'tvNewstitle'");
    target.tvNewstitle = finder.castView(view, R.id.tv_newstitle, "field 'tvNewstitle'");
    view = finder.findRequiredView(source, R.id.tv_news_intro, "field 'tvNewsIntro'");
    target.tvNewsIntro = finder.castView(view, R.id.tv_news_intro, "field 'tvNewsIntro'");
    view = finder.findRequiredView(source, R.id.tv_zanNum, "field 'tvZanNum'");
    target.tvZanNum = finder.castView(view, R.id.tv_zanNum, "field 'tvZanNum'");
    // The id linear_title feeds the field linearTitle, a RelativeLayout in the holder.
    view = finder.findRequiredView(source, R.id.linear_title, "field 'linearTitle'");
    target.linearTitle = finder.castView(view, R.id.linear_title, "field 'linearTitle'");
    view = finder.findRequiredView(source, R.id.img_news, "field 'imgNews'");
    target.imgNews = finder.castView(view, R.id.img_news, "field 'imgNews'");
    view = finder.findRequiredView(source, R.id.diver, "field 'diver'");
    target.diver = view;
  }

  /**
   * Clears the same fields in the same order that bind filled them.
   */
  @Override
  public void unbind(T target) {
    target.diver_top = null;
    target.title = null;
    target.xinwenClass = null;
    target.tvNewstitle = null;
    target.tvNewsIntro = null;
    target.tvZanNum = null;
    target.linearTitle = null;
    target.imgNews = null;
    target.diver = null;
  }
}
