/*
 * Binds the pull-to-refresh list view of ListFragment's layout to its myListView field, and clears
 * that field again on unbind.
 */
package cn.quanoren.entrancefor4g.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.quanoren.entrancefor4g.R;

public class ListFragment$$ViewBinder<T extends ListFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.pull_refresh_list, "field 'myListView'");
        target.myListView = finder.castView(view, R.id.pull_refresh_list, "field 'myListView'");
    }

    /**
     * ListFragment's response handler checks this field for null to know the view is gone.
     */
    @Override public void unbind(T target) {
        target.myListView = null;
    }
}
