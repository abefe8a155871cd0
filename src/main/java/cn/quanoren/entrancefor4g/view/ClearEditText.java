/*
 * Shows a clear icon as the right compound drawable only while the field is focused and holds
 * text. A touch release over the icon area empties the field. Text changes and focus changes both
 * call updateClear, so the icon always matches the current state. The touch check relies on this
 * and reads the right drawable slot to know whether the icon is showing.
 */
package cn.quanoren.entrancefor4g.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/** An EditText that shows a clear icon at its right end while focused and not empty; a tap on it clears the text. */
public class ClearEditText extends EditText {
    private final Drawable mClear;

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mClear = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        // The icon is 1.5 times the text size, e.g. 40 px text gives a 60 px icon.
        int size = (int) getTextSize() * 3 / 2;
        // setCompoundDrawables draws a drawable only within bounds set beforehand.
        mClear.setBounds(0, 0, size, size);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateClear();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Sets the starting state, so an empty field shows no icon.
        updateClear();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClear();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A release from the icon's left edge, measured inside the right padding, out to the
        // view's right edge counts as a tap on the icon.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - mClear.getBounds().width()) {
            setText("");
            // Returning true consumes the release so EditText does not handle it too.
            return true;
        }
        return super.onTouchEvent(event);
    }

    private void updateClear() {
        Drawable[] d = getCompoundDrawables();
        // Keeps whatever left, top and bottom drawables the view already has.
        setCompoundDrawables(d[0], d[1], isFocused() && length() > 0 ? mClear : null, d[3]);
    }
}
