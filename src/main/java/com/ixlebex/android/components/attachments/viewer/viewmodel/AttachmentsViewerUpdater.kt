/*
 * Reduces each viewer action to a new state, plus effects for loading and removing attachments and
 * events for navigation. Init starts loading once, and AttachmentsLoaded fills the list and picks
 * the opening page. Removal runs through a confirm dialog, then a RemoveAttachment effect, then a
 * completion action. In IN_MEMORY mode the completion shrinks the list in place; in other modes
 * the list is left as it is.
 */
package com.ixlebex.android.components.attachments.viewer.viewmodel

import com.ixlebex.android.components.attachments.common.view.remove.RemoveDialogState
import com.ixlebex.android.domain.attachments.models.AttachmentsCreationMode
import com.ixlebex.android.domain.repository.EntitlementsProvider
import com.ixlebex.android.mvi.Next
import com.ixlebex.android.mvi.NextUpdater
import com.ixlebex.pgfoundation.feature.attachments.models.AttachmentModel
import javax.inject.Inject

class AttachmentsViewerUpdater @Inject constructor(
    private val entitlementsProvider: EntitlementsProvider
) : NextUpdater<AttachmentsViewerMobius.State, AttachmentsViewerMobius.Action, AttachmentsViewerMobius.Effect, AttachmentsViewerMobius.Event> {
    override fun Next.Builder<AttachmentsViewerMobius.State, AttachmentsViewerMobius.Effect, AttachmentsViewerMobius.Event>.next(
        action: AttachmentsViewerMobius.Action
    ): AttachmentsViewerMobius.State { return when (action) {
        is AttachmentsViewerMobius.Action.View.Init -> when {
            // Init only acts before the first load, so a repeated Init does not fetch again or
            // overwrite the stored ids.
            !currentState.isInitialized -> {
                //start fetching attachments
                addEffect(
                    AttachmentsViewerMobius.Effect.InitializeAttachments(
                        domainEntityId = action.domainEntityId,
                        domain = action.domain,
                        attachmentType = action.attachmentType
                    )
                )
                currentState.copy(
                    domainEntityId = action.domainEntityId,
                    entityName = action.entityName,
                    openingPageAttachmentUid = action.openingPageAttachmentUid
                )
            }
            else -> currentState
        }

        is AttachmentsViewerMobius.Action.AttachmentsLoaded -> {
            // Finds the page of the requested attachment: for attachments [a, b, c] where b
            // matches, the result is 1. When nothing matches, indexOfFirst gives -1, which falls
            // back to 0.
            val openingPageNumber =
                if (action.attachments.isEmpty()) 0
                else action.attachments.indexOfFirst { attachment ->
                    attachment.uid.uidString == currentState.openingPageAttachmentUid
                }.takeIf {
                    it != -1
                } ?: 0
            currentState.copy(
                isInitialized = true,
                attachments = action.attachments,
                openingPageNumber = openingPageNumber,
                currentPageNumber = if (currentState.isInitialized) {
                    currentState.currentPageNumber
                } else {
                    openingPageNumber
                }
            )
        }

        is AttachmentsViewerMobius.Action.View.OnBackClicked -> {
            addEvent(AttachmentsViewerMobius.Event.NavigateBack)
            currentState
        }

        is AttachmentsViewerMobius.Action.View.OnRemoveClicked -> {
            // No dialog is shown unless there is a current attachment. Its display name is
            // preferred over its file name.
            val currentAttachmentName = currentState.currentAttachment()?.run {
                displayName ?: fileName
            }
            if (currentAttachmentName != null) {
                currentState.copy(
                    removeDialogState = RemoveDialogState.Visible(
                        fileName = currentAttachmentName,
                        entityName = currentState.entityName
                    )
                )
            } else {
                currentState
            }
        }

        is AttachmentsViewerMobius.Action.View.OnRemoveConfirmed -> {
            // The started event and the removal effect go out only when a current attachment
            // exists, but the dialog is hidden in either case.
            currentState.currentAttachment()?.let { attachmentModel ->
                addEvent(AttachmentsViewerMobius.Event.AttachmentRemovalStarted(attachmentModel))
                addEffect(
                    AttachmentsViewerMobius.Effect.RemoveAttachment(
                        attachmentModel,
                        currentState.entityName
                    )
                )
            }
            currentState.copy(removeDialogState = RemoveDialogState.Hidden)
        }

        is AttachmentsViewerMobius.Action.View.OnRemoveDismissed -> currentState.copy(removeDialogState = RemoveDialogState.Hidden)

        is AttachmentsViewerMobius.Action.View.OnInfoClicked -> {
            currentState.currentAttachment()?.let { attachmentModel ->
                addEvent(AttachmentsViewerMobius.Event.NavigateToDetails(attachmentModel))
            }
            currentState
        }

        is AttachmentsViewerMobius.Action.View.OnOpenExternallyClicked -> {
            currentState.currentAttachment()?.let {
                // A missing binary path is passed on as an empty string.
                addEvent(AttachmentsViewerMobius.Event.NavigateToExternalViewer(it.binaryPath ?: "", it.extension))
            }
            currentState
        }

        is AttachmentsViewerMobius.Action.View.OnPageChanged -> {
            currentState.copy(
                currentPageNumber = action.pageNumber
            )
        }

        is AttachmentsViewerMobius.Action.AttachmentRemoveCompleted -> {
            // Only IN_MEMORY removals change the list here. In other modes the state stays the
            // same, and the viewer navigates back only when the list is already empty.
            if (action.mode == AttachmentsCreationMode.IN_MEMORY) {
                onAttachmentRemoveCompleted(action.attachment, action.mode)
            } else {
                if (currentState.attachments.isEmpty()) {
                    addEvent(AttachmentsViewerMobius.Event.NavigateBack)
                }
                currentState
            }
        }

        is AttachmentsViewerMobius.Action.View.OnAttachmentDetailsRemoved -> {
            if (currentState.mode == AttachmentsCreationMode.IN_MEMORY) {
                if (currentState.attachments.isNotEmpty()) {
                    // The removed attachment is matched by uid. If no attachment matches, the
                    // state is returned unchanged.
                    val removedAttachment = currentState.attachments.firstOrNull {
                        it.uid.uidString == action.attachmentUid
                    } ?: return currentState
                    onAttachmentRemoveCompleted(removedAttachment, AttachmentsCreationMode.IN_MEMORY)
                        ?: return currentState
                } else {
                    currentState
                }
            } else {
                if (currentState.attachments.isEmpty()) {
                    addEvent(AttachmentsViewerMobius.Event.NavigateBack)
                }
                currentState
            }
        }
    } }

    /**
     * Drops the removed attachment and keeps the page index inside the shorter list. When the list
     * held one attachment or none, the viewer navigates back instead and the state is left
     * unchanged.
     */
    private fun Next.Builder<AttachmentsViewerMobius.State, AttachmentsViewerMobius.Effect, AttachmentsViewerMobius.Event>.onAttachmentRemoveCompleted(
        removedAttachment: AttachmentModel,
        mode: AttachmentsCreationMode
    ): AttachmentsViewerMobius.State {
        // Filtering by uid removes every entry that shares the removed attachment's uid.
        val newAttachments =
            if (mode == AttachmentsCreationMode.IN_MEMORY) currentState.attachments.filter { it.uid.uidString != removedAttachment.uid.uidString }
            else currentState.attachments

        // The last index is taken from the list before the removal, so a single remaining
        // attachment gives 0.
        val lastAttachmentPageNumber = if (currentState.attachments.isEmpty()) 0 else {
            currentState.attachments.size - 1
        }

        if(lastAttachmentPageNumber == 0) {
            addEvent(AttachmentsViewerMobius.Event.NavigateBack)
            return currentState
        }

        // Only the last page steps back. With 3 attachments on page 2, the new page is 1; on page
        // 0 it stays 0, which now shows the attachment that moved into that slot.
        val currentPageNumber = if (currentState.currentPageNumber == lastAttachmentPageNumber) {
            currentState.currentPageNumber - 1
        } else {
            currentState.currentPageNumber
        }
        return currentState.copy(
            attachments = newAttachments,
            currentPageNumber = currentPageNumber,
        )
    }

}
