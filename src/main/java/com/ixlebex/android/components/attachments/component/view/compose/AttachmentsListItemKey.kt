package com.ixlebex.android.components.attachments.component.view.compose

import com.ixlebex.android.components.attachments.component.model.AttachmentState

/**
 * Wrapper for displaying a key to uniquely identify every item in the attachments list.
 */
internal object AttachmentsListItemKey: (AttachmentState) -> Any {

    /**
     * The uid must be unique within the list, as duplicate lazy-list keys throw.
     */
    override fun invoke(state: AttachmentState): Any = state.metadata.uid
}
