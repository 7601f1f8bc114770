/*
 * Passes the user's choice from the placement dialogs to subscribers: onEvent pushes an Event into
 * a PublishRelay, so subscribers get only events sent after they subscribe.
 */
package com.ixlebex.android.issues.details.dialogs

import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable

class IssuePlacementDialogEvents {
    sealed class Event {
        object SelectSheet : Event()
        object GoToSheet : Event()
        object RemoveSheet : Event()
        object SelectDocument : Event()
        object GoToDocument : Event()
        object RemoveDocument : Event()
    }

    private val eventsRelay = PublishRelay.create<Event>()
    /**
     * hide() exposes the relay only as an Observable, so events enter only through onEvent.
     */
    val events: Observable<Event> = eventsRelay.hide()

    fun onEvent(event: Event) {
        eventsRelay.accept(event)
    }
}
