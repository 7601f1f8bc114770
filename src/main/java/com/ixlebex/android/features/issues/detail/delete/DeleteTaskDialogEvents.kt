/*
 * Relays the delete dialog's button presses to the presenter: each method pushes one Event into a
 * PublishProcessor, and subscribers to events get only presses made after they subscribe.
 */
package com.ixlebex.android.features.issues.detail.delete

import androidx.lifecycle.ViewModel
import io.reactivex.Flowable
import io.reactivex.processors.PublishProcessor

/**
 * Expression of the different actions we can do while this dialog is up.
 */
class DeleteTaskDialogEvents : ViewModel() {

    fun delete() = eventsProcessor.onNext(Event.Delete)

    fun archive() = eventsProcessor.onNext(Event.Archive)

    fun cancel() = eventsProcessor.onNext(Event.Cancel)

    private val eventsProcessor: PublishProcessor<Event> = PublishProcessor.create()
    /**
     * Declared after eventsProcessor because property initializers run in order, so hide() needs
     * the processor to exist already.
     */
    val events: Flowable<Event> = eventsProcessor.hide()

    sealed class Event {
        object Delete: Event()
        object Archive: Event()
        object Cancel: Event()
    }

}
