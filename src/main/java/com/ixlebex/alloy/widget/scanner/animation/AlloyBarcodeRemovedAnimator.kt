/*
 * Fades a value from 1 to 0 over 800 ms, reporting each frame through the callback and signalling
 * start and end under its key. Readers poll animatedValue while onAnimating fires; after a natural
 * end it goes back to 1, while cancel() leaves it at 0.
 */
package com.ixlebex.alloy.widget.scanner.animation

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator

class AlloyBarcodeRemovedAnimator(
  private val animationCallback: AnimationCallback
) : Animation {

  override var canceled: Boolean = false

  override var animatedValue: Float = 1.0f
    private set

  override val key: String = KEY

  /**
   * The single fade is wrapped in an AnimatorSet whose three listeners handle cancel, end and
   * start.
   */
  private val animatorSet = ValueAnimator.ofFloat(1f, 0f).apply {
    duration = FADE_OUT_DURATION
    addUpdateListener {
      this@AlloyBarcodeRemovedAnimator.animatedValue = it.animatedValue as Float
      animationCallback.onAnimating()
    }
  }.let { it ->
    val set = AnimatorSet()
    set.play(it)

    set.addListener(object : Animator.AnimatorListener {
      override fun onAnimationRepeat(animator: Animator) = Unit

      override fun onAnimationEnd(animator: Animator) = Unit

      override fun onAnimationCancel(animator: Animator) {
        canceled = true
        animatedValue = 1f
      }

      override fun onAnimationStart(animator: Animator) = Unit

    })
    set.addListener(object : Animator.AnimatorListener {
      override fun onAnimationRepeat(animator: Animator) = Unit

      // Notifies the end before resetting, so the callback still reads the last faded value.
      override fun onAnimationEnd(animator: Animator) {
        animationCallback.onAnimationEnds(key)
        animatedValue = 1.0f
      }

      override fun onAnimationCancel(animator: Animator) = Unit

      override fun onAnimationStart(animator: Animator) = Unit
    })
    set.addListener(object : Animator.AnimatorListener {
      override fun onAnimationStart(animator: Animator) {
        canceled = false
        animationCallback.onAnimationStarts(key)
      }

      override fun onAnimationRepeat(animator: Animator) = Unit

      override fun onAnimationEnd(animator: Animator) = Unit

      override fun onAnimationCancel(animator: Animator) = Unit
    })

    return@let set
  }

  override fun start() {
    // Calls made while running are ignored, so the fade never restarts midway.
    animatorSet?.apply {
      if (!isRunning) {
        start()
      }
    }
  }

  override fun cancel() {
    animatorSet?.apply {
      // Cancelling fires the cancel listener (value 1, canceled true) and then the end listener
      // (onAnimationEnds, value 1), so the next line is what leaves the value at 0.
      if (isRunning) {
        cancel()
        animatedValue = 0.0f
      }
    }
  }

  companion object {
    const val KEY = "BARCODE_REMOVED_KEY"
    private const val FADE_OUT_DURATION = 800L
  }

}
