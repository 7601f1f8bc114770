/*
 * Exception for a failed attachment operation that attaches identifying details of the attachment
 * being created as extra diagnostic data.
 */
package com.ixlebex.pgfoundation.attachments_internal.push.operations

import com.ixlebex.pgfoundation.domain.SnagException

class AttachmentOperationError(
    override val message: String?,
    creatable: AttachmentCreatable
) : SnagException(message = message) {
    /**
     * Each triple is group, key and value; the value is null only when the file size is missing.
     */
    override val data: List<Triple<String, String, String?>> = listOf(
        Triple("Attachment", "uid", creatable.uid.toString()),
        Triple("Attachment", "entityId", creatable.domainEntityId),
        Triple("Attachment", "domain", creatable.domainType.domain),
        Triple("Attachment", "type", creatable.attachmentType.type),
        Triple("Attachment", "fileExtension", creatable.extension),
        Triple("Attachment", "fileSize", creatable.fileSize?.toString())
    )
}
