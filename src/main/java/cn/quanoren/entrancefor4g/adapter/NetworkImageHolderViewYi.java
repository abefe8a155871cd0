/*
 * Gives BannerImageHolder getTitleImage as the address and stretches the image to fill the page.
 */
package cn.quanoren.entrancefor4g.adapter;

import android.widget.ImageView;

import cn.quanoren.entrancefor4g.bean.ArticleListBean;

/**
 * A banner page of the enterprise and government screens: the article's title image.
 */
public class NetworkImageHolderViewYi extends BannerImageHolder<ArticleListBean> {

    public NetworkImageHolderViewYi() {
        // FIT_XY fills the page exactly, which distorts images whose shape differs from the
        // page's.
        super(ImageView.ScaleType.FIT_XY);
    }

    @Override
    protected String imageOf(ArticleListBean data) {
        return data.getTitleImage();
    }
}
