/*
 * Passes picker events from the dialog to subscribers of events; hide() exposes the relay as a
 * plain Observable, so only onEvent can push events.
 */
package com.ixlebex.android.fragments

import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable

class StringsPickerDialogEvents {
    sealed class Event {
        data class StringPicked(val str: String) : Event()
        object PrimaryButtonClicked: Event()
    }

    private val eventsRelay: PublishRelay<Event> = PublishRelay.create()
    val events: Observable<Event> = eventsRelay.hide()

    fun onEvent(event: Event) = eventsRelay.accept(event)
}
