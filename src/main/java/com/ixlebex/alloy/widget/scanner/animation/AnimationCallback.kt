/*
 * Receives start, per-frame and end notifications from keyed animations.
 */
package com.ixlebex.alloy.widget.scanner.animation

interface AnimationCallback {
  fun onAnimationStarts(key: String)
  fun onAnimating()
  fun onAnimationEnds(key: String)
}
