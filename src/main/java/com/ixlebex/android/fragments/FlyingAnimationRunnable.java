/*
 * Starts the intro screen's three flying images on the same left-to-right looping animation and
 * makes them visible. Each image gets its own speed and a random start delay. Each also gets a
 * freshly loaded Animation object, so the durations and offsets set on one do not affect the
 * others.
 */
package com.ixlebex.android.fragments;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.ixlebex.android.R;

import java.util.Random;

class FlyingAnimationRunnable implements Runnable  {

    final IntroFinalFragment fragment;
    final View rootView;

    FlyingAnimationRunnable(IntroFinalFragment fragment, View rootView){
        this.fragment = fragment;
        this.rootView = rootView;
    }

    @Override
    public void run() {

        Random random = new Random();

        // determine if tablet, in which case use slower durations
        boolean isTablet = fragment.getResources().getBoolean(R.bool.isTablet);
        // Tablets double every duration; for example, the slowest image takes 6000 ms on a phone
        // and 12000 ms on a tablet.
        float multiplier = isTablet ? 2.0f : 1.0f;

        ImageView planes0 = (ImageView)rootView.findViewById(R.id.imageFlying1);
        Animation animation0 = AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.loop_left_to_right);
        // A random start delay of 0 to 599 ms keeps the images from moving in step.
        animation0.setStartOffset(random.nextInt(600));
        animation0.setDuration((int)(2000 * multiplier));
        planes0.startAnimation(animation0);
        planes0.setVisibility(View.VISIBLE);

        ImageView planes1 = (ImageView)rootView.findViewById(R.id.imageFlying2);
        Animation animation1 = AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.loop_left_to_right);
        // Base durations of 2000, 4000 and 6000 ms give the three images different speeds.
        animation1.setDuration((int) (4000 * multiplier));
        animation1.setStartOffset(random.nextInt(600));
        planes1.startAnimation(animation1);
        planes1.setVisibility(View.VISIBLE);

        ImageView planes2 = (ImageView)rootView.findViewById(R.id.imageFlying3);
        Animation animation2 = AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.loop_left_to_right);
        animation2.setDuration((int) (6000 * multiplier));
        animation2.setStartOffset(random.nextInt(600));
        planes2.startAnimation(animation2);
        planes2.setVisibility(View.VISIBLE);

    }

}
