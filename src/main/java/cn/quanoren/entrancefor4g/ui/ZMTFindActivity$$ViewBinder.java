/*
 * Looks up seven views by resource id and casts each one to its declared field type: the title
 * bar's back and over images, the title text, the bar layout, the category list, the indicator
 * image and the content frame.
 */
package cn.quanoren.entrancefor4g.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quanoren.entrancefor4g.R;

public class ZMTFindActivity$$ViewBinder<T extends ZMTFindActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout missing any of these seven ids fails here
   * instead of leaving a field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.over, "field 'over'");
    target.over = finder.castView(view, R.id.over, "field 'over'");
    view = finder.findRequiredView(source, R.id.titlebar_ll, "field 'titlebarLl'");
    target.titlebarLl = finder.castView(view, R.id.titlebar_ll, "field 'titlebarLl'");
    view = finder.findRequiredView(source, R.id.cate_listview, "field 'mCateListView'");
    target.mCateListView = finder.castView(view, R.id.cate_listview, "field 'mCateListView'");
    view = finder.findRequiredView(source, R.id.cate_indicator_img, "field 'mCateIndicatorImg'");
    target.mCateIndicatorImg = finder.castView(view, R.id.cate_indicator_img, "field 'mCateIndicatorImg'");
    view = finder.findRequiredView(source, R.id.anim_fragment_layout, "field 'animFragmentLayout'");
    target.animFragmentLayout = finder.castView(view, R.id.anim_fragment_layout, "field 'animFragmentLayout'");
  }

  /**
   * Clears all seven references, undoing bind field by field.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.mTitleTv = null;
    target.over = null;
    target.titlebarLl = null;
    target.mCateListView = null;
    target.mCateIndicatorImg = null;
    target.animFragmentLayout = null;
  }
}
