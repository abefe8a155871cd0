package cn.quanoren.entrancefor4g.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import cn.quanoren.entrancefor4g.R;
import cn.quanoren.entrancefor4g.bean.ArticleListBean;
import cn.quanoren.entrancefor4g.utils.convenientbanner.holder.Holder;

/**
 * A banner page of the enterprise and government screens: the article's title image.
 */
public class NetworkImageHolderViewYi implements Holder<ArticleListBean> {
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, ArticleListBean data) {
        Glide.with(context).load(data.getTitleImage()).placeholder(R.drawable.ic_loading).into(imageView);
    }
}
