/*
 * Connects six views of a subscription row to a SubscribeAdapter.ViewHolder: bind finds each view
 * by id in the row and casts it to the field's type, and unbind nulls every field so the holder no
 * longer keeps the row's views.
 */
package cn.quanoren.entrancefor4g.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import cn.quanoren.entrancefor4g.R;
import cn.quanoren.entrancefor4g.view.linker_builder.LinkConsumableTextView;

public class SubscribeAdapter$ViewHolder$$ViewBinder<T extends SubscribeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so each of these six ids must be present in the row layout or
    // findRequiredView throws naming the field.
    view = finder.findRequiredView(source, R.id.img_head, "field 'imgHead'");
    // The explicit type argument sets the cast target; if the view under an id is not of the
    // field's type, castView throws naming that field.
    target.imgHead = finder.<ImageView>castView(view, R.id.img_head, "field 'imgHead'");
    view = finder.findRequiredView(source, R.id.tv_media_name, "field 'tvMediaName'");
    target.tvMediaName = finder.<LinkConsumableTextView>castView(view, R.id.tv_media_name, "field 'tvMediaName'");
    view = finder.findRequiredView(source, R.id.linear_renzhen, "field 'linearRenzhen'");
    target.linearRenzhen = finder.<LinearLayout>castView(view, R.id.linear_renzhen, "field 'linearRenzhen'");
    view = finder.findRequiredView(source, R.id.tv_media_intro, "field 'tvMediaIntro'");
    target.tvMediaIntro = finder.<LinkConsumableTextView>castView(view, R.id.tv_media_intro, "field 'tvMediaIntro'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.<LinearLayout>castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.tv_media_details, "field 'tvMediaDetails'");
    target.tvMediaDetails = finder.<LinkConsumableTextView>castView(view, R.id.tv_media_details, "field 'tvMediaDetails'");
  }

  @Override 
  public void unbind(T target) {
    // Nulling the fields lets the row views be released while the holder object still exists.
    target.imgHead = null;
    target.tvMediaName = null;
    target.linearRenzhen = null;
    target.tvMediaIntro = null;
    target.content = null;
    target.tvMediaDetails = null;
  }
}
