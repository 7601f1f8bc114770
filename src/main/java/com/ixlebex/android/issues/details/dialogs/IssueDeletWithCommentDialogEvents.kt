/*
 * Holds events for the delete-with-comment dialog. OnSave carries a comment that may be null.
 */
package com.ixlebex.android.issues.details.dialogs

import com.ixlebex.android.domain.helpers.Events

class IssueDeletWithCommentDialogEvents : Events<IssueDeletWithCommentDialogEvents.DeleteWithCommentEvent>() {

    sealed class DeleteWithCommentEvent {
        data class OnSave(val comment: String?) : DeleteWithCommentEvent()
    }
}
