/*
 * Keeps two attachment lists per component in memory: an initial list set by
 * setInitialAttachments, and a list of added items that can be appended to, pruned by uid or
 * cleared. getAttachmentsInMemory returns the initial entries followed by the added ones.
 */
package com.ixlebex.android.domain.attachments

import com.ixlebex.pgfoundation.feature.attachments.models.AttachmentModel

class AttachmentInMemoryRepository {
    private val attachmentsInMemory: LinkedHashMap<String, List<AttachmentModel>> = linkedMapOf()
    /**
     * The clear methods never touch this map; only setInitialAttachments replaces an entry.
     */
    private val initialAttachments: LinkedHashMap<String, List<AttachmentModel>> = linkedMapOf()

    fun clearAttachmentInMemory(
        componentId: String,
        attachmentModel: AttachmentModel
    ) {
        // A component with no added list stays absent and is not given an empty list.
        attachmentsInMemory[componentId]?.let { list ->
            attachmentsInMemory[componentId] =
                list.filterNot {
                    it.uid == attachmentModel.uid
                }
        }
    }

    fun clearAttachmentsInMemory(componentId: String) {
        attachmentsInMemory.remove(componentId)
    }

    fun addAttachmentsInMemory(
        componentId: String,
        attachments: List<AttachmentModel>
    ) {
        val existingAttachments = attachmentsInMemory[componentId].orEmpty()
        // The combined list is re-sorted newest first by createdAt, so new items interleave with
        // earlier ones by time; entries with the same uid are all kept.
        val allAttachments = (existingAttachments + attachments).sortedByDescending { it.createdAt }

        attachmentsInMemory[componentId] = allAttachments
    }

    fun setInitialAttachments(
        componentId: String,
        attachments: List<AttachmentModel>
    ) {
        initialAttachments[componentId] = attachments
    }

    fun getAttachmentsInMemory(componentId: String): List<AttachmentModel> {
        val inMemoryAttachments: List<AttachmentModel> = attachmentsInMemory[componentId].orEmpty()
        val inMemoryInitialAttachments: List<AttachmentModel> = initialAttachments[componentId].orEmpty()
        // Initial entries come first in their given order and added entries follow; a component
        // with neither yields an empty list.
        val allAttachments: MutableList<AttachmentModel> = inMemoryInitialAttachments.toMutableList()

        allAttachments += inMemoryAttachments

        return allAttachments
    }
}
