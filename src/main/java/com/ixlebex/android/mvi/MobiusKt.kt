/*
 * Extension functions wire a Mobius into Rx streams. createRenderableStream merges processor
 * output with dispatched actions, moves them onto the UI thread, folds them through updater from
 * initialState, forwards each step's effects and events to their relays, and maps states to
 * renderables. Effects pushed to effectRelay return through processedEffectsStream, closing the
 * loop. The other functions handle thread routing, null-to-set conversion and updater logging.
 */
package com.ixlebex.android.mvi

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.rxkotlin.addTo
import timber.log.Timber

/**
 * Returns an empty set for null and a one-element set otherwise.
 */
internal fun <T> T?.toSingletonSetIfPresent() = if (this != null) setOf(this) else emptySet()

/**
 * Wraps an updater so each call logs the current state, the action and the resulting Next, then
 * returns that result unchanged.
 */
fun <State, Action, Effect, Event> ((State, Action) -> Next<State, Effect, Event>).debug():
        (State, Action) -> Next<State, Effect, Event> = { currentState, action ->
    Timber.d("Current:$currentState\nAction:$action")
    val nextStep = this@debug(currentState, action)
    Timber.d("Next: $nextStep")
    nextStep
}

// Connects right away so effect processing starts and the latest renderable is replayed to subscribers.
fun <Action : Any, Effect : Any, State, RenderData, Event : Any> Mobius<Action, Effect, State, RenderData, Event>.createRenderableStream(
    logger: ((State) -> Unit)? = null
): Observable<out Renderable<RenderData, Action>> {
    return Observable.merge(processedEffectsStream(), actionRelay)
        .observeOnMainIfNecessary(mainThreadCheck, uiScheduler)
        .doOnNext {
            // A failed check throws, which reaches doOnError and terminates the stream.
            check(mainThreadCheck(Thread.currentThread())) {
                "Actions must be emitted on the UI thread. Current thread: ${Thread.currentThread()}"
            }
        }
        .scan(Next<State, Effect, Event>(initialState)) { nextStep, action ->
            updater(nextStep.state, action)
        }
        .doAfterNext {
            // Runs after downstream has handled the step; a null or empty set forwards nothing.
            it.effects?.takeIf(Set<Effect>::isNotEmpty)?.forEach(effectRelay::accept)
            it.events?.takeIf(Set<Event>::isNotEmpty)?.forEach(eventRelay::accept)
        }
        .map { nextStep -> nextStep.state }
        .doOnNext { state -> logger?.invoke(state) }
        .map { state -> renderableFactory(state, ::dispatch) }
        .distinctUntilChanged()
        .doOnError(Timber::e)
        .replay(1)
        .also { it.connect().addTo(disposables) }
}

fun <Action : Any, Effect : Any, State, RenderData, Event : Any>
Mobius<Action, Effect, State, RenderData, Event>.processedEffectsStream(): Observable<out Action> {
    fun Observable<Effect>.ensureCorrectThreadingByType(): Observable<Effect> {
        // flatMap lets effects rescheduled onto different schedulers complete out of order.
        return flatMap { effect ->
            val isMainThread = mainThreadCheck(Thread.currentThread())
            Observable.just(effect)
                .run {
                    when {
                        // UI effects are moved onto uiScheduler when off the main thread; all
                        // other effects are moved off the main thread onto effectsScheduler.
                        effect is UIEffect && !isMainThread -> subscribeOn(uiScheduler)
                        effect !is UIEffect && isMainThread -> subscribeOn(effectsScheduler)
                        else -> this
                    }
                }
        }
    }

    return processor
        ?.let {
            // Initial effects are emitted first so the processor handles them on subscription.
            val mutableEffects = effectRelay.startWith(initialEffects)
            val effects = mutableEffects.ensureCorrectThreadingByType()

            it(effects).observeOnMainIfNecessary(mainThreadCheck, uiScheduler)
        } ?: Observable.empty()
}

private fun <T> Observable<T>.observeOnMainIfNecessary(
    mainThreadCheck: (Thread) -> Boolean,
    uiScheduler: Scheduler
): Observable<T> {
    // concatMap keeps item order; an item is re-emitted via uiScheduler only when the current
    // thread fails the check, otherwise it passes through synchronously.
    return concatMap {
        Observable.just(it)
            .run {
                if (!mainThreadCheck(Thread.currentThread())) {
                    subscribeOn(uiScheduler)
                } else {
                    this
                }
            }
    }
}
