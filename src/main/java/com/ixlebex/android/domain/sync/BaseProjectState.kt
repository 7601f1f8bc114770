package com.ixlebex.android.domain.sync

import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixlebex.pgfoundation.ProjectUid
import io.reactivex.Observable

/**
 * Manages reactive states scoped by project id for the Android domain layer.
 *
 * @see[BaseState]
 * @see[BaseGlobalState]
 */
abstract class BaseProjectState<Value : Any> {

  /**
   * One relay per project, created on first use. Every access goes through synchronized(this)
   * because the map is not thread-safe.
   */
  protected val stateRelays =
    mutableMapOf<ProjectUid, BehaviorRelay<Value>>()

  /**
   * Override in subclass to set the stateRelays' defaults
   */
  abstract val defaultValue: Value

  /**
   * Returns an [Observable] that can be directly observed for state changes at a given id.
   */
  open fun streamForProject(projectUid: ProjectUid): Observable<Value> {
    return synchronized(this) {
      // A project never seen before gets a relay that starts at defaultValue. Reading a project
      // therefore also registers it.
      stateRelays.getOrPut(projectUid) { BehaviorRelay.createDefault(defaultValue) }
        .distinctUntilChanged()
    }
  }

  /**
   * Get the current value of this stateRelay for a given project
   */
  open fun getForProject(projectUid: ProjectUid): Value {
    return synchronized(this) {
      // Never null: the relay either starts with a default or is created by setStateForProject and
      // filled at once.
      stateRelays.getOrPut(projectUid) { BehaviorRelay.createDefault(defaultValue) }
        .value!!
    }
  }

  /**
   * Accepts a change to state for the given id
   */
  open fun setStateForProject(projectUid: ProjectUid, value: Value) {
    synchronized(this) {
      // A relay created here has no default, which is fine only because accept runs under the same
      // lock before anyone else can read it.
      stateRelays.getOrPut(projectUid) { BehaviorRelay.create() }
        .accept(value)
    }
  }

  fun any(action: (Value) -> Boolean): Boolean {
    return synchronized(this) {
      // A relay without a value counts as false.
      stateRelays.values.any { action(it.value ?: return@any false) }
    }
  }

  fun removeForProject(projectUid: ProjectUid) {
    synchronized(this) {
      // Subscribers keep the removed relay and see no further updates. The next access makes a new
      // relay at defaultValue.
      stateRelays.remove(projectUid)
    }
  }

  fun removeForAllProjects() {
    synchronized(this) {
      stateRelays.clear()
    }
  }
}
