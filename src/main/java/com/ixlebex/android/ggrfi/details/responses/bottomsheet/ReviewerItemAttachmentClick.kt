/*
 * Adapts an attachment click into a no-argument callback, dropping the clicked attachment and
 * calling the injected handler.
 */
package com.ixlebex.android.ggrfi.details.responses.bottomsheet

import com.ixlebex.pgfoundation.feature.attachments.models.AttachmentModel

internal class ReviewerItemAttachmentClick(
    private val onAttachmentClicked: () -> Unit
) : (AttachmentModel) -> Unit {
    override fun invoke(attachment: AttachmentModel) {
        onAttachmentClicked()
    }
}
