/*
 * Wraps the fragment's onAttachmentClicked as a one-argument function value that passes the
 * clicked attachment's info through unchanged.
 */
package com.ixlebex.android.components.activity

import com.ixlebex.pgfoundation.activityLog.ActivityLogAttribute

internal class AttachmentClickHandler(
    private val fragment: ActivityLogFragment
) : (ActivityLogAttribute.Attachment.AttachmentInfo) -> Unit {

    override fun invoke(attachment: ActivityLogAttribute.Attachment.AttachmentInfo) {
        fragment.onAttachmentClicked(attachment)
    }
}
