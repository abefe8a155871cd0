/*
 * Connects the four view fields of Zmt_Content_Adapter.ViewHolder to views in an inflated media
 * item row through ButterKnife, and releases them again on unbind.
 */
package cn.quanoren.entrancefor4g.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quanoren.entrancefor4g.R;

public class Zmt_Content_Adapter$ViewHolder$$ViewBinder<T extends Zmt_Content_Adapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found by id with findRequiredView and cast to its field type; the quoted field
   * name appears in ButterKnife's error if a view is missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.zmt_head_img, "field 'zmtHeadImg'");
    target.zmtHeadImg = finder.castView(view, R.id.zmt_head_img, "field 'zmtHeadImg'");
    view = finder.findRequiredView(source, R.id.cate_name, "field 'cateName'");
    target.cateName = finder.castView(view, R.id.cate_name, "field 'cateName'");
    view = finder.findRequiredView(source, R.id.catea_intro, "field 'cateaIntro'");
    target.cateaIntro = finder.castView(view, R.id.catea_intro, "field 'cateaIntro'");
    view = finder.findRequiredView(source, R.id.zmt_order, "field 'zmtOrder'");
    target.zmtOrder = finder.castView(view, R.id.zmt_order, "field 'zmtOrder'");
  }

  /**
   * Nulls every bound field so the holder stops referencing the row's views; bind must run again
   * before the fields are used.
   */
  @Override public void unbind(T target) {
    target.zmtHeadImg = null;
    target.cateName = null;
    target.cateaIntro = null;
    target.zmtOrder = null;
  }
}
