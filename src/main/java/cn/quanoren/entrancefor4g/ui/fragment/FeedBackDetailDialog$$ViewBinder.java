/*
 * Binds the feedback dialog's title-bar views, its two text inputs and its commit button from the
 * inflated view, and nulls every one of them on unbind.
 */
package cn.quanoren.entrancefor4g.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quanoren.entrancefor4g.R;

public class FeedBackDetailDialog$$ViewBinder<T extends cn.quanoren.entrancefor4g.ui.fragment.FeedBackDetailDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the layout lacks the id, and
    // castView casts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    // Each field depends only on its own id, so the order of these pairs does not matter.
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.over, "field 'over'");
    target.over = finder.castView(view, R.id.over, "field 'over'");
    view = finder.findRequiredView(source, R.id.titlebar_ll, "field 'titlebarLl'");
    target.titlebarLl = finder.castView(view, R.id.titlebar_ll, "field 'titlebarLl'");
    view = finder.findRequiredView(source, R.id.content_edit, "field 'contentEdit'");
    target.contentEdit = finder.castView(view, R.id.content_edit, "field 'contentEdit'");
    view = finder.findRequiredView(source, R.id.mobile_number_edit, "field 'mobileNumberEdit'");
    target.mobileNumberEdit = finder.castView(view, R.id.mobile_number_edit, "field 'mobileNumberEdit'");
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit'");
    target.btnCommit = finder.castView(view, R.id.btn_commit, "field 'btnCommit'");
  }

  /**
   * Called through ButterKnife.unbind in the dialog's onDestroyView, so these fields are null once
   * its view is gone.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.titleTv = null;
    target.over = null;
    target.titlebarLl = null;
    target.contentEdit = null;
    target.mobileNumberEdit = null;
    target.btnCommit = null;
  }
}
