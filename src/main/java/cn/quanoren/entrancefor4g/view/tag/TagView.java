/*
 * Builds a padded chip from a Tag: its title becomes the text, and its checked flag picks one of
 * two text and background colour pairs.
 */
package cn.quanoren.entrancefor4g.view.tag;

import android.content.Context;
import android.widget.TextView;

/** One tag chip; a checked tag is drawn filled. */
public class TagView extends TextView {
    TagView(Context context, Tag tag) {
        super(context);
        // Six density-independent pixels in device pixels, e.g. 12 px at density 2.0; the side
        // padding is twice this.
        int pad = (int) (6 * getResources().getDisplayMetrics().density);
        setPadding(pad * 2, pad, pad * 2, pad);
        setText(tag.getTitle());
        setTextColor(tag.isChecked() ? 0xFFFFFFFF : 0xFF666666);
        setBackgroundColor(tag.isChecked() ? 0xFF2196F3 : 0xFFEEEEEE);
    }
}
