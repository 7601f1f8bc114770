package com.ixlebex.android.pdf

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

import com.ixlebex.android.databinding.FragmentMarkupsFileViewerBinding

/**
 * Hides the thumbnail bar by setting its visibility to "gone" once the animation has finished.
 */
internal class ThumbnailBarHideListener(
  private val binding: FragmentMarkupsFileViewerBinding
) : AnimatorListenerAdapter() {
  /**
   * Cancelling an Animator also triggers onAnimationEnd, so the bar is hidden after a cancel too.
   */
  override fun onAnimationEnd(animation: Animator) {
    binding.thumbnailBar.visibility = View.GONE;
  }
}
