/*
 * QuickAdapter asks get for a helper for each row. A new helper inflates the layout and stores
 * itself as the row's tag, so a recycled row brings back its helper and its cache of views already
 * found. The setters all look views up through getView(int) and return the helper, so calls can be
 * chained.
 */
package cn.quanoren.entrancefor4g.adapter.quickadapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import cn.quanoren.entrancefor4g.R;
import cn.quanoren.entrancefor4g.utils.CropCircleTransformation;

/**
 * One row of a QuickAdapter: keeps the row's views by id and fills them with chained setters.
 */
public class BaseAdapterHelper {
    private final Context context;
    private final View convertView;
    /**
     * Views found so far, keyed by id and filled lazily, with one findViewById per id per row.
     */
    private final SparseArray<View> views = new SparseArray<View>();

    private BaseAdapterHelper(Context context, ViewGroup parent, int layoutId) {
        this.context = context;
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // get depends on this tag; a row view not made by this class would fail the cast in get.
        convertView.setTag(this);
    }

    /** The helper of a recycled row, or a new row inflated from layoutId. */
    public static BaseAdapterHelper get(Context context, View convertView, ViewGroup parent, int layoutId) {
        if (convertView == null) {
            return new BaseAdapterHelper(context, parent, layoutId);
        }
        // layoutId is not consulted for recycled rows, so one adapter must keep to a single
        // layout.
        return (BaseAdapterHelper) convertView.getTag();
    }

    /** The address of an image as the image server is asked for it; this server takes no size parameter. */
    public static String getURLWithSize(String url) {
        return url;
    }

    public View getView() {
        return convertView;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked, so asking for the wrong view type fails at the caller's
        // assignment with ClassCastException. An id that is absent from the row gives null and is
        // looked up again next time, because null reads as not cached.
        return (V) view;
    }

    public BaseAdapterHelper setText(int viewId, String value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    /** setText for a value that may be missing: null shows as empty. */
    public BaseAdapterHelper setText2(int viewId, String value) {
        return setText(viewId, value == null ? "" : value);
    }

    public BaseAdapterHelper setImageResource(int viewId, int imageResId) {
        ImageView view = getView(viewId);
        view.setImageResource(imageResId);
        return this;
    }

    /** Loads the image at url into the view, cropped to a circle (user icons). */
    public BaseAdapterHelper setImageCircle2(int viewId, String url) {
        ImageView view = getView(viewId);
        // The image is cropped to a circle before it is displayed, and the loading drawable shows
        // until then.
        Glide.with(context).load(getURLWithSize(url)).bitmapTransform(new CropCircleTransformation(context))
                .placeholder(R.drawable.ic_loading).into(view);
        return this;
    }

    /** Loads the image at url into the view (count: the images the row has; its one caller shows one). */
    public BaseAdapterHelper setImageUrl3(int viewId, String url, int count) {
        ImageView view = getView(viewId);
        Glide.with(context).load(getURLWithSize(url)).placeholder(R.drawable.ic_loading).into(view);
        return this;
    }
}
