/*
 * Wires the twelve layout views of ChangePersonalInfo into its annotated fields, and later clears
 * those fields again. bind looks up each view id in the source and casts the view to its field's
 * type, and unbind sets the same twelve fields back to null.
 */
package cn.quanoren.entrancefor4g.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quanoren.entrancefor4g.R;

// Generated code from Butter Knife. Do not modify!
public class ChangePersonalInfo$$ViewBinder<T extends cn.quanoren.entrancefor4g.ui.ChangePersonalInfo> implements ButterKnife.ViewBinder<T> {
  /**
   * Butter Knife reaches this method through ButterKnife.bind(this) in the activity's onCreate, so
   * every field is set before onCreate attaches click listeners. Each pair of lines looks up one
   * id and then casts the view, and the quoted field name is used only for error messages.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at once, naming the quoted field, when the id is not in the inflated
    // layout, so a layout without one of these views stops binding here rather than leaving a null
    // field.
    view = finder.findRequiredView(source, R.id.relative_change_icon, "field 'relativeChangeIcon'");
    target.relativeChangeIcon = finder.castView(view, R.id.relative_change_icon, "field 'relativeChangeIcon'");
    view = finder.findRequiredView(source, R.id.relative_nick_name, "field 'relativeNickName'");
    target.relativeNickName = finder.castView(view, R.id.relative_nick_name, "field 'relativeNickName'");
    view = finder.findRequiredView(source, R.id.relative_gendr, "field 'relativeGendr'");
    target.relativeGendr = finder.castView(view, R.id.relative_gendr, "field 'relativeGendr'");
    view = finder.findRequiredView(source, R.id.relative_chage_email, "field 'relativeChageEmail'");
    target.relativeChageEmail = finder.castView(view, R.id.relative_chage_email, "field 'relativeChageEmail'");
    view = finder.findRequiredView(source, R.id.relative_phonenum, "field 'relativePhonenum'");
    target.relativePhonenum = finder.castView(view, R.id.relative_phonenum, "field 'relativePhonenum'");
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'");
    target.tvNickname = finder.castView(view, R.id.tv_nickname, "field 'tvNickname'");
    view = finder.findRequiredView(source, R.id.tv_user_gener, "field 'tvUserGener'");
    target.tvUserGener = finder.castView(view, R.id.tv_user_gener, "field 'tvUserGener'");
    view = finder.findRequiredView(source, R.id.tv_email, "field 'tvEmail'");
    target.tvEmail = finder.castView(view, R.id.tv_email, "field 'tvEmail'");
    view = finder.findRequiredView(source, R.id.tv_phoneNum, "field 'tvPhoneNum'");
    target.tvPhoneNum = finder.castView(view, R.id.tv_phoneNum, "field 'tvPhoneNum'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.liner_main, "field 'linerMain'");
    target.linerMain = finder.castView(view, R.id.liner_main, "field 'linerMain'");
    view = finder.findRequiredView(source, R.id.img_user_icon, "field 'imgUserIcon'");
    target.imgUserIcon = finder.castView(view, R.id.img_user_icon, "field 'imgUserIcon'");
  }

  /**
   * Nulls each bound field so the activity no longer holds its views; any code that reads these
   * fields after this call sees null.
   */
  @Override public void unbind(T target) {
    target.relativeChangeIcon = null;
    target.relativeNickName = null;
    target.relativeGendr = null;
    target.relativeChageEmail = null;
    target.relativePhonenum = null;
    target.tvNickname = null;
    target.tvUserGener = null;
    target.tvEmail = null;
    target.tvPhoneNum = null;
    target.tvSave = null;
    target.linerMain = null;
    target.imgUserIcon = null;
  }
}
