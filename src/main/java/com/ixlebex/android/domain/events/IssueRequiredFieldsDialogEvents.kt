/*
 * An injectable event type for the required-fields dialog, built on the shared Events base and
 * typed to two singleton choices.
 */
package com.ixlebex.android.domain.events

import com.ixlebex.android.domain.helpers.Events
import javax.inject.Inject

class IssueRequiredFieldsDialogEvents @Inject constructor() : Events<IssueRequiredFieldsDialogEvents.MissingRequiredFieldsEvent>() {
    /**
     * Sealed, so a `when` over CompleteNow and Later can be exhaustive without an else branch.
     */
    sealed class MissingRequiredFieldsEvent {
        object CompleteNow : MissingRequiredFieldsEvent()
        object Later : MissingRequiredFieldsEvent()
    }
}
