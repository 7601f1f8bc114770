/*
 * Forwards each action item click unchanged to the callback supplied at construction.
 */
package com.ixlebex.android.components.attachments.component.view.compose

/**
 * Lambda to handle attachment action item click events.
 */
internal class AttachmentsListActionItemClick(
    private val onActionItemClicked: (AttachmentsComponentProperties.ActionItem) -> Unit
): (AttachmentsComponentProperties.ActionItem) -> Unit {

    /**
     * The same item is passed through with no filtering or mapping.
     */
    override fun invoke(actionType: AttachmentsComponentProperties.ActionItem) = onActionItemClicked(actionType)
}
