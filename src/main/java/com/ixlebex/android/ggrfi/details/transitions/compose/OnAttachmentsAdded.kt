package com.ixlebex.android.ggrfi.details.transitions.compose

import com.ixlebex.pgfoundation.feature.attachments.models.AttachmentModel

/**
 * Calls the [AcsRfiMRTransitionsMobius] when the user has added attachments.
 */
private class OnAttachmentsAdded(
    private val transitionsMobius: AcsRfiMRTransitionsMobius
) : (List<AttachmentModel>) -> Unit {
    override fun invoke(attachments: List<AttachmentModel>) {
        // Forwards the whole list in one call; an empty list is passed through unchanged.
        transitionsMobius.userAddedORAttachment(attachments)
    }
}
