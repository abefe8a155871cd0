/*
 * Collects Links through on(...).addLink(...). In build, it searches the TextView's current text
 * for each link's string and replaces the text with a styled copy. Links added after build have no
 * effect until build runs again.
 */
package cn.quanoren.entrancefor4g.view.linker_builder;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** Marks every occurrence of each link's text in a TextView's current text. */
public class LinkBuilder {
    private final TextView mTextView;
    private final List<Link> mLinks = new ArrayList<>();

    private LinkBuilder(TextView textView) {
        mTextView = textView;
    }

    public static LinkBuilder on(TextView textView) {
        return new LinkBuilder(textView);
    }

    public LinkBuilder addLink(Link link) {
        mLinks.add(link);
        return this;
    }

    public void build() {
        String text = mTextView.getText().toString();
        // Copying the CharSequence keeps any spans already on the text. The plain String only
        // serves the search, and its offsets match the copy's.
        SpannableString spannable = new SpannableString(mTextView.getText());
        for (Link link : mLinks) {
            // Empty text is skipped because indexOf of an empty string matches at every index,
            // which would never advance this loop.
            if (TextUtils.isEmpty(link.text)) {
                continue;
            }
            // The search resumes after each match, so overlapping matches are not marked. For
            // example, the link "aa" in "aaa" is marked only at 0.
            for (int i = text.indexOf(link.text); i >= 0; i = text.indexOf(link.text, i + link.text.length())) {
                int end = i + link.text.length();
                spannable.setSpan(new ForegroundColorSpan(link.textColor), i, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (link.underlined) {
                    spannable.setSpan(new UnderlineSpan(), i, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        mTextView.setText(spannable);
    }
}
