/*
 * Binds the news detail screen's layout views to the activity's fields, and releases them again.
 * bind runs through each view id in turn: it looks up the view under the given source, casts it to
 * the field's type and stores it straight into the target's field. unbind later nulls those same
 * fields. That is why every bound field in NewsDetailsActivity must stay non-private and in this
 * package. Each id bound here must also be cleared in unbind.
 */
package cn.quanoren.entrancefor4g.ui.activity_yi;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quanoren.entrancefor4g.R;

/**
 * T is bounded by NewsDetailsActivity, so the same binder also serves any subclass that keeps
 * these fields.
 */
public class NewsDetailsActivity$$ViewBinder<T extends NewsDetailsActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * For an activity binding, source is the activity itself, so ids are resolved in its content
     * view. That view must already be set when bind runs.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error when the id is not in the layout. The quoted
        // description names the field in that error message.
        view = finder.findRequiredView(source, R.id.back, "field 'back'");
        // castView casts to the declared field type, here ImageView. If the layout gives this id a
        // different widget class, binding fails rather than leaving a wrong-typed field.
        target.back = finder.castView(view, R.id.back, "field 'back'");
        view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
        target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
        view = finder.findRequiredView(source, R.id.over, "field 'over'");
        target.over = finder.castView(view, R.id.over, "field 'over'");
        view = finder.findRequiredView(source, R.id.titlebar_ll, "field 'titlebarLl'");
        target.titlebarLl = finder.castView(view, R.id.titlebar_ll, "field 'titlebarLl'");
        view = finder.findRequiredView(source, R.id.loading_img, "field 'loadingImg'");
        target.loadingImg = finder.castView(view, R.id.loading_img, "field 'loadingImg'");
        view = finder.findRequiredView(source, R.id.tv_newstitle, "field 'tvNewstitle'");
        target.tvNewstitle = finder.castView(view, R.id.tv_newstitle, "field 'tvNewstitle'");
        view = finder.findRequiredView(source, R.id.tv_news_type, "field 'tvNewsType'");
        target.tvNewsType = finder.castView(view, R.id.tv_news_type, "field 'tvNewsType'");
        view = finder.findRequiredView(source, R.id.realative_tt, "field 'realativeTt'");
        target.realativeTt = finder.castView(view, R.id.realative_tt, "field 'realativeTt'");
        view = finder.findRequiredView(source, R.id.img_head, "field 'imgHead'");
        target.imgHead = finder.castView(view, R.id.img_head, "field 'imgHead'");
        view = finder.findRequiredView(source, R.id.tv_news_editor, "field 'tvNewsEditor'");
        target.tvNewsEditor = finder.castView(view, R.id.tv_news_editor, "field 'tvNewsEditor'");
        view = finder.findRequiredView(source, R.id.tv_news_timer, "field 'tvNewsTimer'");
        target.tvNewsTimer = finder.castView(view, R.id.tv_news_timer, "field 'tvNewsTimer'");
        view = finder.findRequiredView(source, R.id.tv_news_from, "field 'tvNewsFrom'");
        target.tvNewsFrom = finder.castView(view, R.id.tv_news_from, "field 'tvNewsFrom'");
        view = finder.findRequiredView(source, R.id.relative_dian, "field 'relativeDian'");
        target.relativeDian = finder.castView(view, R.id.relative_dian, "field 'relativeDian'");
        view = finder.findRequiredView(source, R.id.tv_news_img, "field 'tvNewsImg'");
        target.tvNewsImg = finder.castView(view, R.id.tv_news_img, "field 'tvNewsImg'");
        view = finder.findRequiredView(source, R.id.tv_newscontent, "field 'tvNewscontent'");
        target.tvNewscontent = finder.castView(view, R.id.tv_newscontent, "field 'tvNewscontent'");
        view = finder.findRequiredView(source, R.id.relative_content, "field 'relativeContent'");
        target.relativeContent = finder.castView(view, R.id.relative_content, "field 'relativeContent'");
        // viewDivers is declared as a plain View, so the found view is assigned directly with no
        // cast.
        view = finder.findRequiredView(source, R.id.view_divers, "field 'viewDivers'");
        target.viewDivers = view;
        view = finder.findRequiredView(source, R.id.tv_writecomment, "field 'tvWritecomment'");
        target.tvWritecomment = finder.castView(view, R.id.tv_writecomment, "field 'tvWritecomment'");
        // The field name does not follow the id name, so the description string carries the field
        // name to keep error messages pointing at the right member.
        view = finder.findRequiredView(source, R.id.news_share_earnmoney, "field 'newsShare_earn'");
        target.newsShare_earn = finder.castView(view, R.id.news_share_earnmoney, "field 'newsShare_earn'");
        view = finder.findRequiredView(source, R.id.news_share_normal, "field 'newsShare_normal'");
        target.newsShare_normal = finder.castView(view, R.id.news_share_normal, "field 'newsShare_normal'");
        view = finder.findRequiredView(source, R.id.news_collect, "field 'newsCollect'");
        target.newsCollect = finder.castView(view, R.id.news_collect, "field 'newsCollect'");
        view = finder.findRequiredView(source, R.id.tv_pinglun, "field 'tvPinglun'");
        target.tvPinglun = finder.castView(view, R.id.tv_pinglun, "field 'tvPinglun'");
        view = finder.findRequiredView(source, R.id.main_content, "field 'mainContent'");
        target.mainContent = finder.castView(view, R.id.main_content, "field 'mainContent'");
        view = finder.findRequiredView(source, R.id.linearlayout1, "field 'linearlayout1'");
        target.linearlayout1 = finder.castView(view, R.id.linearlayout1, "field 'linearlayout1'");
    }

    /**
     * Nulls all 24 fields assigned in bind, so the views can be released. Any callback that reads
     * these fields after unbind gets null.
     */
    @Override public void unbind(T target) {
        target.back = null;
        target.titleTv = null;
        target.over = null;
        target.titlebarLl = null;
        target.loadingImg = null;
        target.tvNewstitle = null;
        target.tvNewsType = null;
        target.realativeTt = null;
        target.imgHead = null;
        target.tvNewsEditor = null;
        target.tvNewsTimer = null;
        target.tvNewsFrom = null;
        target.relativeDian = null;
        target.tvNewsImg = null;
        target.tvNewscontent = null;
        target.relativeContent = null;
        target.viewDivers = null;
        target.tvWritecomment = null;
        target.newsShare_earn = null;
        target.newsShare_normal = null;
        target.newsCollect = null;
        target.tvPinglun = null;
        target.mainContent = null;
        target.linearlayout1 = null;
    }
}
