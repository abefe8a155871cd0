/*
 * Connects the four views of a rank row to a QYY_RankAdapter.ViewHolder: bind finds each view by
 * id in the row and casts it into the matching field, and unbind sets every field back to null.
 */
package cn.quanoren.entrancefor4g.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quanoren.entrancefor4g.R;

public class QYY_RankAdapter$ViewHolder$$ViewBinder<T extends QYY_RankAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: an id absent from the row layout makes findRequiredView throw,
    // naming the field in its message.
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
