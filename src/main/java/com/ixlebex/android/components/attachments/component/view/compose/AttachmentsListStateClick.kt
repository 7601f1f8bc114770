/*
 * Wraps an attachment click callback so that each clicked state is forwarded to it unchanged.
 */
package com.ixlebex.android.components.attachments.component.view.compose

import com.ixlebex.android.components.attachments.component.model.AttachmentState

/**
 * Lambda to handle attachment item click events.
 */
internal class AttachmentsListStateClick(
    private val onItemClicked: (AttachmentState) -> Unit
): (AttachmentState) -> Unit {

    /**
     * Passes the clicked state straight through.
     */
    override fun invoke(state: AttachmentState) = onItemClicked(state)
}
