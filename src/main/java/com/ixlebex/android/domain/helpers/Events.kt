/*
 * Base for typed event buses: onEvent pushes into a serialized PublishRelay, so only current
 * subscribers get each event, and events exposes the stream read-only.
 */
package com.ixlebex.android.domain.helpers

import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

abstract class Events<T : Any> {
    val eventsRelay: Relay<T> = PublishRelay.create<T>().toSerialized()

    val events: Observable<T> = eventsRelay.hide()

    fun onEvent(event: T) = eventsRelay.accept(event)

    fun subscribe(onNext: (T) -> Unit): Disposable = events.subscribe { onNext(it) }
}
