package com.ixlebex.android.components.attachments.component.view.compose

import com.ixlebex.android.components.attachments.component.model.AttachmentState

/**
 * No-op callback for attachment state click events.
 */
internal object AttachmentsListStateNoOp : (AttachmentState) -> Unit {

    /**
     * Ignores the attachment state; one shared instance for every use.
     */
    override fun invoke(state: AttachmentState) = Unit
}
