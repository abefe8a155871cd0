/*
 * Connects the fragment's view fields to views in an inflated layout and later releases them. bind
 * looks up each of 30 resource ids in the source through the finder, casts the view to the field's
 * declared type and stores it on the target. unbind sets the same 30 fields back to null. The two
 * methods must stay in step: every field written in bind is cleared in unbind, so after unbind the
 * fragment sees null, which its Home request callbacks test before touching views.
 */
package cn.quanoren.entrancefor4g.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.quanoren.entrancefor4g.R;

/**
 * cn/quanoren/entrancefor4g/ui/fragment/FragmentHome2$$ViewBinder.java
 */
public class FragmentHome2$$ViewBinder<T extends cn.quanoren.entrancefor4g.ui.fragment.FragmentHome2> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in field order and reuse one local. Every lookup is required, so a layout without
   * one of these ids stops binding at that id with an error whose text carries the quoted field
   * name. Fields bound before it stay set and fields after it stay unset.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted string only describes the field in error messages. The cast on the next line is
    // checked against the field's declared type, so a layout view of another class fails on that
    // assignment and not later when the fragment uses it.
    view = finder.findRequiredView(source, R.id.home_edittext, "field 'homeEdittext'");
    target.homeEdittext = finder.castView(view, R.id.home_edittext, "field 'homeEdittext'");
    view = finder.findRequiredView(source, R.id.linearlayout_edit, "field 'linearlayout_edit'");
    target.linearlayout_edit = finder.castView(view, R.id.linearlayout_edit, "field 'linearlayout_edit'");
    view = finder.findRequiredView(source, R.id.home_query_scan, "field 'homeQueryScan'");
    target.homeQueryScan = finder.castView(view, R.id.home_query_scan, "field 'homeQueryScan'");
    view = finder.findRequiredView(source, R.id.home_query_scan2, "field 'homeQueryScan2'");
    target.homeQueryScan2 = finder.castView(view, R.id.home_query_scan2, "field 'homeQueryScan2'");
    view = finder.findRequiredView(source, R.id.home_mac_icon, "field 'homeMacIcon'");
    target.homeMacIcon = finder.castView(view, R.id.home_mac_icon, "field 'homeMacIcon'");
    view = finder.findRequiredView(source, R.id.home_tv_driect, "field 'homeTvDriect'");
    target.homeTvDriect = finder.castView(view, R.id.home_tv_driect, "field 'homeTvDriect'");
    view = finder.findRequiredView(source, R.id.home_tv_cancel, "field 'homeTvCancel'");
    target.homeTvCancel = finder.castView(view, R.id.home_tv_cancel, "field 'homeTvCancel'");
    // The id is view_divers while the field is view_diver. Both names are kept exactly as written,
    // to match the layout and the fragment respectively.
    view = finder.findRequiredView(source, R.id.view_divers, "field 'view_diver'");
    // No cast step is needed because the field is declared as plain View, which every looked-up
    // view already is.
    target.view_diver = view;
    view = finder.findRequiredView(source, R.id.home_frame, "field 'homeFrame'");
    target.homeFrame = finder.castView(view, R.id.home_frame, "field 'homeFrame'");
    view = finder.findRequiredView(source, R.id.convenientBanner, "field 'convenientBanner'");
    target.convenientBanner = finder.castView(view, R.id.convenientBanner, "field 'convenientBanner'");
    view = finder.findRequiredView(source, R.id.loading_img, "field 'loadingImg'");
    target.loadingImg = finder.castView(view, R.id.loading_img, "field 'loadingImg'");
    view = finder.findRequiredView(source, R.id.home_scollview, "field 'homeScollview'");
    target.homeScollview = finder.castView(view, R.id.home_scollview, "field 'homeScollview'");
    view = finder.findRequiredView(source, R.id.grid_module, "field 'gridModule'");
    target.gridModule = finder.castView(view, R.id.grid_module, "field 'gridModule'");
    view = finder.findRequiredView(source, R.id.tv_selecity, "field 'tvSelecity'");
    target.tvSelecity = finder.castView(view, R.id.tv_selecity, "field 'tvSelecity'");
    // The field named pager is fed by the home_servicepager id, so unlike the other fields its
    // name does not follow its id.
    view = finder.findRequiredView(source, R.id.home_servicepager, "field 'pager'");
    target.pager = finder.castView(view, R.id.home_servicepager, "field 'pager'");
    view = finder.findRequiredView(source, R.id.home_service_linear, "field 'homeServiceLinear'");
    target.homeServiceLinear = finder.castView(view, R.id.home_service_linear, "field 'homeServiceLinear'");
    view = finder.findRequiredView(source, R.id.tv_service, "field 'tvService'");
    target.tvService = finder.castView(view, R.id.tv_service, "field 'tvService'");
    view = finder.findRequiredView(source, R.id.tv_moreservice, "field 'tvMoreservice'");
    target.tvMoreservice = finder.castView(view, R.id.tv_moreservice, "field 'tvMoreservice'");
    view = finder.findRequiredView(source, R.id.tv_lifecircle, "field 'tvLifecircle'");
    target.tvLifecircle = finder.castView(view, R.id.tv_lifecircle, "field 'tvLifecircle'");
    view = finder.findRequiredView(source, R.id.tv_morenlife, "field 'tvMorenlife'");
    target.tvMorenlife = finder.castView(view, R.id.tv_morenlife, "field 'tvMorenlife'");
    view = finder.findRequiredView(source, R.id.tv_news, "field 'tvNews'");
    target.tvNews = finder.castView(view, R.id.tv_news, "field 'tvNews'");
    view = finder.findRequiredView(source, R.id.tv_morenews, "field 'tvMorenews'");
    target.tvMorenews = finder.castView(view, R.id.tv_morenews, "field 'tvMorenews'");
    view = finder.findRequiredView(source, R.id.home_newspager, "field 'homeNewspager'");
    target.homeNewspager = finder.castView(view, R.id.home_newspager, "field 'homeNewspager'");
    view = finder.findRequiredView(source, R.id.home_news_linear, "field 'homeNewsLinear'");
    target.homeNewsLinear = finder.castView(view, R.id.home_news_linear, "field 'homeNewsLinear'");
    view = finder.findRequiredView(source, R.id.tv_app, "field 'tvApp'");
    target.tvApp = finder.castView(view, R.id.tv_app, "field 'tvApp'");
    view = finder.findRequiredView(source, R.id.tv_moreapp, "field 'tvMoreapp'");
    target.tvMoreapp = finder.castView(view, R.id.tv_moreapp, "field 'tvMoreapp'");
    view = finder.findRequiredView(source, R.id.home_apppager, "field 'homeApppager'");
    target.homeApppager = finder.castView(view, R.id.home_apppager, "field 'homeApppager'");
    view = finder.findRequiredView(source, R.id.home_app_linear, "field 'homeAppLinear'");
    target.homeAppLinear = finder.castView(view, R.id.home_app_linear, "field 'homeAppLinear'");
    view = finder.findRequiredView(source, R.id.relative_live_circle, "field 'relativeLiveCircle'");
    target.relativeLiveCircle = finder.castView(view, R.id.relative_live_circle, "field 'relativeLiveCircle'");
    view = finder.findRequiredView(source, R.id.main_container, "field 'mainContainer'");
    target.mainContainer = finder.castView(view, R.id.main_container, "field 'mainContainer'");
  }

  /**
   * Clears exactly the fields set by bind, in the same order. A field added to bind needs a
   * matching line here, or the target keeps a reference to the old view after unbind.
   */
  @Override public void unbind(T target) {
    target.homeEdittext = null;
    target.linearlayout_edit = null;
    target.homeQueryScan = null;
    target.homeQueryScan2 = null;
    target.homeMacIcon = null;
    target.homeTvDriect = null;
    target.homeTvCancel = null;
    target.view_diver = null;
    target.homeFrame = null;
    target.convenientBanner = null;
    target.loadingImg = null;
    target.homeScollview = null;
    target.gridModule = null;
    target.tvSelecity = null;
    target.pager = null;
    target.homeServiceLinear = null;
    target.tvService = null;
    target.tvMoreservice = null;
    target.tvLifecircle = null;
    target.tvMorenlife = null;
    target.tvNews = null;
    target.tvMorenews = null;
    target.homeNewspager = null;
    target.homeNewsLinear = null;
    target.tvApp = null;
    target.tvMoreapp = null;
    target.homeApppager = null;
    target.homeAppLinear = null;
    target.relativeLiveCircle = null;
    target.mainContainer = null;
  }
}
