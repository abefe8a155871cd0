/*
 * Wires the views of NewRegisterYZFragment's inflated layout into its @Bind fields, and clears
 * them again. ButterKnife calls bind after inflation, with the root view as source, and calls
 * unbind from the fragment's onDestroyView. Each field takes one lookup-and-cast pair here and one
 * null-out in unbind, so a field added to the fragment needs both.
 */
package cn.quanoren.entrancefor4g.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.quanoren.entrancefor4g.R;

public class NewRegisterYZFragment$$ViewBinder<T extends cn.quanoren.entrancefor4g.ui.fragment.NewRegisterYZFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each step first finds the view by id under source, then casts it to the field's declared type.
   * The quoted text only labels the error raised when the id is missing from the layout or the
   * view has another type. A layout lacking any of these eleven ids therefore fails here, rather
   * than later with a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.over, "field 'over'");
    target.over = finder.castView(view, R.id.over, "field 'over'");
    view = finder.findRequiredView(source, R.id.titlebar_ll, "field 'titlebarLl'");
    target.titlebarLl = finder.castView(view, R.id.titlebar_ll, "field 'titlebarLl'");
    view = finder.findRequiredView(source, R.id.tv_phone_num, "field 'tvPhoneNum'");
    target.tvPhoneNum = finder.castView(view, R.id.tv_phone_num, "field 'tvPhoneNum'");
    view = finder.findRequiredView(source, R.id.phoneNum, "field 'phoneNum'");
    target.phoneNum = finder.castView(view, R.id.phoneNum, "field 'phoneNum'");
    view = finder.findRequiredView(source, R.id.commit_mess_Btn, "field 'commitMessBtn'");
    target.commitMessBtn = finder.castView(view, R.id.commit_mess_Btn, "field 'commitMessBtn'");
    view = finder.findRequiredView(source, R.id.tv_second, "field 'tvSecond'");
    target.tvSecond = finder.castView(view, R.id.tv_second, "field 'tvSecond'");
    view = finder.findRequiredView(source, R.id.tv_seconde_layout, "field 'tvSecondeLayout'");
    target.tvSecondeLayout = finder.castView(view, R.id.tv_seconde_layout, "field 'tvSecondeLayout'");
    view = finder.findRequiredView(source, R.id.send_message_again, "field 'sendMessageAgain'");
    target.sendMessageAgain = finder.castView(view, R.id.send_message_again, "field 'sendMessageAgain'");
    view = finder.findRequiredView(source, R.id.tv_send_layout, "field 'tvSendLayout'");
    target.tvSendLayout = finder.castView(view, R.id.tv_send_layout, "field 'tvSendLayout'");
  }

  /**
   * Drops every view reference so the fragment keeps no views once its view hierarchy is
   * destroyed. The fields are null afterwards, which the fragment's network callback checks for
   * before touching the screen.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.titleTv = null;
    target.over = null;
    target.titlebarLl = null;
    target.tvPhoneNum = null;
    target.phoneNum = null;
    target.commitMessBtn = null;
    target.tvSecond = null;
    target.tvSecondeLayout = null;
    target.sendMessageAgain = null;
    target.tvSendLayout = null;
  }
}
