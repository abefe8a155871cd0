/*
 * Looks up the four views that ZMTCateContentFragment marks with @Bind, by resource id, and
 * assigns them to its fields. bind fills the fields and unbind clears them. The fragment's null
 * checks on listCate rely on unbind having run.
 */
package cn.quanoren.entrancefor4g.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quanoren.entrancefor4g.R;

public class ZMTCateContentFragment$$ViewBinder<T extends ZMTCateContentFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails rather than returning null when an id is absent from the layout, so
    // the fragment's layout must contain all four ids.
    view = finder.findRequiredView(source, R.id.list_cate_, "field 'listCate'");
    target.listCate = finder.castView(view, R.id.list_cate_, "field 'listCate'");
    view = finder.findRequiredView(source, R.id.attrs_title_layout, "field 'attrsTitleLayout'");
    target.attrsTitleLayout = finder.castView(view, R.id.attrs_title_layout, "field 'attrsTitleLayout'");
    view = finder.findRequiredView(source, R.id.tv_tishi, "field 'tvTishi'");
    target.tvTishi = finder.castView(view, R.id.tv_tishi, "field 'tvTishi'");
    view = finder.findRequiredView(source, R.id.loading_img, "field 'loadingImg'");
    target.loadingImg = finder.castView(view, R.id.loading_img, "field 'loadingImg'");
  }

  /**
   * Nulling the fields stops the fragment holding views after its view is destroyed.
   */
  @Override public void unbind(T target) {
    target.listCate = null;
    target.attrsTitleLayout = null;
    target.tvTishi = null;
    target.loadingImg = null;
  }
}
