/*
 * Fills a NewsQiYeAdapter.ViewHolder3 with the nine views of the three-image row. It resolves each
 * resource id inside source and stores the cast view in the holder field of the same name; unbind
 * sets them all back to null. It runs from ButterKnife.bind in the ViewHolder3 constructor, before
 * the adapter writes text or loads images into these fields.
 */
package cn.quanoren.entrancefor4g.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.quanoren.entrancefor4g.R;

public class NewsQiYeAdapter$ViewHolder3$$ViewBinder<T extends NewsQiYeAdapter.ViewHolder3> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The title, the three image slots, the head icon and the time, editor, source and type labels
    // must all exist in the row layout. findRequiredView fails with the quoted description for any
    // missing id.
    view = finder.findRequiredView(source, R.id.tv_news_title, "field 'tvNewsTitle'");
    target.tvNewsTitle = finder.castView(view, R.id.tv_news_title, "field 'tvNewsTitle'");
    // Three distinct ids let the adapter load titleImageSet entries 0, 1 and 2 into separate
    // views.
    view = finder.findRequiredView(source, R.id.img_news1, "field 'imgNews1'");
    target.imgNews1 = finder.castView(view, R.id.img_news1, "field 'imgNews1'");
    view = finder.findRequiredView(source, R.id.img_news2, "field 'imgNews2'");
    target.imgNews2 = finder.castView(view, R.id.img_news2, "field 'imgNews2'");
    view = finder.findRequiredView(source, R.id.img_news3, "field 'imgNews3'");
    target.imgNews3 = finder.castView(view, R.id.img_news3, "field 'imgNews3'");
    view = finder.findRequiredView(source, R.id.img_head, "field 'imgHead'");
    target.imgHead = finder.castView(view, R.id.img_head, "field 'imgHead'");
    view = finder.findRequiredView(source, R.id.tv_news_timer, "field 'tvNewsTimer'");
    target.tvNewsTimer = finder.castView(view, R.id.tv_news_timer, "field 'tvNewsTimer'");
    view = finder.findRequiredView(source, R.id.tv_news_editor, "field 'tvNewsEditor'");
    target.tvNewsEditor = finder.castView(view, R.id.tv_news_editor, "field 'tvNewsEditor'");
    view = finder.findRequiredView(source, R.id.tv_news_from, "field 'tvNewsFrom'");
    target.tvNewsFrom = finder.castView(view, R.id.tv_news_from, "field 'tvNewsFrom'");
    view = finder.findRequiredView(source, R.id.tv_news_type, "field 'tvNewsType'");
    target.tvNewsType = finder.castView(view, R.id.tv_news_type, "field 'tvNewsType'");
  }

  /**
   * Drops every reference taken by bind, leaving the fields null.
   */
  @Override public void unbind(T target) {
    target.tvNewsTitle = null;
    target.imgNews1 = null;
    target.imgNews2 = null;
    target.imgNews3 = null;
    target.imgHead = null;
    target.tvNewsTimer = null;
    target.tvNewsEditor = null;
    target.tvNewsFrom = null;
    target.tvNewsType = null;
  }
}
