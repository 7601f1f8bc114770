package com.ixlebex.android.components.attachments.component.view.compose

import com.ixlebex.android.components.attachments.component.model.AttachmentState

/**
 * No-op callback for attachment state click events.
 */
internal object AttachmentsStateNoOp : (AttachmentState) -> Unit {

    /**
     * Ignores the clicked state; the object is one shared instance.
     */
    override fun invoke(property: AttachmentState) = Unit
}
