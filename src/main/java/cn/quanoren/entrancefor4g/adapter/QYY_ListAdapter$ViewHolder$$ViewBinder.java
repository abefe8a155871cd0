/*
 * Connects the four views of a list row to a QYY_ListAdapter.ViewHolder: bind looks up each view
 * by resource id in the row and stores it in the matching holder field, and unbind clears those
 * fields again.
 */
package cn.quanoren.entrancefor4g.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quanoren.entrancefor4g.R;

public class QYY_ListAdapter$ViewHolder$$ViewBinder<T extends QYY_ListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the given field description if the id is missing, so every id
    // here must exist in the inflated row layout.
    view = finder.findRequiredView(source, R.id.face_iv, "field 'faceIv'");
    target.faceIv = finder.castView(view, R.id.face_iv, "field 'faceIv'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.title_collect, "field 'tvCollect'");
    target.tvCollect = finder.castView(view, R.id.title_collect, "field 'tvCollect'");
    view = finder.findRequiredView(source, R.id.tv_intro, "field 'tvIntro'");
    target.tvIntro = finder.castView(view, R.id.tv_intro, "field 'tvIntro'");
  }

  @Override 
  public void unbind(T target) {
    target.faceIv = null;
    target.titleTv = null;
    target.tvCollect = null;
    target.tvIntro = null;
  }
}
