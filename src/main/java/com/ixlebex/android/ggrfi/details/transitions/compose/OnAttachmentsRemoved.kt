/*
 * A callback that takes the list of attachments the user removed and passes it directly to the
 * transitions Mobius object's removal handler. An empty list is passed on too.
 */
package com.ixlebex.android.ggrfi.details.transitions.compose

import com.ixlebex.pgfoundation.feature.attachments.models.AttachmentModel

/**
 * Calls the [AcsRfiMRTransitionsMobius] when the user has removed attachments.
 */
private class OnAttachmentsRemoved(
    private val transitionsMobius: AcsRfiMRTransitionsMobius
) : (List<AttachmentModel>) -> Unit {
    override fun invoke(attachmentsToRemove: List<AttachmentModel>) {
        transitionsMobius.userRemovedORAttachment(attachmentsToRemove)
    }
}
