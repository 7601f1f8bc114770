package com.ixlebex.android.components.attachments.component.view.compose

/**
 * No-op callback for action item click events.
 */
internal object AttachmentsListActionItemNoOp : (AttachmentsComponentProperties.ActionItem) -> Unit {

    /**
     * Ignores the action item; every use refers to this instance.
     */
    override fun invoke(actionItem: AttachmentsComponentProperties.ActionItem) = Unit
}
