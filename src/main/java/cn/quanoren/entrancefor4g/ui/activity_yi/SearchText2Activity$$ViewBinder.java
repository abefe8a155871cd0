/*
 * Looks up each view that the search screen needs in the given source by resource id and stores it
 * in the matching field of the target activity. unbind clears those fields again. Every lookup is
 * required, so bind must run only after the layout holding all nine ids is in place.
 */
package cn.quanoren.entrancefor4g.ui.activity_yi;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quanoren.entrancefor4g.R;
import cn.quanoren.entrancefor4g.view.ClearEditText;
import cn.quanoren.entrancefor4g.view.segmentcontrol.SegmentControl;

public class SearchText2Activity$$ViewBinder<T extends cn.quanoren.entrancefor4g.ui.activity_yi.SearchText2Activity>
    implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls first finds the view and then casts it to the field's type. Either step
   * fails with the quoted field description if the id is absent or the view has another type. Each
   * pair writes its own field, so the order of the pairs does not matter.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = (ImageView) finder.castView(view, R.id.back, "field 'back'");
    view = (View) finder.findRequiredView(source, R.id.home_edittext, "field 'homeEdittext'");
    target.homeEdittext = (ClearEditText) finder.castView(view, R.id.home_edittext, "field 'homeEdittext'");
    view = (View) finder.findRequiredView(source, R.id.home_mac_icon, "field 'homeMacIcon'");
    target.homeMacIcon = (ImageView) finder.castView(view, R.id.home_mac_icon, "field 'homeMacIcon'");
    // viewDivers is declared as a plain View, so it is stored without a cast step.
    view = (View) finder.findRequiredView(source, R.id.view_divers, "field 'viewDivers'");
    target.viewDivers = view;
    view = (View) finder.findRequiredView(source, R.id.home_tv_search, "field 'homeTvSearch'");
    target.homeTvSearch = (TextView) finder.castView(view, R.id.home_tv_search, "field 'homeTvSearch'");
    view = (View) finder.findRequiredView(source, R.id.home_frame, "field 'homeFrame'");
    target.homeFrame = (FrameLayout) finder.castView(view, R.id.home_frame, "field 'homeFrame'");
    view = (View) finder.findRequiredView(source, R.id.linearlayout_edit, "field 'linearlayoutEdit'");
    target.linearlayoutEdit = (LinearLayout) finder.castView(view, R.id.linearlayout_edit, "field 'linearlayoutEdit'");
    view = (View) finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = (ViewPager) finder.castView(view, R.id.pager, "field 'pager'");
    view = (View) finder.findRequiredView(source, R.id.segment_control, "field 'segmentControl'");
    target.segmentControl = (SegmentControl) finder.castView(view, R.id.segment_control, "field 'segmentControl'");
  }

  /**
   * Sets every field that bind assigns back to null, so the target stops holding views after
   * unbinding. Any field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.homeEdittext = null;
    target.homeMacIcon = null;
    target.viewDivers = null;
    target.homeTvSearch = null;
    target.homeFrame = null;
    target.linearlayoutEdit = null;
    target.pager = null;
    target.segmentControl = null;
  }
}
