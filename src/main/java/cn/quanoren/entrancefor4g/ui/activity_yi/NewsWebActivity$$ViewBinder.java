/*
 * Wires the views of a NewsWebActivity layout into the activity's annotated fields and clears them
 * again. bind looks up each id in source through the Finder, checks that the view is present and
 * of the field's type, and assigns it. unbind sets the same fields back to null. Both methods must
 * stay in step with the @Bind fields of the activity, which are package-private so that this
 * class, in the same package, can write them.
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
 * The type parameter lets this binder serve NewsWebActivity or any subclass, with target typed as
 * that subclass.
 */
public class NewsWebActivity$$ViewBinder<T extends NewsWebActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails with the quoted field description when the id is absent from
        // source. castView fails the same way when the view is not an ImageView. A layout change
        // therefore shows up as an error at bind time rather than as a null later.
        target.back = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.back, "field 'back'"), R.id.back, "field 'back'");
        target.back2 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.back2, "field 'back2'"), R.id.back2, "field 'back2'");
        target.titleTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'"), R.id.title_tv, "field 'titleTv'");
        target.over = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.over, "field 'over'"), R.id.over, "field 'over'");
        target.titlebarLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.titlebar_ll, "field 'titlebarLl'"), R.id.titlebar_ll, "field 'titlebarLl'");
        // viewDivers is declared as a plain View, so no castView step is needed.
        target.viewDivers = (View) finder.findRequiredView(source, R.id.view_divers, "field 'viewDivers'");
        target.tvWritecomment = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_writecomment, "field 'tvWritecomment'"), R.id.tv_writecomment, "field 'tvWritecomment'");
        target.newsShare_earn = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.news_share_earnmoney, "field 'newsShare_earn'"), R.id.news_share_earnmoney, "field 'newsShare_earn'");
        target.newsShare_normal = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.news_share_normal, "field 'newsShare_normal'"), R.id.news_share_normal, "field 'newsShare_normal'");
        target.newsCollect = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.news_collect, "field 'newsCollect'"), R.id.news_collect, "field 'newsCollect'");
        target.tvPinglun = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_pinglun, "field 'tvPinglun'"), R.id.tv_pinglun, "field 'tvPinglun'");
        // The id and the field name differ here: linearlayout1 feeds mainContent2, which the
        // activity uses as the anchor for its comment popup.
        target.mainContent2 = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.linearlayout1, "field 'mainContent2'"), R.id.linearlayout1, "field 'mainContent2'");
        target.imgAnim = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.loading_img, "field 'imgAnim'"), R.id.loading_img, "field 'imgAnim'");
        target.loadTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.load_tv, "field 'loadTv'"), R.id.load_tv, "field 'loadTv'");
        target.load_layout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.loading_layout, "field 'load_layout'"), R.id.loading_layout, "field 'load_layout'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every bound field drops the activity's references to the view tree. The activity
        // must not touch these fields again until bind runs.
        target.back = null;
        target.back2 = null;
        target.titleTv = null;
        target.over = null;
        target.titlebarLl = null;
        target.viewDivers = null;
        target.tvWritecomment = null;
        target.newsShare_earn = null;
        target.newsShare_normal = null;
        target.newsCollect = null;
        target.tvPinglun = null;
        target.mainContent2 = null;
        target.imgAnim = null;
        target.loadTv = null;
        target.load_layout = null;
    }
}
