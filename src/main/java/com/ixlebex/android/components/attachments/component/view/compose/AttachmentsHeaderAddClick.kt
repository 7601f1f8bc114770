package com.ixlebex.android.components.attachments.component.view.compose

/**
 * Lambda for the add button.
 */
internal class AttachmentsHeaderAddClick(
    private val onAddClicked: () -> Unit
): () -> Unit {

    /**
     * Forwards to the supplied callback with nothing else around it.
     */
    override fun invoke() = onAddClicked()
}
