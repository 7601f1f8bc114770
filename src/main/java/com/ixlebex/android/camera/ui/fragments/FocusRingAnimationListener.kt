/*
 * Hides the focus ring when its animation ends normally, but leaves it visible when that run was
 * cancelled.
 */
package com.ixlebex.android.camera.ui.fragments

import android.animation.Animator
import android.view.View

class FocusRingAnimationListener(private val fragment: CameraFragment) : Animator.AnimatorListener {
    var isCancelled = false

    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {
        if (!isCancelled) {
            fragment.binding.focusRing.visibility = View.GONE
        }
        // Android calls end after cancel, so clearing the flag here lets the next run start
        // uncancelled.
        isCancelled = false
    }

    override fun onAnimationCancel(animation: Animator) {
        isCancelled = true
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
