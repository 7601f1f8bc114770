/*
 * Starts the bounce animation on the swipe view, reading both the view and the animation from the
 * listener that scheduled this runnable.
 */
package com.ixlebex.android.fragments;

class SwipeBounceRunnable implements Runnable {

    final SwipeAnimationListener listener;

    SwipeBounceRunnable(SwipeAnimationListener listener){
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.swipe.startAnimation(listener.bounce);
    }

}
