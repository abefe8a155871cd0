/*
 * Binds the activity's layout views into its annotated fields, and later releases them. bind looks
 * up each id in the given source, casts the view it finds to the field's declared type and assigns
 * it. unbind clears the same eleven fields. ButterKnife.bind in the activity's onCreate drives
 * bind, so none of these fields can be used before that call.
 */
package cn.quanoren.entrancefor4g.ui.activity_yi;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quanoren.entrancefor4g.R;
import cn.quanoren.entrancefor4g.view.loadmore.LoadMoreListViewContainer;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * The type parameter lets this binder fill the fields of the activity or of any subclass. The
 * fields are package-visible, so this class can assign them directly.
 */
public class MyForwardDetailsActivity$$ViewBinder<T extends MyForwardDetailsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails, naming the quoted field, when the id is not in the layout. A
        // removed or renamed id therefore breaks when the screen is created instead of leaving a
        // null field.
        view = finder.findRequiredView(source, R.id.back, "field 'back'");
        // castView takes its target type from the assignment. If the layout holds a view of a
        // different class than the field, it fails here and names the field.
        target.back = finder.castView(view, R.id.back, "field 'back'");
        view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
        target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
        view = finder.findRequiredView(source, R.id.over, "field 'over'");
        target.over = finder.castView(view, R.id.over, "field 'over'");
        view = finder.findRequiredView(source, R.id.titlebar_ll, "field 'titlebarLl'");
        target.titlebarLl = finder.castView(view, R.id.titlebar_ll, "field 'titlebarLl'");
        view = finder.findRequiredView(source, R.id.load_more_small_image_list_view, "field 'loadMoreSmallImageListView'");
        target.loadMoreSmallImageListView = finder.castView(view, R.id.load_more_small_image_list_view, "field 'loadMoreSmallImageListView'");
        view = finder.findRequiredView(source, R.id.load_more_list_view_container, "field 'loadMoreListViewContainer'");
        target.loadMoreListViewContainer = finder.castView(view, R.id.load_more_list_view_container, "field 'loadMoreListViewContainer'");
        view = finder.findRequiredView(source, R.id.load_more_list_view_ptr_frame, "field 'mPtrFrameLayout'");
        target.mPtrFrameLayout = finder.castView(view, R.id.load_more_list_view_ptr_frame, "field 'mPtrFrameLayout'");
        view = finder.findRequiredView(source, R.id.loading_img, "field 'loadingImg'");
        target.loadingImg = finder.castView(view, R.id.loading_img, "field 'loadingImg'");
        view = finder.findRequiredView(source, R.id.main_content, "field 'mainContent'");
        target.mainContent = finder.castView(view, R.id.main_content, "field 'mainContent'");
        view = finder.findRequiredView(source, R.id.load_tv, "field 'loadTv'");
        target.loadTv = finder.castView(view, R.id.load_tv, "field 'loadTv'");
        // The id is loading_layout but the field is load_layout. The description string names the
        // field, not the id.
        view = finder.findRequiredView(source, R.id.loading_layout, "field 'load_layout'");
        target.load_layout = finder.castView(view, R.id.loading_layout, "field 'load_layout'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the activity's references to the view tree. Any use of these
        // fields after unbind sees null.
        target.back = null;
        target.titleTv = null;
        target.over = null;
        target.titlebarLl = null;
        target.loadMoreSmallImageListView = null;
        target.loadMoreListViewContainer = null;
        target.mPtrFrameLayout = null;
        target.loadingImg = null;
        target.mainContent = null;
        target.loadTv = null;
        target.load_layout = null;
    }
}
