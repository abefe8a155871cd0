/*
 * Butter Knife binder for collectMessageActivity. bind looks up each required view by id in the
 * source and casts it into the matching field of the target. unbind sets the same six fields back
 * to null. The two methods must list the same fields so nothing stays bound after unbind.
 */
package cn.quanoren.entrancefor4g.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quanoren.entrancefor4g.R;
import cn.quanoren.entrancefor4g.view.segmentcontrol.SegmentControl;

public class collectMessageActivity$$ViewBinder<T extends collectMessageActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each found view is cast straight into its field
        // before the next lookup overwrites it.
        View view;
        // The description string names the field in Butter Knife's error when a required id is not
        // found in the source.
        view = finder.findRequiredView(source, R.id.back, "field 'back'");
        // castView infers the target type from the field being assigned, so a layout view of the
        // wrong class fails here.
        target.back = finder.castView(view, R.id.back, "field 'back'");
        view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
        target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
        view = finder.findRequiredView(source, R.id.over, "field 'over'");
        target.over = finder.castView(view, R.id.over, "field 'over'");
        view = finder.findRequiredView(source, R.id.titlebar_ll, "field 'titlebarLl'");
        target.titlebarLl = finder.castView(view, R.id.titlebar_ll, "field 'titlebarLl'");
        view = finder.findRequiredView(source, R.id.segment_control, "field 'segmentControl'");
        target.segmentControl = finder.castView(view, R.id.segment_control, "field 'segmentControl'");
        view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
        target.pager = finder.castView(view, R.id.pager, "field 'pager'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields stops the target from keeping references to views after unbinding.
        target.back = null;
        target.titleTv = null;
        target.over = null;
        target.titlebarLl = null;
        target.segmentControl = null;
        target.pager = null;
    }
}
