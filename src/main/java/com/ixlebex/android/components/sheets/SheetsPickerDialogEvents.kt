/*
 * Passes the picker dialog's results to listeners through a ViewModel: callers push an Event with
 * onEvent, and subscribers read it from events, which hides the relay behind a plain Observable. A
 * PublishRelay replays nothing, so a subscriber sees only events sent after it subscribes.
 */
package com.ixlebex.android.components.sheets

import androidx.lifecycle.ViewModel
import com.jakewharton.rxrelay2.PublishRelay
import com.ixlebex.android.domain.sheets.model.SheetListItem
import io.reactivex.Observable

class SheetsPickerDialogEvents : ViewModel() {

    sealed class Event {
        data class SheetPicked(val sheet: SheetListItem): Event()
        object NegativeButtonClicked : Event()
    }

    private val eventsRelay: PublishRelay<Event> = PublishRelay.create()

    val events: Observable<Event> = eventsRelay.hide()

    fun onEvent(event: Event) {
        eventsRelay.accept(event)
    }
}
