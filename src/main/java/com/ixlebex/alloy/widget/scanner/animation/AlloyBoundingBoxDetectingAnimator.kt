/*
 * Pulses a value from 0 to 1 and back, restarting the set after each natural end until cancel() is
 * called, and reports every frame and every cycle start through the callback. One cycle takes 1167
 * ms: fade in from 0 to 333 ms, hold until 667 ms, then fade out until 1167 ms.
 */
package com.ixlebex.alloy.widget.scanner.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator

class AlloyBoundingBoxDetectingAnimator(
  private val animationCallback: AnimationCallback
) : Animation {

  override var animatedValue: Float = 0.0f
    private set

  override var canceled: Boolean = false

  override val key: String = KEY

  /**
   * Animates 0-100% opacity over 333ms, holds, and fades back down to 0% over 500ms,
   * repeating until canceled.
   *
   * An AnimatorSet plays two ValueAnimators together, one fading opacity up,
   * and the other, after a delay, fading opacity down.
   */
  private val animatorSet = ValueAnimator.ofFloat(0f, 1f).apply {
    duration = FADE_IN_DURATION
    addUpdateListener {
      this@AlloyBoundingBoxDetectingAnimator.animatedValue = it.animatedValue as Float
      animationCallback.onAnimating()
    }
  }.let { fadeIn ->
    val fadeOut = ValueAnimator.ofFloat(1f, 0f).apply {
      duration = FADE_OUT_DURATION
      startDelay = FADE_OUT_DELAY
      addUpdateListener {
        this@AlloyBoundingBoxDetectingAnimator.animatedValue = it.animatedValue as Float
        animationCallback.onAnimating()
      }
    }
    AnimatorSet().apply {
      playTogether(fadeIn, fadeOut)
      addListener(object : AnimatorListenerAdapter() {
        // Also fires on every loop restart, so onAnimationStarts repeats each cycle.
        override fun onAnimationStart(animator: Animator) {
          canceled = false
          animationCallback.onAnimationStarts(key)
        }

        override fun onAnimationCancel(animator: Animator) {
          canceled = true
        }

        // A natural end restarts the set; after a cancel, the flag set just before stops the loop.
        override fun onAnimationEnd(animator: Animator) {
          if (!canceled) {
            start()
          }
        }

      })
    }
  }

  override fun start() {
    if (!animatorSet.isRunning) {
      animatorSet.start()
    }
  }

  override fun cancel() {
    if (animatorSet.isRunning) {
      // Only cancel() reports the end, because the loop never ends on its own. The set's cancel
      // then fires the cancel listener before the end listener, so no restart follows.
      animationCallback.onAnimationEnds(key)
      animatorSet.cancel()
      animatedValue = 0.0f
    }
  }

  companion object {
    const val KEY = "BB_DETECTING_KEY"
    private const val FADE_IN_DURATION = 333L
    private const val FADE_OUT_DELAY = 667L
    private const val FADE_OUT_DURATION = 500L
  }

}
