/*
 * Holds one update's result, a new state with sets of effects and events. Builder collects effects
 * and events during an update, and build pairs copies of them with a chosen state.
 */
package com.ixlebex.android.mvi

data class Next<State, Effect, Event>(
  val state: State,
  val effects: Set<Effect> = emptySet(),
  val events: Set<Event> = emptySet()
) {
  constructor(state: State, effect: Effect?, event: Event) :
    this(state, effect.toSingletonSetIfPresent(), setOf(event))

  constructor(state: State, effect: Effect) :
    this(state, setOf(effect), emptySet())

  constructor(state: State, effects: Set<Effect>, event: Event) :
    this(state, effects, setOf(event))

  class Builder<State : Any, Effect : Any, Event : Any>(
    val currentState: State,
    private val effects: MutableSet<Effect> = mutableSetOf(),
    private val events: MutableSet<Event> = mutableSetOf()
  ) {
    // toSet copies, so later additions to this builder leave an already built Next unchanged;
    // currentState is ignored here.
    fun build(state: State): Next<State, Effect, Event> = Next(state, effects.toSet(), events.toSet())

    fun addEffect(effect: Effect) {
      // Being a set, an effect equal to one already added is kept once.
      effects.add(effect)
    }

    fun addEffects(effects: Set<Effect>) {
      this.effects.addAll(effects)
    }

    fun addEvent(event: Event) {
      events.add(event)
    }
  }
}
