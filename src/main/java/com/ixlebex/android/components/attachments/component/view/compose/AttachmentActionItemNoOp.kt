package com.ixlebex.android.components.attachments.component.view.compose

/**
 * No-op callback for action item click events.
 */
internal object AttachmentActionItemNoOp: (AttachmentsComponentProperties.ActionItem) -> Unit {

    /**
     * Ignores the action item; one shared instance, so every use compares equal.
     */
    override fun invoke(property: AttachmentsComponentProperties.ActionItem) = Unit
}
