/*
 * Contract for passing a touch event to handlers that are registered against a lifecycle.
 */
package com.ixlebex.android.core.util

import android.view.MotionEvent
import androidx.lifecycle.Lifecycle

interface TouchEventDispatcher {
  fun dispatchTouchEvent(event: MotionEvent): Boolean
  fun addHandler(lifecycle: Lifecycle, handler: TouchEventHandler)
}
