/*
 * Connects the five TextView fields of MyCommentAdapter.ViewHolder to views found by id in a row
 * layout, and clears them again. bind must run on an inflated row before the holder's fields are
 * read, and unbind sets each of those fields back to null.
 */
package cn.quanoren.entrancefor4g.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quanoren.entrancefor4g.R;

public class MyCommentAdapter$ViewHolder$$ViewBinder<T extends MyCommentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field if the id is absent from source.
    // castView fails if the view found is not of the field's type, so a layout mismatch shows up
    // when the row is bound.
    view = finder.findRequiredView(source, R.id.articleTitle, "field 'articleTitle'");
    target.articleTitle = finder.castView(view, R.id.articleTitle, "field 'articleTitle'");
    view = finder.findRequiredView(source, R.id.articleContent, "field 'articleContent'");
    target.articleContent = finder.castView(view, R.id.articleContent, "field 'articleContent'");
    view = finder.findRequiredView(source, R.id.tv_timer, "field 'tvTimer'");
    target.tvTimer = finder.castView(view, R.id.tv_timer, "field 'tvTimer'");
    view = finder.findRequiredView(source, R.id.tv_read_yuan, "field 'tvReadYuan'");
    target.tvReadYuan = finder.castView(view, R.id.tv_read_yuan, "field 'tvReadYuan'");
    view = finder.findRequiredView(source, R.id.tv_delet, "field 'tvDelet'");
    target.tvDelet = finder.castView(view, R.id.tv_delet, "field 'tvDelet'");
  }

  @Override public void unbind(T target) {
    target.articleTitle = null;
    target.articleContent = null;
    target.tvTimer = null;
    target.tvReadYuan = null;
    target.tvDelet = null;
  }
}
