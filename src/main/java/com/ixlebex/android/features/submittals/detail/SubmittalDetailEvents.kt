/*
 * Wraps one PublishRelay of detail events, which delivers only events emitted after subscription.
 */
package com.ixlebex.android.features.submittals.detail

import com.jakewharton.rxrelay2.PublishRelay

class SubmittalDetailEvents {
    private val eventsSubject = PublishRelay.create<SubmittalDetailEvent>()

    val events: PublishRelay<SubmittalDetailEvent> = eventsSubject
}
