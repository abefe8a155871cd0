package cn.quanoren.entrancefor4g.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.quanoren.entrancefor4g.R;
import cn.quanoren.entrancefor4g.bean.BannerBean;
import cn.quanoren.entrancefor4g.utils.convenientbanner.holder.Holder;

import com.bumptech.glide.Glide;

/** One page of the home hub's banner: the BannerBean's image, loaded from its address. */
public class NetworkImageHolderView implements Holder<BannerBean> {
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, BannerBean data) {
        Glide.with(context).load(data.getImg()).placeholder(R.drawable.ic_loading).into(imageView);
    }
}
