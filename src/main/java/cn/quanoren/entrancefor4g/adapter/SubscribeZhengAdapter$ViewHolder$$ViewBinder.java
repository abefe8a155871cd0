/*
 * Connects a SubscribeZhengAdapter row holder to its layout. bind looks up the image, name,
 * content and details views by resource id inside the source view and casts each one into the
 * matching holder field, using the quoted field name in the error if a required view is missing.
 * unbind sets the same four fields back to null.
 */
package cn.quanoren.entrancefor4g.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.quanoren.entrancefor4g.R;

public class SubscribeZhengAdapter$ViewHolder$$ViewBinder<T extends SubscribeZhengAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_head, "field 'imgHead'");
    target.imgHead = finder.castView(view, R.id.img_head, "field 'imgHead'");
    view = finder.findRequiredView(source, R.id.tv_media_name, "field 'tvMediaName'");
    target.tvMediaName = finder.castView(view, R.id.tv_media_name, "field 'tvMediaName'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.tv_media_details, "field 'tvMediaDetails'");
    target.tvMediaDetails = finder.castView(view, R.id.tv_media_details, "field 'tvMediaDetails'");
  }

  @Override public void unbind(T target) {
    target.imgHead = null;
    target.tvMediaName = null;
    target.content = null;
    target.tvMediaDetails = null;
  }
}
