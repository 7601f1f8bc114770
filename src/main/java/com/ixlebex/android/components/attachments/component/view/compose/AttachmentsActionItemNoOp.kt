package com.ixlebex.android.components.attachments.component.view.compose

/**
 * No-op callback for action item click events.
 */
internal object AttachmentsActionItemNoOp : (AttachmentsComponentProperties.ActionItem) -> Unit {

    /**
     * Drops the action item; being an object, it is one stable instance.
     */
    override fun invoke(property: AttachmentsComponentProperties.ActionItem) = Unit
}
