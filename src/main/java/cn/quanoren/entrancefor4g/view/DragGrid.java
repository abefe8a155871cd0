/*
 * Moves a channel entry when the user long-presses it and lifts the finger over another cell. The
 * long-click listener records the pressed position and dims that cell. onTouchEvent waits for the
 * lift, then either asks the DragAdapter to exchange the two positions or, for a drop off the
 * cells or onto the same cell, rebuilds the views so the dimmed cell is drawn again.
 */
package cn.quanoren.entrancefor4g.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import cn.quanoren.entrancefor4g.adapter.DragAdapter;

/**
 * The grid of the user's channels. A long press picks an entry up; releasing the finger over another cell moves
 * the entry there (DragAdapter.exchange).
 */
public class DragGrid extends GridView {
    /**
     * Position picked up by the last long press, or INVALID_POSITION when nothing is held.
     */
    private int dragPosition = INVALID_POSITION;

    public DragGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                dragPosition = position;
                view.setAlpha(0.5f);
                // Returning true consumes the long press, so no ordinary item click follows it.
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragPosition != INVALID_POSITION && ev.getAction() == MotionEvent.ACTION_UP) {
            int dropPosition = pointToPosition((int) ev.getX(), (int) ev.getY());
            if (dropPosition != INVALID_POSITION && dropPosition != dragPosition) {
                ((DragAdapter) getAdapter()).exchange(dragPosition, dropPosition);
            } else {
                ((DragAdapter) getAdapter()).notifyDataSetChanged();
            }
            // Cleared here so that later ACTION_UP events go to normal GridView handling.
            dragPosition = INVALID_POSITION;
            return true;
        }
        return super.onTouchEvent(ev);
    }
}
