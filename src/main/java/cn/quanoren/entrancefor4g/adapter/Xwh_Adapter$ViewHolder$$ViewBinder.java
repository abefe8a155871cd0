/*
 * Connects each field of an Xwh_Adapter.ViewHolder to a view inside a list row. bind looks up
 * every id in source through the ButterKnife Finder as a required view, casts it to the field's
 * type and stores it on the target. unbind clears the same eight fields so the holder no longer
 * references the row's views.
 */
package cn.quanoren.entrancefor4g.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.quanoren.entrancefor4g.R;

public class Xwh_Adapter$ViewHolder$$ViewBinder<T extends Xwh_Adapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.linear_title, "field 'linearLayout'");
    target.linearLayout = finder.castView(view, R.id.linear_title, "field 'linearLayout'");
    view = finder.findRequiredView(source, R.id.tv_newstitle, "field 'tvNewstitle'");
    target.tvNewstitle = finder.castView(view, R.id.tv_newstitle, "field 'tvNewstitle'");
    view = finder.findRequiredView(source, R.id.img_news, "field 'imgNews'");
    target.imgNews = finder.castView(view, R.id.img_news, "field 'imgNews'");
    view = finder.findRequiredView(source, R.id.tv_news_intro, "field 'tvNewsIntro'");
    target.tvNewsIntro = finder.castView(view, R.id.tv_news_intro, "field 'tvNewsIntro'");
    view = finder.findRequiredView(source, R.id.show_time, "field 'showTime'");
    target.showTime = finder.castView(view, R.id.show_time, "field 'showTime'");
    // The id named showTime fills the date field, a LinearLayout, while the id show_time above
    // fills the showTime text field, so the names cross over and must be kept paired this way when
    // renaming.
    view = finder.findRequiredView(source, R.id.showTime, "field 'date'");
    target.date = finder.castView(view, R.id.showTime, "field 'date'");
    view = finder.findRequiredView(source, R.id.tv_zanNum, "field 'tvZanNum'");
    target.tvZanNum = finder.castView(view, R.id.tv_zanNum, "field 'tvZanNum'");
    // diver is declared as a plain View, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.diver, "field 'diver'");
    target.diver = view;
  }

  /**
   * Nulls exactly the fields that bind set.
   */
  @Override
  public void unbind(T target) {
    target.linearLayout = null;
    target.tvNewstitle = null;
    target.imgNews = null;
    target.tvNewsIntro = null;
    target.showTime = null;
    target.date = null;
    target.tvZanNum = null;
    target.diver = null;
  }
}
