/*
 * Looks up the ten views that the comment-list activity reads by resource id, stores them in its
 * package-visible fields, and clears those same ten fields on unbind. bind runs through
 * ButterKnife.bind in the activity's onCreate, so the fields are set before the rest of onCreate
 * uses them.
 */
package cn.quanoren.entrancefor4g.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quanoren.entrancefor4g.R;

public class XinwenHuiCommentListActivity$$ViewBinder<T extends XinwenHuiCommentListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field is looked up with findRequiredView, which fails with an exception naming the
    // field if the id is absent from the inflated layout, so every id here must exist in the
    // activity's content layout.
    view = finder.findRequiredView(source, R.id.hot_list, "field 'hotList'");
    target.hotList = finder.castView(view, R.id.hot_list, "field 'hotList'");
    view = finder.findRequiredView(source, R.id.view_divers, "field 'viewDivers'");
    // The divider is stored as a plain View, so it needs no cast.
    target.viewDivers = view;
    view = finder.findRequiredView(source, R.id.tv_writecomment, "field 'tvWritecomment'");
    target.tvWritecomment = finder.castView(view, R.id.tv_writecomment, "field 'tvWritecomment'");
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
    view = finder.findRequiredView(source, R.id.realtabcontent, "field 'realtabcontent'");
    target.realtabcontent = finder.castView(view, R.id.realtabcontent, "field 'realtabcontent'");
    // The realtabcontent_main id is stored in the field named mainContent2. Because the names
    // differ, renaming either one means changing this line too.
    view = finder.findRequiredView(source, R.id.realtabcontent_main, "field 'mainContent2'");
    target.mainContent2 = finder.castView(view, R.id.realtabcontent_main, "field 'mainContent2'");
  }

  @Override public void unbind(T target) {
    target.hotList = null;
    target.viewDivers = null;
    target.tvWritecomment = null;
    target.back = null;
    target.titleTv = null;
    target.over = null;
    target.titlebarLl = null;
    target.loadingImg = null;
    target.realtabcontent = null;
    target.mainContent2 = null;
  }
}
