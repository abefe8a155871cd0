/*
 * Binds the my-center fragment's eighteen view fields (title bar, user header, menu rows and the
 * exit label) from its inflated view, and nulls each one again on unbind.
 */
package cn.quanoren.entrancefor4g.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quanoren.entrancefor4g.R;

public class FragmentMyCenter$$ViewBinder<T extends cn.quanoren.entrancefor4g.ui.fragment.FragmentMyCenter> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines looks up one id with findRequiredView, which fails with the quoted field
   * description when the layout lacks it. castView then assigns the view with the field's declared
   * type. The layout must therefore contain all eighteen ids, even those the fragment never wires
   * up.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The title-bar views come first; the fragment hides back and sets the title text after
    // binding.
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.over, "field 'over'");
    target.over = finder.castView(view, R.id.over, "field 'over'");
    view = finder.findRequiredView(source, R.id.titlebar_ll, "field 'titlebarLl'");
    target.titlebarLl = finder.castView(view, R.id.titlebar_ll, "field 'titlebarLl'");
    // Header views for icon, name and level, which onResume and the logout branch overwrite.
    view = finder.findRequiredView(source, R.id.img_user_icon, "field 'imgUserIcon'");
    target.imgUserIcon = finder.castView(view, R.id.img_user_icon, "field 'imgUserIcon'");
    view = finder.findRequiredView(source, R.id.tv_username, "field 'tvUsername'");
    target.tvUsername = finder.castView(view, R.id.tv_username, "field 'tvUsername'");
    view = finder.findRequiredView(source, R.id.user_level, "field 'userLevel'");
    target.userLevel = finder.castView(view, R.id.user_level, "field 'userLevel'");
    // linearUpdate is one of the two views the fragment registers as click targets.
    view = finder.findRequiredView(source, R.id.linear_update, "field 'linearUpdate'");
    target.linearUpdate = finder.castView(view, R.id.linear_update, "field 'linearUpdate'");
    // These three text views and the menu rows from relativeChangepass to relativeAboutApp are
    // bound, but the fragment sets no listener on them.
    view = finder.findRequiredView(source, R.id.tv_mycollect, "field 'tvMycollect'");
    target.tvMycollect = finder.castView(view, R.id.tv_mycollect, "field 'tvMycollect'");
    view = finder.findRequiredView(source, R.id.tv_mycomment, "field 'tvMycomment'");
    target.tvMycomment = finder.castView(view, R.id.tv_mycomment, "field 'tvMycomment'");
    view = finder.findRequiredView(source, R.id.tv_zimeiti, "field 'tvZimeiti'");
    target.tvZimeiti = finder.castView(view, R.id.tv_zimeiti, "field 'tvZimeiti'");
    view = finder.findRequiredView(source, R.id.relative_changepass, "field 'relativeChangepass'");
    target.relativeChangepass = finder.castView(view, R.id.relative_changepass, "field 'relativeChangepass'");
    view = finder.findRequiredView(source, R.id.relative_suggestback, "field 'relativeSuggestback'");
    target.relativeSuggestback = finder.castView(view, R.id.relative_suggestback, "field 'relativeSuggestback'");
    view = finder.findRequiredView(source, R.id.relative_shareTo, "field 'relativeShareTo'");
    target.relativeShareTo = finder.castView(view, R.id.relative_shareTo, "field 'relativeShareTo'");
    view = finder.findRequiredView(source, R.id.updateVersion, "field 'updateVersion'");
    target.updateVersion = finder.castView(view, R.id.updateVersion, "field 'updateVersion'");
    view = finder.findRequiredView(source, R.id.relative_about_app, "field 'relativeAboutApp'");
    target.relativeAboutApp = finder.castView(view, R.id.relative_about_app, "field 'relativeAboutApp'");
    // relativeLogout is the other click target, and tv_exit_ is the label it switches between the
    // login and logout text.
    view = finder.findRequiredView(source, R.id.relative_logout, "field 'relativeLogout'");
    target.relativeLogout = finder.castView(view, R.id.relative_logout, "field 'relativeLogout'");
    view = finder.findRequiredView(source, R.id.tv_exit_, "field 'tv_exit_'");
    target.tv_exit_ = finder.castView(view, R.id.tv_exit_, "field 'tv_exit_'");
  }

  /**
   * Called from the fragment's onDestroyView, so all eighteen fields are null between view
   * destruction and the next bind.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.titleTv = null;
    target.over = null;
    target.titlebarLl = null;
    target.imgUserIcon = null;
    target.tvUsername = null;
    target.userLevel = null;
    target.linearUpdate = null;
    target.tvMycollect = null;
    target.tvMycomment = null;
    target.tvZimeiti = null;
    target.relativeChangepass = null;
    target.relativeSuggestback = null;
    target.relativeShareTo = null;
    target.updateVersion = null;
    target.relativeAboutApp = null;
    target.relativeLogout = null;
    target.tv_exit_ = null;
  }
}
