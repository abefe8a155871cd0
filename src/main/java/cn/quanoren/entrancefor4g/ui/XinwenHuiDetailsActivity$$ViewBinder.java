/*
 * Connects the detail screen's layout views to the activity's fields. bind looks up each view id
 * in the inflated layout through the ButterKnife finder, casts the view to the field's type and
 * stores it on the target. unbind clears the same fields again. ButterKnife drives the pair, so
 * bind must run after the layout has been set, and unbind releases the references once the views
 * are no longer needed.
 */
package cn.quanoren.entrancefor4g.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quanoren.entrancefor4g.R;

/**
 * Generic over the activity or any subclass of it, so the fields it writes must be visible to code
 * in this package rather than private.
 */
public class XinwenHuiDetailsActivity$$ViewBinder<T extends XinwenHuiDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every field follows the same pair of calls. findRequiredView fails with an error naming the
   * quoted field when the id is absent from source. castView converts the found view to the
   * field's declared type and reports the same description if the types disagree. Adding a bound
   * field means adding one such pair here and one null assignment in unbind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The calls run top to bottom, so when several views are missing, only the first one in this
    // order is reported.
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.over, "field 'over'");
    target.over = finder.castView(view, R.id.over, "field 'over'");
    view = finder.findRequiredView(source, R.id.titlebar_ll, "field 'titlebarLl'");
    target.titlebarLl = finder.castView(view, R.id.titlebar_ll, "field 'titlebarLl'");
    view = finder.findRequiredView(source, R.id.loading_img, "field 'loadingImg'");
    target.loadingImg = finder.castView(view, R.id.loading_img, "field 'loadingImg'");
    view = finder.findRequiredView(source, R.id.tv_newstitle, "field 'tvNewstitle'");
    target.tvNewstitle = finder.castView(view, R.id.tv_newstitle, "field 'tvNewstitle'");
    view = finder.findRequiredView(source, R.id.tv_newsfrom, "field 'tvNewsfrom'");
    target.tvNewsfrom = finder.castView(view, R.id.tv_newsfrom, "field 'tvNewsfrom'");
    view = finder.findRequiredView(source, R.id.id_hand, "field 'idHand'");
    target.idHand = finder.castView(view, R.id.id_hand, "field 'idHand'");
    view = finder.findRequiredView(source, R.id.tv_ding_num, "field 'tvDingNum'");
    target.tvDingNum = finder.castView(view, R.id.tv_ding_num, "field 'tvDingNum'");
    view = finder.findRequiredView(source, R.id.ding_layout, "field 'dingLayout'");
    target.dingLayout = finder.castView(view, R.id.ding_layout, "field 'dingLayout'");
    view = finder.findRequiredView(source, R.id.id_hand_cai, "field 'idHandCai'");
    target.idHandCai = finder.castView(view, R.id.id_hand_cai, "field 'idHandCai'");
    view = finder.findRequiredView(source, R.id.tv_cai_num, "field 'tvCaiNum'");
    target.tvCaiNum = finder.castView(view, R.id.tv_cai_num, "field 'tvCaiNum'");
    view = finder.findRequiredView(source, R.id.cai_layout, "field 'caiLayout'");
    target.caiLayout = finder.castView(view, R.id.cai_layout, "field 'caiLayout'");
    view = finder.findRequiredView(source, R.id.relative_dian, "field 'relativeDian'");
    target.relativeDian = finder.castView(view, R.id.relative_dian, "field 'relativeDian'");
    view = finder.findRequiredView(source, R.id.tv_news_img, "field 'tvNewsImg'");
    target.tvNewsImg = finder.castView(view, R.id.tv_news_img, "field 'tvNewsImg'");
    view = finder.findRequiredView(source, R.id.tv_newscontent, "field 'tvNewscontent'");
    target.tvNewscontent = finder.castView(view, R.id.tv_newscontent, "field 'tvNewscontent'");
    view = finder.findRequiredView(source, R.id.relative_content, "field 'relativeContent'");
    target.relativeContent = finder.castView(view, R.id.relative_content, "field 'relativeContent'");
    view = finder.findRequiredView(source, R.id.tv_writecomment, "field 'tvWritecomment'");
    target.tvWritecomment = finder.castView(view, R.id.tv_writecomment, "field 'tvWritecomment'");
    view = finder.findRequiredView(source, R.id.news_share, "field 'newsShare'");
    target.newsShare = finder.castView(view, R.id.news_share, "field 'newsShare'");
    view = finder.findRequiredView(source, R.id.news_collect, "field 'newsCollect'");
    target.newsCollect = finder.castView(view, R.id.news_collect, "field 'newsCollect'");
    view = finder.findRequiredView(source, R.id.tv_pinglun, "field 'tvPinglun'");
    target.tvPinglun = finder.castView(view, R.id.tv_pinglun, "field 'tvPinglun'");
    view = finder.findRequiredView(source, R.id.main_content, "field 'mainContent'");
    target.mainContent = finder.castView(view, R.id.main_content, "field 'mainContent'");
    // The layout id linearlayout1 fills the field mainContent2, which the activity uses as the
    // anchor view when it shows the comment popup.
    view = finder.findRequiredView(source, R.id.linearlayout1, "field 'mainContent2'");
    target.mainContent2 = finder.castView(view, R.id.linearlayout1, "field 'mainContent2'");
  }

  /**
   * Sets every field written by bind back to null so the activity no longer holds its views. The
   * list has to match bind field for field, or a view reference is kept after unbinding.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.titleTv = null;
    target.over = null;
    target.titlebarLl = null;
    target.loadingImg = null;
    target.tvNewstitle = null;
    target.tvNewsfrom = null;
    target.idHand = null;
    target.tvDingNum = null;
    target.dingLayout = null;
    target.idHandCai = null;
    target.tvCaiNum = null;
    target.caiLayout = null;
    target.relativeDian = null;
    target.tvNewsImg = null;
    target.tvNewscontent = null;
    target.relativeContent = null;
    target.tvWritecomment = null;
    target.newsShare = null;
    target.newsCollect = null;
    target.tvPinglun = null;
    target.mainContent = null;
    target.mainContent2 = null;
  }
}
