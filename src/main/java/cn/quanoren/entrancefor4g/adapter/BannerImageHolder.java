/*
 * createView builds the page's ImageView once and keeps it, and UpdateUI loads into that same
 * view, so createView must run before UpdateUI.
 */
package cn.quanoren.entrancefor4g.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.quanoren.entrancefor4g.R;
import cn.quanoren.entrancefor4g.utils.convenientbanner.holder.Holder;

import com.bumptech.glide.Glide;

/** One banner page that shows a bean's image, loaded from the address imageOf gives, scaled as the subclass asks. */
public abstract class BannerImageHolder<T> implements Holder<T> {
    private final ImageView.ScaleType scaleType;
    private ImageView imageView;

    protected BannerImageHolder(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    protected abstract String imageOf(T data);

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(scaleType);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, T data) {
        // Glide shows the loading drawable until the image arrives; imageOf is asked anew on every
        // update, so a reused page shows the new bean's image.
        Glide.with(context).load(imageOf(data)).placeholder(R.drawable.ic_loading).into(imageView);
    }
}
