/*
 * Binds four views of IndexFragment's inflated layout to its fields by resource id, and clears
 * those fields again on unbind.
 */
package cn.quanoren.entrancefor4g.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.quanoren.entrancefor4g.R;

public class IndexFragment$$ViewBinder<T extends IndexFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Each view is looked up as required and cast to the field's declared type, so a layout
     * without one of these ids makes the lookup fail.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.grid_recommend, "field 'gridRecommend'");
        target.gridRecommend = finder.castView(view, R.id.grid_recommend, "field 'gridRecommend'");
        view = finder.findRequiredView(source, R.id.tv_rank_more, "field 'tvRankMore'");
        target.tvRankMore = finder.castView(view, R.id.tv_rank_more, "field 'tvRankMore'");
        view = finder.findRequiredView(source, R.id.rank_list, "field 'rankList'");
        target.rankList = finder.castView(view, R.id.rank_list, "field 'rankList'");
        view = finder.findRequiredView(source, R.id.content, "field 'content'");
        target.content = finder.castView(view, R.id.content, "field 'content'");
    }

    /**
     * Called from IndexFragment.onDestroyView through ButterKnife.unbind, so the fragment keeps no
     * reference to its destroyed views.
     */
    @Override public void unbind(T target) {
        target.gridRecommend = null;
        target.tvRankMore = null;
        target.rankList = null;
        target.content = null;
    }
}
