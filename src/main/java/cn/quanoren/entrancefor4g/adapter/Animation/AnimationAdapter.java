/*
 * Every count, item, id and view comes from the wrapped adapter, and this class only adds
 * animators on top. The registered observer relays the wrapped adapter's change and invalidation,
 * so the list bound to the wrapper redraws when the wrapped data changes.
 */
package cn.quanoren.entrancefor4g.adapter.Animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

/**
 * Wraps an adapter and plays the subclass's animators on each item the first time it is shown.
 * In a grid (setGridView) the items of one row start one after another, getAnimationDelayMillis
 * apart. reset() lets every item animate again.
 */
public abstract class AnimationAdapter extends BaseAdapter {
    private final BaseAdapter decorated;
    private GridView gridView;
    /**
     * The highest position already animated: positions at or below it come back without animation,
     * so scrolling back up replays nothing.
     */
    private int lastAnimated = -1;

    public AnimationAdapter(BaseAdapter baseAdapter) {
        decorated = baseAdapter;
        decorated.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                notifyDataSetInvalidated();
            }
        });
    }

    public void setGridView(GridView gridView) {
        this.gridView = gridView;
    }

    public void reset() {
        lastAnimated = -1;
    }

    @Override
    public int getCount() {
        return decorated.getCount();
    }

    @Override
    public Object getItem(int position) {
        return decorated.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return decorated.getItemId(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = decorated.getView(position, convertView, parent);
        if (position > lastAnimated) {
            lastAnimated = position;
            // Without a grid, or with a column count below one, every item counts as column zero
            // and starts at once.
            int columns = gridView == null ? 1 : Math.max(1, gridView.getNumColumns());
            AnimatorSet set = new AnimatorSet();
            set.playTogether(getAnimators(parent, view));
            // The delay grows with the column: with 3 columns and 100 ms, position 7 is column 1
            // and waits 100 ms, and position 8 waits 200 ms.
            set.setStartDelay(getAnimationDelayMillis() * (position % columns));
            set.start();
        }
        return view;
    }

    protected abstract long getAnimationDelayMillis();

    protected abstract long getAnimationDurationMillis();

    public abstract Animator[] getAnimators(ViewGroup parent, View view);
}
