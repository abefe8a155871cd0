/*
 * Attaches the nine view fields of MyForwarAdapter.ViewHolder (an ImageView, seven TextViews and a
 * RelativeLayout) to views found by id in a row, and detaches them. Each lookup pairs an id with
 * the field it fills. The description string is used only in the error raised when a view is
 * missing or has the wrong type.
 */
package cn.quanoren.entrancefor4g.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quanoren.entrancefor4g.R;

public class MyForwarAdapter$ViewHolder$$ViewBinder<T extends MyForwarAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // castView casts to the field's declared type. So img_news must be an ImageView here, and
    // content_layout a RelativeLayout below, or binding fails for that row.
    view = finder.findRequiredView(source, R.id.img_news, "field 'imgNews'");
    target.imgNews = finder.castView(view, R.id.img_news, "field 'imgNews'");
    view = finder.findRequiredView(source, R.id.tv_news_title, "field 'tvNewsTitle'");
    target.tvNewsTitle = finder.castView(view, R.id.tv_news_title, "field 'tvNewsTitle'");
    view = finder.findRequiredView(source, R.id.tv_news_type, "field 'tvNewsType'");
    target.tvNewsType = finder.castView(view, R.id.tv_news_type, "field 'tvNewsType'");
    view = finder.findRequiredView(source, R.id.tv_news_timer, "field 'tvNewsTimer'");
    target.tvNewsTimer = finder.castView(view, R.id.tv_news_timer, "field 'tvNewsTimer'");
    view = finder.findRequiredView(source, R.id.tv_news_forwardcount, "field 'tvNewsForwardcount'");
    target.tvNewsForwardcount = finder.castView(view, R.id.tv_news_forwardcount, "field 'tvNewsForwardcount'");
    view = finder.findRequiredView(source, R.id.tv_news_readcount, "field 'tvNewsReadcount'");
    target.tvNewsReadcount = finder.castView(view, R.id.tv_news_readcount, "field 'tvNewsReadcount'");
    view = finder.findRequiredView(source, R.id.tv_earn_forward, "field 'tvEarnForward'");
    target.tvEarnForward = finder.castView(view, R.id.tv_earn_forward, "field 'tvEarnForward'");
    view = finder.findRequiredView(source, R.id.tv_earn_count, "field 'tvEarnCount'");
    target.tvEarnCount = finder.castView(view, R.id.tv_earn_count, "field 'tvEarnCount'");
    view = finder.findRequiredView(source, R.id.content_layout, "field 'contentLayout'");
    target.contentLayout = finder.castView(view, R.id.content_layout, "field 'contentLayout'");
  }

  /**
   * unbind nulls the same nine fields that bind filled, which drops the holder's references to the
   * row's views.
   */
  @Override public void unbind(T target) {
    target.imgNews = null;
    target.tvNewsTitle = null;
    target.tvNewsType = null;
    target.tvNewsTimer = null;
    target.tvNewsForwardcount = null;
    target.tvNewsReadcount = null;
    target.tvEarnForward = null;
    target.tvEarnCount = null;
    target.contentLayout = null;
  }
}
