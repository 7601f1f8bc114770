package com.ixlebex.android.domain.sync

import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable

/**
 * Manages [PublishRelay] scoped by a key for the Android domain layer.
 *
 * Does **not** [accept] events until there is a [streamForKey] call. They will get lost until
 * then, so always start with the consumer listening first.
 *
 * @see[BaseState]
 * @see[BaseGlobalState]
 */
abstract class BasePublishState<Key, Value : Any> {

  /**
   * Entries are never created with a value, so there is nothing to replay. A PublishRelay only
   * reaches current subscribers.
   */
  private val stateRelays = mutableMapOf<Key, PublishRelay<Value>>()

  /**
   * Returns an [Observable] that can be directly observed for state changes at a given key.
   */
  open fun streamForKey(key: Key): Observable<Value> {
    return synchronized(this) {
      // distinctUntilChanged applies per subscriber, so repeating the same value to a listener is
      // dropped for it.
      stateRelays.getOrPut(key) { PublishRelay.create() }
          .distinctUntilChanged()
    }
  }

  /**
   * Accepts an event for the given key
   */
  fun setStateForKey(
    key: Key,
    value: Value
  ) {
    synchronized(this) {
      // If no one has subscribed to this key yet, the relay is created and the event is lost.
      stateRelays.getOrPut(key) { PublishRelay.create() }
          .accept(value)
    }
  }

  fun removeForKey(key: Key) {
    // Existing subscribers stay attached to the removed relay and receive nothing more.
    synchronized(this) { stateRelays.remove(key) }
  }

  fun removeForAllKeys() {
    synchronized(this) { stateRelays.clear() }
  }
}
