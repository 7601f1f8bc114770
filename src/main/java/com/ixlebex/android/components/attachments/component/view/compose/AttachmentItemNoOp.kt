package com.ixlebex.android.components.attachments.component.view.compose

import com.ixlebex.android.components.attachments.component.model.AttachmentState

/**
 * No-op callback for attachment item click events.
 */
internal object AttachmentItemNoOp : (AttachmentState) -> Unit {

    /**
     * Ignores the attachment state; a single instance is shared by every use.
     */
    override fun invoke(property: AttachmentState) = Unit
}
