package com.ixlebex.android.domain.sync

import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable

/**
 * Manages reactive states across different syncs for the Android domain layer.
 *
 * @see[BaseState]
 * @see[BaseProjectState]
 */
abstract class BaseGlobalState<Value : Any> {

  /**
   * Lazy so that defaultValue is read on first use rather than while this base class is being
   * constructed, before the subclass has set anything up.
   */
  private val stateRelay: BehaviorRelay<Value> by lazy {
    BehaviorRelay.createDefault(defaultValue)
  }

  /**
   * Override in subclass to set the stateRelay's default
   */
  abstract val defaultValue: Value

  /**
   * Returns an [Observable] that can be directly observed for state changes
   */
  open fun streamState(): Observable<Value> {
    // Each subscriber first gets the current value, then only values that differ by equals from
    // the one before.
    return synchronized(this) {
      stateRelay.distinctUntilChanged()
    }
  }

  /**
   * Returns the current value of the state
   */
  open fun streamStateValue(): Value {
    return synchronized(this) {
      // Never null here, because the relay is created with a default.
      stateRelay.value!!
    }
  }

  /**
   * Accepts a change to state */
  fun setState(value: Value) {
    synchronized(this) {
      stateRelay.accept(value)
    }
  }
}
