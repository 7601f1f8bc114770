package com.ixlebex.android.domain.sync

import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable

/**
 * Manages reactive states scoped by a key for the Android domain layer.
 *
 * @see[BaseGlobalState]
 * @see[BaseProjectState]
 */
abstract class BaseState<Key, Value : Any> {

  /**
   * One relay per key, always created with defaultValue. The map is guarded by synchronized(this).
   */
  private val stateRelays = mutableMapOf<Key, BehaviorRelay<Value>>()

  /**
   * Override in subclass to set the stateRelays' default
   */
  abstract val defaultValue: Value

  /**
   * Returns an [Observable] that can be directly observed for state changes at a given key.
   */
  open fun streamForKey(key: Key): Observable<Value> {
    return synchronized(this) {
      // Reading a key registers it with defaultValue. Subscribers see the current value, then only
      // changes by equals.
      stateRelays.getOrPut(key) { BehaviorRelay.createDefault(defaultValue) }
        .distinctUntilChanged()
    }
  }

  /**
   * Get the current value of this stateRelay for a given key
   */
  open fun getForKey(key: Key): Value {
    return synchronized(this) {
      // Never null, since every relay here is created with a default.
      stateRelays.getOrPut(key) { BehaviorRelay.createDefault(defaultValue) }
          .value!!
    }
  }

  /**
   * Accepts a change to state for the given key
   */
  fun setStateForKey(
    key: Key,
    value: Value
  ) {
    synchronized(this) {
      // Creating with the default first means getForKey never sees an empty relay, even during
      // setup.
      stateRelays.getOrPut(key) { BehaviorRelay.createDefault(defaultValue) }
          .accept(value)
    }
  }

  fun removeForKey(key: Key) {
    // Removal detaches old subscribers. Later calls for the same key start again from
    // defaultValue.
    synchronized(this) { stateRelays.remove(key) }
  }

  fun removeForAllKeys() {
    synchronized(this) { stateRelays.clear() }
  }
}
