/*
 * Reducer for the attachment details screen: each action yields the next state and may queue
 * effects (asynchronous work such as loading or removing) and one-off events (navigation) on the
 * Next builder. Init records the entity name and requests the attachment load. The load result
 * fills in the attachment and user, which the remove and open-externally actions then depend on.
 * Removal runs in three steps: the dialog is shown, the user confirms, and a completion action
 * navigates back carrying the removed attachment.
 */
package com.ixlebex.android.components.attachments.details.viewmodel

import com.ixlebex.android.components.attachments.common.view.remove.RemoveDialogState
import com.ixlebex.android.components.attachments.details.viewmodel.AttachmentDetailsMobius.Action
import com.ixlebex.android.components.attachments.details.viewmodel.AttachmentDetailsMobius.Action.AttachmentLoaded
import com.ixlebex.android.components.attachments.details.viewmodel.AttachmentDetailsMobius.Action.AttachmentRemoveCompleted
import com.ixlebex.android.components.attachments.details.viewmodel.AttachmentDetailsMobius.Action.View
import com.ixlebex.android.components.attachments.details.viewmodel.AttachmentDetailsMobius.Effect
import com.ixlebex.android.components.attachments.details.viewmodel.AttachmentDetailsMobius.Event
import com.ixlebex.android.components.attachments.details.viewmodel.AttachmentDetailsMobius.State
import com.ixlebex.android.mvi.Next
import com.ixlebex.android.mvi.NextUpdater
import javax.inject.Inject

class AttachmentDetailsUpdater @Inject constructor() :
  NextUpdater<State, Action, Effect, Event> {
  override fun Next.Builder<State, Effect, Event>.next(action: Action): State =
    when (action) {
      is View.Init -> {
        addEffect(Effect.Init(action.attachmentUid))
        currentState.copy(entityName = action.entityName)
      }
      is AttachmentLoaded -> {
        currentState.copy(attachment = action.attachment, user = action.user)
      }
      View.OnBackPressed -> {
        addEvent(Event.NavigateBack())
        currentState
      }
      View.OnRemoveClicked -> {
        // If no attachment is loaded yet, the click is ignored and the dialog state stays
        // unchanged. The dialog shows the display name when present and falls back to the file
        // name.
        currentState.attachment?.let {
          currentState.copy(
            removeDialogState = RemoveDialogState.Visible(
              fileName = it.displayName ?: it.fileName,
              entityName = currentState.entityName
            )
          )
        } ?: currentState
      }
      View.OnRemoveConfirmed -> {
        // The dialog is hidden even when no attachment is loaded, so confirming always closes it,
        // but the removal event and effect are only issued when an attachment is present.
        currentState.attachment?.let {
          addEvent(Event.AttachmentRemovalStarted(it))
          addEffect(Effect.RemoveAttachment(it, currentState.entityName))
        }
        currentState.copy(removeDialogState = RemoveDialogState.Hidden)
      }
      View.OnRemoveDismissed -> {
        currentState.copy(removeDialogState = RemoveDialogState.Hidden)
      }
      is AttachmentRemoveCompleted -> {
        addEvent(Event.NavigateBack(action.attachment))
        currentState
      }
      View.OnOpenExternallyClicked -> {
        currentState.attachment?.let {
          addEvent(
            Event.NavigateToExternalViewer(
              relativeBinaryPath = it.binaryPath ?: "",
              fileExtension = it.extension
            )
          )
        }
        currentState
      }
    }
}
