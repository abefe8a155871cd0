/*
 * Binds the screen's layout views into its fields by resource id and wires the three summary rows
 * to the screen's click handler. bind runs one lookup-and-cast pair per field. The three row
 * lookups also install a listener that forwards to target.onClick, where a switch on the view id
 * picks the action. unbind clears every field that bind set, so both lists must change together
 * whenever a bound view is added or removed.
 */
package cn.quanoren.entrancefor4g.ui.activity_yi;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.quanoren.entrancefor4g.R;

/**
 * The binder assigns the screen's fields directly from the same package, so those fields must not
 * be made private.
 */
public class FragmentMyCenterShow$$ViewBinder<T extends cn.quanoren.entrancefor4g.ui.activity_yi.FragmentMyCenterShow> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent from the source, so
    // a layout missing any of these ids breaks binding at once instead of leaving a null field for
    // later code.
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    // castView checks the found view against the field's declared type, so changing a view's class
    // in the layout without updating the field fails here.
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.over, "field 'over'");
    target.over = finder.castView(view, R.id.over, "field 'over'");
    view = finder.findRequiredView(source, R.id.img_icon, "field 'imgIcon'");
    target.imgIcon = finder.castView(view, R.id.img_icon, "field 'imgIcon'");
    view = finder.findRequiredView(source, R.id.tv_username, "field 'tvUsername'");
    target.tvUsername = finder.castView(view, R.id.tv_username, "field 'tvUsername'");
    view = finder.findRequiredView(source, R.id.tv_usertype, "field 'tvUsertype'");
    target.tvUsertype = finder.castView(view, R.id.tv_usertype, "field 'tvUsertype'");
    view = finder.findRequiredView(source, R.id.tv_userverdefi, "field 'tvUserverdefi'");
    target.tvUserverdefi = finder.castView(view, R.id.tv_userverdefi, "field 'tvUserverdefi'");
    view = finder.findRequiredView(source, R.id.load_more_small_image_list_view, "field 'loadMoreSmallImageListView'");
    target.loadMoreSmallImageListView = finder.castView(view, R.id.load_more_small_image_list_view, "field 'loadMoreSmallImageListView'");
    view = finder.findRequiredView(source, R.id.tv_forward_count, "field 'tvForwardCount'");
    target.tvForwardCount = finder.castView(view, R.id.tv_forward_count, "field 'tvForwardCount'");
    view = finder.findRequiredView(source, R.id.tv_shouyi_num, "field 'tvShouyiNum'");
    target.tvShouyiNum = finder.castView(view, R.id.tv_shouyi_num, "field 'tvShouyiNum'");
    view = finder.findRequiredView(source, R.id.tv_yue, "field 'tvYue'");
    target.tvYue = finder.castView(view, R.id.tv_yue, "field 'tvYue'");
    // The description names both the field and the method because this one view feeds the field
    // and the click binding; the earn and withdraw rows below follow the same pattern.
    view = finder.findRequiredView(source, R.id.relative_zhuanfa, "field 'relativeZhuanfa' and method 'onClick'");
    target.relativeZhuanfa = finder.castView(view, R.id.relative_zhuanfa, "field 'relativeZhuanfa'");
    // The debouncing listener ignores a repeat tap that arrives before the first one has been
    // handled, so a quick double tap on a row starts one screen rather than two.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.relative_earn, "field 'relativeEarn' and method 'onClick'");
    target.relativeEarn = finder.castView(view, R.id.relative_earn, "field 'relativeEarn'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.relative_tixian, "field 'relativeTixian' and method 'onClick'");
    target.relativeTixian = finder.castView(view, R.id.relative_tixian, "field 'relativeTixian'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img1, "field 'img1'");
    target.img1 = finder.castView(view, R.id.img1, "field 'img1'");
    view = finder.findRequiredView(source, R.id.img2, "field 'img2'");
    target.img2 = finder.castView(view, R.id.img2, "field 'img2'");
    view = finder.findRequiredView(source, R.id.img3, "field 'img3'");
    target.img3 = finder.castView(view, R.id.img3, "field 'img3'");
  }

  /**
   * Only the field references are cleared; the click listeners installed in bind are not removed
   * from their views.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.over = null;
    target.imgIcon = null;
    target.tvUsername = null;
    target.tvUsertype = null;
    target.tvUserverdefi = null;
    target.loadMoreSmallImageListView = null;
    target.tvForwardCount = null;
    target.tvShouyiNum = null;
    target.tvYue = null;
    target.relativeZhuanfa = null;
    target.relativeEarn = null;
    target.relativeTixian = null;
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
  }
}
