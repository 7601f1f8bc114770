/*
 * Reports a batch as successful only if every result is Success.
 */
package com.ixlebex.pgfoundation.attachments_internal.push

import com.ixlebex.pgfoundation.AttachmentUid

object AttachmentUploadHelperExtensions {
    fun Map<AttachmentUid, UploadAttachmentResponse>.isSuccess(): Boolean = this.all { it.value is UploadAttachmentResponse.Success }
}
