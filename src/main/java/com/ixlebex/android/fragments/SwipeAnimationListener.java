/*
 * Listens to the swipe hint's animation and, each time it ends, schedules the bounce animation on
 * the swipe view two seconds later through SwipeBounceRunnable.
 */
package com.ixlebex.android.fragments;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;

class SwipeAnimationListener implements Animation.AnimationListener {

    final IntroStep1Fragment fragment;
    final View swipe;
    final Animation bounce;

    SwipeAnimationListener(IntroStep1Fragment fragment, View swipe, Animation bounce){
        this.fragment = fragment;
        this.swipe = swipe;
        this.bounce = bounce;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // no-op
    }

    @Override
     public void onAnimationEnd(Animation animation) {
        // The Handler binds to the calling thread's looper, which is the UI thread for view
        // animations, so the delayed bounce touches the view on that thread.
        Handler handler = new Handler();
        handler.postDelayed(new SwipeBounceRunnable(this), 2000);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // no-op
    }

}
