/*
 * Contract for a keyed animation whose current value callers poll.
 */
package com.ixlebex.alloy.widget.scanner.animation

interface Animation {
  val animatedValue: Float
  val key: String

  fun start()

  fun cancel()

  val canceled: Boolean
}
