/*
 * Binds the views of one top-news row into the fields of an Xwh_TopNews_Adapter.ViewHolder, and
 * clears them again. bind finds each required view by its resource ID in the source and casts it
 * to the field's declared type. If an ID is missing, the lookup fails with the quoted field name
 * in the message. unbind later sets every field back to null.
 */
package cn.quanoren.entrancefor4g.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quanoren.entrancefor4g.R;

public class Xwh_TopNews_Adapter$ViewHolder$$ViewBinder<T extends Xwh_TopNews_Adapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is paired with its cast, so every field ends up holding a view of the matching
   * widget type. A layout without any one of these IDs stops the whole bind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
    view = finder.findRequiredView(source, R.id.linear_title, "field 'linearTitle'");
    target.linearTitle = finder.castView(view, R.id.linear_title, "field 'linearTitle'");
    view = finder.findRequiredView(source, R.id.img_news, "field 'imgNews'");
    target.imgNews = finder.castView(view, R.id.img_news, "field 'imgNews'");
    // diver is a plain View field, so the found view is stored directly without the cast step used
    // for the other fields.
    view = finder.findRequiredView(source, R.id.diver, "field 'diver'");
    target.diver = view;
  }

  /**
   * Releases every reference set in bind, so the holder stops pointing at the row's views. The
   * fields stay null until bind runs again.
   */
  @Override public void unbind(T target) {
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
