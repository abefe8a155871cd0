/*
 * Binds the views of one mixed-news row into the fields of an Xwh_Total_Adapter.ViewHolder, and
 * clears them again. bind finds each of the thirteen IDs in the source and casts the view to the
 * field's declared type. A missing ID stops the bind with the quoted field name in its message.
 * unbind sets every field back to null.
 */
package cn.quanoren.entrancefor4g.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quanoren.entrancefor4g.R;

public class Xwh_Total_Adapter$ViewHolder$$ViewBinder<T extends Xwh_Total_Adapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The lookups cover three parts of the row: the date header, the full-width image, and the
   * text-and-thumbnail content block. Xwh_Total_Adapter switches between these by visibility.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.show_time, "field 'showTime'");
    target.showTime = finder.castView(view, R.id.show_time, "field 'showTime'");
    view = finder.findRequiredView(source, R.id.linerar_showtime, "field 'linerarShowtime'");
    target.linerarShowtime = finder.castView(view, R.id.linerar_showtime, "field 'linerarShowtime'");
    view = finder.findRequiredView(source, R.id.news_homeimg, "field 'newsHomeimg'");
    target.newsHomeimg = finder.castView(view, R.id.news_homeimg, "field 'newsHomeimg'");
    // diverTop, like diver below, is a plain View, so it is stored without a cast.
    view = finder.findRequiredView(source, R.id.diver_top, "field 'diverTop'");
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
    view = finder.findRequiredView(source, R.id.diver, "field 'diver'");
    target.diver = view;
    // xwContent is the block that Xwh_Total_Adapter shows for text news items and hides for image
    // items.
    view = finder.findRequiredView(source, R.id.xw_content, "field 'xwContent'");
    target.xwContent = finder.castView(view, R.id.xw_content, "field 'xwContent'");
  }

  /**
   * Drops every reference set in bind, so the holder no longer keeps the row's views. The fields
   * are null until the next bind.
   */
  @Override public void unbind(T target) {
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
    target.diver = null;
    target.xwContent = null;
  }
}
