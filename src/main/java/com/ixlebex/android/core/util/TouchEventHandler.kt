/*
 * Single-method callback that returns true when it consumes a touch event.
 */
package com.ixlebex.android.core.util

import android.view.MotionEvent

interface TouchEventHandler {
  fun handle(event: MotionEvent): Boolean
}
