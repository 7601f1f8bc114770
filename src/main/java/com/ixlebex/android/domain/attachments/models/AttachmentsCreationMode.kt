package com.ixlebex.android.domain.attachments.models

/**
 * Specifies the Attachment batch creation mode:
 *
 * [AttachmentsCreationMode.IN_MEMORY] - create a list of [AttachmentModel] in memory.
 *
 * [AttachmentsCreationMode.PERSISTENT] - work with the list of [AttachmentModel] from the Attachments table.
 */
enum class AttachmentsCreationMode {
    /**
     * Adding a constant breaks exhaustive when expressions over this enum lacking else.
     */
    IN_MEMORY, PERSISTENT
}
