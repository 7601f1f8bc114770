/*
 * Keeps a list of touch handlers and offers each event to them in the order they were added,
 * stopping at the first one that consumes it. Each handler is removed again when the lifecycle it
 * was registered with is destroyed.
 */
package com.ixlebex.android.core.util

import android.view.MotionEvent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.ixlebex.android.domain.di.ActivityScope
import javax.inject.Inject

@ActivityScope
class TouchEventDispatcherImpl @Inject constructor() : TouchEventDispatcher {

  private val handlers: MutableList<TouchEventHandler> = mutableListOf()

  override fun dispatchTouchEvent(event: MotionEvent): Boolean {
    for (handler in handlers) {
      // Once a handler returns true, later handlers never see this event.
      if (handler.handle(event)) {
        return true
      }
    }
    return false
  }

  override fun addHandler(lifecycle: Lifecycle, handler: TouchEventHandler) {
    // Adding the same handler twice lists it twice, and each destroy removes one occurrence.
    handlers.add(handler)
    lifecycle.addObserver(object : LifecycleObserver {
      @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
      fun onDestroy() {
        handlers.remove(handler)
      }
    })
  }
}
