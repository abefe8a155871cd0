// Stand-in for the jp.wasabeef recyclerview-animators ScaleInRightAnimator, written for this project:
// added rows grow from their right edge while DefaultItemAnimator fades them in.
package jp.wasabeef.recyclerview.animators;

import android.animation.ValueAnimator;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ScaleInRightAnimator extends DefaultItemAnimator {
    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        boolean pending = super.animateAdd(holder);
        holder.itemView.setScaleX(0);
        holder.itemView.setScaleY(0);
        return pending;
    }

    @Override
    public void onAddStarting(RecyclerView.ViewHolder item) {
        final View v = item.itemView;
        v.setPivotX(v.getWidth());
        v.setPivotY(v.getHeight() / 2f);
        v.animate().setUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                v.setScaleX(animation.getAnimatedFraction());
                v.setScaleY(animation.getAnimatedFraction());
            }
        });
    }

    @Override
    public void onAddFinished(RecyclerView.ViewHolder item) {
        item.itemView.animate().setUpdateListener(null);
        item.itemView.setScaleX(1);
        item.itemView.setScaleY(1);
    }
}
