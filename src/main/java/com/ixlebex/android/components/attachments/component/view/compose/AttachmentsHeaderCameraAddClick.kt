package com.ixlebex.android.components.attachments.component.view.compose

/**
 * Lambda for the camera add button.
 */
internal class AttachmentsHeaderCameraAddClick(
    private val onCameraAddClicked: () -> Unit
): () -> Unit {

    /**
     * Forwards to the supplied callback with no extra handling.
     */
    override fun invoke() = onCameraAddClicked()
}
