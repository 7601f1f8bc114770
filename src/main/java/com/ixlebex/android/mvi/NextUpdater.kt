package com.ixlebex.android.mvi

/**
 * This is a function signature which adds a layer of
 * abstraction of the [Next.Builder]
 * You can subclass this two ways:
 * - Instead of implementing [next] directly,
 *   you can instead implement the [invoke]
 *   and just return [Next]
 * - Or, you can implement the [next] function
 *   which gives direct access to the [Next.Builder]
 *   and returns the new state
 */
fun interface NextUpdater<State : Any, Action : Any, Effect : Any, Event : Any> :
  (State, Action) -> Next<State, Effect, Event> {
  override operator fun invoke(currentState: State, action: Action): Next<State, Effect, Event> {
    // A fresh builder per call keeps one action's effects and events out of the next.
    val builder = Next.Builder<State, Effect, Event>(currentState)
    // build runs after next returns, so everything next added is paired with the state it
    // returned.
    return builder.build(builder.next(action))
  }

  /**
   * Instead of implementing [next] directly,
   * you can instead implement the [invoke]
   * and just return [Next]
   */
  fun Next.Builder<State, Effect, Event>.next(action: Action): State
}
