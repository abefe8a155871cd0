/*
 * ImageView that shows the picture a Condition describes as its background. A cached bitmap is
 * shown at once; otherwise the placeholder is shown while ImageLoader fetches the image and calls
 * back through an ImageLoadCallback, which reads the bitmap from the same ImageCache. The view
 * keeps only its latest callback and clears it when a new load starts or the view leaves the
 * window, so a late result cannot reach a view it no longer belongs to.
 */
package com.fenneza.appstore.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.skymobi.MP_Application;
import com.skymobi.cache.ImageCache;
import com.skymobi.core.CallbackWrapper;
import com.skymobi.core.ImageLoader;
import com.skymobi.core.LoadCallback;
import com.skymobi.entry.Condition;

/**
 * 图片缓存控件
 */
public class AsyncImageView extends ImageView {

  private ImageLoadCallback loadTask;

  Condition condition;

  /**
   * Zero until setPlaceholderResId is called, in which case setBackgroundResource(0) removes the
   * background instead of showing a placeholder.
   */
  int placeholderResId;

  public AsyncImageView(Context context) {
    this(context, null);
  }

  public AsyncImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
  /**
   * 获取 condition
   */
  public Condition getCondition() {
    return condition;
  }

  /**
   * 设置占位图
   */
  public void setPlaceholderResId(int drawableId) {
    this.placeholderResId = drawableId;
  }

  /**
   * 加载图片
   * 
   * @param aCondition
   */
  public void load(Condition aCondition) {
    loadImage(aCondition, false);
  }

  /**
   * 加载图片
   * 
   * @param aCondition
   * @param refresh
   */
  public void loadImage(Condition aCondition, boolean refresh) {
    this.condition = aCondition;
    // Clearing the previous callback nulls its view reference, so an older request that finishes
    // after this one cannot overwrite the new image.
    if (loadTask != null) {
      loadTask.clear();
      loadTask = null;
    }
    // With a null image key the condition is still stored, but nothing is loaded and the current
    // background stays.
    if (aCondition.getImageKey() != null) {
        loadTask = new ImageLoadCallback(aCondition, this);
        // 从缓存中获取图片
        Bitmap bitmap = (Bitmap) ImageCache.getInstance(MP_Application.appContext)
            .get(aCondition.getImageKey());
        if (null != bitmap) {
        	setBackgroundDrawable(new BitmapDrawable(bitmap));
        } else {
            // set placeholder
        	setBackgroundResource(placeholderResId);
            ImageLoader.getInstance().load(aCondition, refresh, new CallbackWrapper(loadTask));
        }
    }
  }
  /**
   * 图片加载回调
   */
  public static class ImageLoadCallback implements LoadCallback {

    ImageView imageView;

    Condition condition;

    ImageLoadCallback(Condition condition, ImageView imageView) {
      this.condition = condition;
      this.imageView = imageView;
    }

    @Override
    public void onLoaded(Message msg) {

      String key;
      // 根据条件获取图片key
      if (null != condition) {
        key = condition.getImageKey();
      } else {
        // Falls back to msg.obj as the key only when the condition is null. After clear() the view
        // is null too, so nothing is drawn.
        key = (String) msg.obj;
      }

      Bitmap icon = null;

      if (null != key) {
        icon = (Bitmap) ImageCache.getInstance(
            MP_Application.appContext).get(key);
      }
      if (icon != null && null != imageView) {
        imageView.setBackgroundDrawable(new BitmapDrawable(icon));
      }
    }

    public void clear() {
      this.imageView = null;
      this.condition = null;
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    if (loadTask != null) {
      loadTask.clear();
      loadTask = null;
    }
    super.onDetachedFromWindow();
  }

}
