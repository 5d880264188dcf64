/*
 * Stand-in for BounceAnimation of the easyandroidanimations library, which no registry here
 * serves: the view jumps up by half its height and bounces back to rest.
 */
package com.easyandroidanimations.library;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.BounceInterpolator;

public class BounceAnimation {
    private View view;
    private long duration = 500;

    public BounceAnimation(View view) {
        this.view = view;
    }

    public BounceAnimation setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public void animate() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, -view.getHeight() / 2f, 0f);
        animator.setInterpolator(new BounceInterpolator());
        animator.setDuration(duration);
        animator.start();
    }
}
