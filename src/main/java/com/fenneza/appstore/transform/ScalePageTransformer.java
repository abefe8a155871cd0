/*
 * ViewPager transformer that shrinks, fades and nudges pages as they leave the centre, and hides
 * pages more than one page away. Scale is 1 - |position| floored at 0.9, and alpha runs linearly
 * with it from 1 down to 0.7. At position 0.05 the scale is 0.95 and alpha 0.85; from |position|
 * 0.1 on, both sit at their minimums.
 */
package com.fenneza.appstore.transform;

import android.annotation.SuppressLint;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;

public class ScalePageTransformer implements ViewPager.PageTransformer {
	private static final float MIN_SCALE = 0.9f;
	private static final float MIN_ALPHA = 0.7f;
	@SuppressLint("NewApi")
	// 这个方法在view滚动时会调用
	@Override
	public void transformPage(View page, float position) {
		int width = page.getWidth();
		int height = page.getHeight();
		Log.e("TAG",page+" , "+position);
		if (position < -1) {
			// [-Infinity,-1) // 这个页面不可见
			page.setAlpha(0);
		} else if (position <= 1) { // [-1,1]
			// 用Math.max保证缩放比例不小于MIN_SCALE
			float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));

			// 缩小后垂直方向上下各留出的空白
			float vertMargin = height * (1 - scaleFactor) / 2;

			// 缩小后水平方向左右各留出的空白
			float horzMargin = width * (1 - scaleFactor) / 2;
			// 根据此页面在当前页面的左边，或右边，来进行横向移动。
			if (position < 0) {// [-1,0)
				// With width 1000, height 500 and scale 0.9, horzMargin is 50 and vertMargin 25,
				// so a left page shifts 37.5 px right.
				page.setTranslationX(horzMargin - vertMargin / 2);
			} else {// [0,1]
				page.setTranslationX(-horzMargin + vertMargin / 2);
			}

			page.setScaleX(scaleFactor);
			page.setScaleY(scaleFactor);

			// 透明度随缩放比例从1线性变化到MIN_ALPHA
			page.setAlpha(MIN_ALPHA + (scaleFactor - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA));

		} else { // (1,+Infinity]
			// 这个页面不可见
			page.setAlpha(0);
		}
	}
}
