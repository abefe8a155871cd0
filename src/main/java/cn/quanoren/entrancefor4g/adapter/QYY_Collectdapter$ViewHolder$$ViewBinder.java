/*
 * Binds the collect-list row holder. bind looks up the icon image, the name text and the collect
 * text by resource id, fails if any of them is missing, and stores each cast to its field type;
 * unbind sets all three fields back to null.
 */
package cn.quanoren.entrancefor4g.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quanoren.entrancefor4g.R;

public class QYY_Collectdapter$ViewHolder$$ViewBinder<T extends QYY_Collectdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.face_iv, "field 'faceIv'");
    target.faceIv = finder.castView(view, R.id.face_iv, "field 'faceIv'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    // The field tvCollect is paired with the view id title_collect; the id and the field must stay
    // matched for this lookup to succeed.
    view = finder.findRequiredView(source, R.id.title_collect, "field 'tvCollect'");
    target.tvCollect = finder.castView(view, R.id.title_collect, "field 'tvCollect'");
  }

  @Override public void unbind(T target) {
    target.faceIv = null;
    target.titleTv = null;
    target.tvCollect = null;
  }
}
