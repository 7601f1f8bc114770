/*
 * Describes a unidirectional loop: dispatched actions go through updater, which returns a Next
 * carrying the new state plus effects and events; effects feed processor, whose output actions
 * re-enter the loop; stateMapper turns state into render data. Implementations supply the relays,
 * schedulers, disposables and initial values that the extension functions wire together.
 */
package com.ixlebex.android.mvi

import com.jakewharton.rxrelay2.Relay
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

interface Mobius<Action : Any, Effect : Any, State, RenderData, Event : Any> {
    val initialState : State
    val uiScheduler: Scheduler
    val effectsScheduler: Scheduler
    val mainThreadCheck: (Thread) -> Boolean
    val initialEffects: Set<Effect>

    val disposables: CompositeDisposable

    val actionRelay: Relay<Action>
    val effectRelay: Relay<Effect>
    val eventRelay: Relay<Event>

    val renderableStream: Observable<out Renderable<RenderData, Action>>
    val renderDataStream: Observable<out RenderData>

    val processor: ((Observable<Effect>) -> Observable<out Action>)?

    val updater: (State, Action) -> Next<State, Effect, Event>
    val stateMapper: (State) -> RenderData

    /**
     * Pairs the mapped render data of a state with the dispatcher that views call to send actions
     * back.
     */
    fun renderableFactory(state: State, dispatcher: Action.() -> Unit): Renderable<RenderData, Action> {
        return Renderable(
            data = stateMapper(state),
            actionDispatcher = dispatcher
        )
    }

    /**
     * Actions pushed here are merged into the renderable stream by createRenderableStream.
     */
    fun dispatch(action: Action) { actionRelay.accept(action) }
}
