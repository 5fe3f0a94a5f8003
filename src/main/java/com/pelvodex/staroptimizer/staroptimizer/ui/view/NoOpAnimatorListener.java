/*
 * Gives every AnimatorListener callback an empty body, so a subclass overrides only what it needs;
 * the package-private constructor limits subclassing and creation to this package.
 */
package com.pelvodex.staroptimizer.staroptimizer.ui.view;

import android.animation.Animator;

/**
 * Animator listener with no-op.
 */
public class NoOpAnimatorListener implements Animator.AnimatorListener {

    NoOpAnimatorListener() {
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
