package com.ixlebex.android.mvi

import android.os.Looper
import androidx.lifecycle.ViewModel
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * A ViewModel that runs one Mobius loop: actions advance the state through the updater, effects go
 * to the processor and come back as actions, and events go out on eventRelay. The loop starts when
 * the view model is made and stops in onCleared.
 */
open class MobiusViewModel<Action : Any, Effect : Any, State, RenderData, Event : Any>(
    override val initialState: State,
    override val initialEffects: Set<Effect> = emptySet(),
    override val updater: (State, Action) -> Next<State, Effect, Event>,
    override val processor: ((Observable<Effect>) -> Observable<out Action>)? = null,
    // Without a mapper the state is rendered as it is (State and RenderData are one type).
    @Suppress("UNCHECKED_CAST")
    override val stateMapper: (State) -> RenderData = { it as RenderData },
    override val uiScheduler: Scheduler = AndroidSchedulers.mainThread(),
    override val effectsScheduler: Scheduler = Schedulers.io(),
    override val mainThreadCheck: (Thread) -> Boolean = { it == Looper.getMainLooper().thread },
    logger: ((State) -> Unit)? = null
) : ViewModel(), Mobius<Action, Effect, State, RenderData, Event> {

    override val disposables = CompositeDisposable()

    override val actionRelay: Relay<Action> = PublishRelay.create()
    override val effectRelay: Relay<Effect> = PublishRelay.create()
    override val eventRelay: Relay<Event> = PublishRelay.create()

    /**
     * The latest state the updater produced; initialState until the first action.
     */
    var currentState: State = initialState
        private set

    override val renderableStream: Observable<out Renderable<RenderData, Action>> =
        createRenderableStream { state ->
            currentState = state
            logger?.invoke(state)
        }

    override val renderDataStream: Observable<out RenderData> = renderableStream.map { it.data }

    fun action(action: Action) = dispatch(action)

    /** Hands an effect straight to the processor, as an effect from the updater would be. */
    fun effect(effect: Effect) = effectRelay.accept(effect)

    /** Sends an event out on eventRelay without passing through the updater. */
    fun event(event: Event) = eventRelay.accept(event)

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
