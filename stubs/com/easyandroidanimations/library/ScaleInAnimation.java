/*
 * Stand-in for ScaleInAnimation of the easyandroidanimations library, which no registry here
 * serves: the view grows from nothing to its full size.
 */
package com.easyandroidanimations.library;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

public class ScaleInAnimation {
    private View view;
    private long duration = 500;

    public ScaleInAnimation(View view) {
        this.view = view;
    }

    public ScaleInAnimation setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public void animate() {
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 0f, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 0f, 1f));
        animator.setDuration(duration);
        animator.start();
    }
}
