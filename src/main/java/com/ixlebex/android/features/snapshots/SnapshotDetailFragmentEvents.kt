/*
 * Relays one-way Finished signals from the detail fragment to its hosting activity, exposing only
 * an observable so subscribers cannot emit.
 */
package com.ixlebex.android.features.snapshots

import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable

class SnapshotDetailFragmentEvents {
    private val eventsRelay: PublishRelay<Event> = PublishRelay.create<Event>()

    val events: Observable<Event> = eventsRelay.hide()

    fun finished() {
        eventsRelay.accept(Event.Finished)
    }

    sealed class Event {
        object Finished : Event()
    }
}
