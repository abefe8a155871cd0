/*
 * Connects a XinwenHuiAdapter row holder to its layout. bind finds each of the thirteen required
 * views by resource id in the source view and casts it into the holder field of the declared type,
 * reporting the quoted field name if one is missing. unbind nulls all thirteen fields so the
 * holder keeps no reference to the row.
 */
package cn.quanoren.entrancefor4g.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.quanoren.entrancefor4g.R;

public class XinwenHuiAdapter$ViewHolder$$ViewBinder<T extends XinwenHuiAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    // The divider field is declared as a plain View, so the found view is assigned directly with
    // no cast.
    view = finder.findRequiredView(source, R.id.view_title, "field 'viewTitle'");
    target.viewTitle = view;
    view = finder.findRequiredView(source, R.id.xinwen_class, "field 'xinwenClass'");
    target.xinwenClass = finder.castView(view, R.id.xinwen_class, "field 'xinwenClass'");
    view = finder.findRequiredView(source, R.id.tv_newstitle, "field 'tvNewstitle'");
    target.tvNewstitle = finder.castView(view, R.id.tv_newstitle, "field 'tvNewstitle'");
    view = finder.findRequiredView(source, R.id.tv_newsfrom, "field 'tvNewsfrom'");
    target.tvNewsfrom = finder.castView(view, R.id.tv_newsfrom, "field 'tvNewsfrom'");
    // These up and down icons and their count labels are the views the adapter fills with counts
    // and gives click listeners to.
    view = finder.findRequiredView(source, R.id.id_hand, "field 'idHand'");
    target.idHand = finder.castView(view, R.id.id_hand, "field 'idHand'");
    view = finder.findRequiredView(source, R.id.tv_ding_num, "field 'tv_ding_num'");
    target.tv_ding_num = finder.castView(view, R.id.tv_ding_num, "field 'tv_ding_num'");
    view = finder.findRequiredView(source, R.id.ding_layout, "field 'dingLayout'");
    target.dingLayout = finder.castView(view, R.id.ding_layout, "field 'dingLayout'");
    view = finder.findRequiredView(source, R.id.id_hand_cai, "field 'idHandCai'");
    target.idHandCai = finder.castView(view, R.id.id_hand_cai, "field 'idHandCai'");
    view = finder.findRequiredView(source, R.id.tv_cai_num, "field 'tvCaiNum'");
    target.tvCaiNum = finder.castView(view, R.id.tv_cai_num, "field 'tvCaiNum'");
    view = finder.findRequiredView(source, R.id.cai_layout, "field 'caiLayout'");
    target.caiLayout = finder.castView(view, R.id.cai_layout, "field 'caiLayout'");
    view = finder.findRequiredView(source, R.id.img_news, "field 'imgNews'");
    target.imgNews = finder.castView(view, R.id.img_news, "field 'imgNews'");
    view = finder.findRequiredView(source, R.id.tv_news_intro, "field 'tvNewsIntro'");
    target.tvNewsIntro = finder.castView(view, R.id.tv_news_intro, "field 'tvNewsIntro'");
  }

  /**
   * Called when the row holder is released; clears every field that bind filled.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.viewTitle = null;
    target.xinwenClass = null;
    target.tvNewstitle = null;
    target.tvNewsfrom = null;
    target.idHand = null;
    target.tv_ding_num = null;
    target.dingLayout = null;
    target.idHandCai = null;
    target.tvCaiNum = null;
    target.caiLayout = null;
    target.imgNews = null;
    target.tvNewsIntro = null;
  }
}
