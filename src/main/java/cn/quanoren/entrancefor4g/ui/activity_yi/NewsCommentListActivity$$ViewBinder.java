/*
 * Connects NewsCommentListActivity's view fields to the views in its layout. bind looks up each
 * required view by resource id in the source and stores it into the target activity, cast to that
 * field's declared type. unbind clears the same fields. The activity calls ButterKnife.bind(this)
 * after super.onCreate, and every lookup needs its view to be present in the source at that point.
 */
package cn.quanoren.entrancefor4g.ui.activity_yi;

import android.view.View;

import butterknife.ButterKnife;

import cn.quanoren.entrancefor4g.R;

/**
 * The type parameter lets this binder also serve subclasses of NewsCommentListActivity, because it
 * only touches fields declared in that class.
 */
public class NewsCommentListActivity$$ViewBinder<T extends NewsCommentListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the quoted field when an id is absent from the
   * source. So a layout missing any of these nineteen views stops binding at the first missing
   * one, with the fields before it already assigned. The quoted description strings only feed that
   * error text.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.over, "field 'over'");
    target.over = finder.castView(view, R.id.over, "field 'over'");
    view = finder.findRequiredView(source, R.id.titlebar_ll, "field 'titlebarLl'");
    target.titlebarLl = finder.castView(view, R.id.titlebar_ll, "field 'titlebarLl'");
    view = finder.findRequiredView(source, R.id.load_more_small_image_list_view, "field 'loadMoreSmallImageListView'");
    target.loadMoreSmallImageListView = finder.castView(view, R.id.load_more_small_image_list_view, "field 'loadMoreSmallImageListView'");
    view = finder.findRequiredView(source, R.id.load_more_list_view_container, "field 'loadMoreListViewContainer'");
    target.loadMoreListViewContainer = finder.castView(view, R.id.load_more_list_view_container, "field 'loadMoreListViewContainer'");
    view = finder.findRequiredView(source, R.id.load_more_list_view_ptr_frame, "field 'mPtrFrameLayout'");
    target.mPtrFrameLayout = finder.castView(view, R.id.load_more_list_view_ptr_frame, "field 'mPtrFrameLayout'");
    view = finder.findRequiredView(source, R.id.realtabcontent_main, "field 'realtabcontentMain'");
    target.realtabcontentMain = finder.castView(view, R.id.realtabcontent_main, "field 'realtabcontentMain'");
    // viewDivers is declared as a plain View, so the found view is stored without going through
    // castView.
    view = finder.findRequiredView(source, R.id.view_divers, "field 'viewDivers'");
    target.viewDivers = view;
    view = finder.findRequiredView(source, R.id.tv_writecomment, "field 'tvWritecomment'");
    target.tvWritecomment = finder.castView(view, R.id.tv_writecomment, "field 'tvWritecomment'");
    view = finder.findRequiredView(source, R.id.tv_pinglun, "field 'tvPinglun'");
    target.tvPinglun = finder.castView(view, R.id.tv_pinglun, "field 'tvPinglun'");
    view = finder.findRequiredView(source, R.id.news_share_earnmoney, "field 'newsShare_earn'");
    target.newsShare_earn = finder.castView(view, R.id.news_share_earnmoney, "field 'newsShare_earn'");
    view = finder.findRequiredView(source, R.id.news_share_normal, "field 'newsShare_normal'");
    target.newsShare_normal = finder.castView(view, R.id.news_share_normal, "field 'newsShare_normal'");
    view = finder.findRequiredView(source, R.id.news_collect, "field 'newsCollect'");
    target.newsCollect = finder.castView(view, R.id.news_collect, "field 'newsCollect'");
    view = finder.findRequiredView(source, R.id.loading_img, "field 'loadingImg'");
    target.loadingImg = finder.castView(view, R.id.loading_img, "field 'loadingImg'");
    view = finder.findRequiredView(source, R.id.main_content, "field 'mainContent'");
    target.mainContent = finder.castView(view, R.id.main_content, "field 'mainContent'");
    view = finder.findRequiredView(source, R.id.load_tv, "field 'loadTv'");
    target.loadTv = finder.castView(view, R.id.load_tv, "field 'loadTv'");
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'load_layout'");
    target.load_layout = finder.castView(view, R.id.loading_layout, "field 'load_layout'");
    view = finder.findRequiredView(source, R.id.pinglun_layout, "field 'pinglun_layout'");
    target.pinglun_layout = finder.castView(view, R.id.pinglun_layout, "field 'pinglun_layout'");
  }

  /**
   * Nulls exactly the nineteen fields assigned in bind, so the activity no longer holds view
   * references after unbinding. Any field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.titleTv = null;
    target.over = null;
    target.titlebarLl = null;
    target.loadMoreSmallImageListView = null;
    target.loadMoreListViewContainer = null;
    target.mPtrFrameLayout = null;
    target.realtabcontentMain = null;
    target.viewDivers = null;
    target.tvWritecomment = null;
    target.tvPinglun = null;
    target.newsShare_earn = null;
    target.newsShare_normal = null;
    target.newsCollect = null;
    target.loadingImg = null;
    target.mainContent = null;
    target.loadTv = null;
    target.load_layout = null;
    target.pinglun_layout = null;
  }
}
