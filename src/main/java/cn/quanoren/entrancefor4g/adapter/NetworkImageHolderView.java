/*
 * Gives BannerImageHolder the bean's Img address and a centre-crop scale.
 */
package cn.quanoren.entrancefor4g.adapter;

import android.widget.ImageView;

import cn.quanoren.entrancefor4g.bean.BannerBean;

/** One page of the home hub's banner: the BannerBean's image, loaded from its address. */
public class NetworkImageHolderView extends BannerImageHolder<BannerBean> {

    public NetworkImageHolderView() {
        // CENTER_CROP fills the page and trims whatever overflows, keeping the image's
        // proportions.
        super(ImageView.ScaleType.CENTER_CROP);
    }

    @Override
    protected String imageOf(BannerBean data) {
        return data.getImg();
    }
}
