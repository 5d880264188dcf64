/*
 * Stand-in for BlinkAnimation of the easyandroidanimations library, which no registry here serves:
 * the view flickers by fading out and back in three times.
 */
package com.easyandroidanimations.library;

import android.animation.ObjectAnimator;
import android.view.View;

public class BlinkAnimation {
    private View view;
    private long duration = 300;

    public BlinkAnimation(View view) {
        this.view = view;
    }

    public BlinkAnimation setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public void animate() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f, 1f);
        animator.setDuration(duration);
        animator.setRepeatCount(2);
        animator.start();
    }
}
