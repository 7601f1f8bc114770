/*
 * Applies a decoded form-attachment sync response to local storage. If the overwrite flag is set,
 * every form-domain attachment is cleared first. Current models are then converted and upserted,
 * and deleted uids are removed. The three storage roles and the optional transacter can be
 * injected separately, while the secondary constructor fills all four from the project's
 * attachment repository. When a transacter is present, the upserts and deletes run in one
 * transaction; otherwise they run directly.
 */
package com.ixlebex.pgfoundation.sync.project.blobAppliers

import app.cash.sqldelight.Transacter
import com.ixlebex.pgfoundation.AttachmentUid
import com.ixlebex.pgfoundation.attachments_internal.model.extensions.toAttachment
import com.ixlebex.pgfoundation.attachments_internal.model.forms.FormAttachmentResponseJson
import com.ixlebex.pgfoundation.attachments_internal.model.forms.toAttachmentModel
import com.ixlebex.pgfoundation.domain.Logging
import com.ixlebex.pgfoundation.domain.debug
import com.ixlebex.pgfoundation.domain.models.attachment.AttachmentDomain
import com.ixlebex.pgfoundation.feature.attachments.project.Attachment
import com.ixlebex.pgfoundation.repositories.Deletable
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.repositories.ScopedDeletable
import com.ixlebex.pgfoundation.repositories.Upsertable
import com.ixlebex.pgfoundation.sync.types.forms.FormAttachmentResponseSerializer
import com.ixlebex.pgfoundation.sync_internal.sync.project.BlobApplier
import com.ixlebex.pgfoundation.wire_internal.models.rfi.FormAttachmentDownloadSyncResponseJson

/**
 * Applies form attachment metadata that comes in with project sync blobs.
 * [objectRepository] is the repository instance for the project
 */
class FormAttachmentBlobApplier internal constructor(
    private val upsertable: Upsertable<Attachment>,
    private val deletable: Deletable<AttachmentUid>,
    private val scopedDeletable: ScopedDeletable<AttachmentDomain>,
    private val transacter: Transacter? = null
) :
    BlobApplier<FormAttachmentDownloadSyncResponseJson<FormAttachmentResponseJson, AttachmentUid>> {

    override val serializer = FormAttachmentResponseSerializer()
    private val TAG = "FormAttachment"

    /**
     * The attachment repository acts as upsertable, deletable and scoped deletable, and it also
     * supplies its own transacter.
     */
    constructor(
        objectRepository: ProjectObjectRepository
    ) : this(
        objectRepository.internalAttachmentRepository,
        objectRepository.internalAttachmentRepository,
        objectRepository.internalAttachmentRepository,
        objectRepository.internalAttachmentRepository.transacter
    )

    override fun saveResponse(response: FormAttachmentDownloadSyncResponseJson<FormAttachmentResponseJson, AttachmentUid>) {
        // The scoped wipe runs before, and outside, the transaction below, so the models upserted
        // afterwards survive it.
        if (response.overwrite) {
            Logging.debug(TAG, "Deleting all FormAttachments due to overwrite flag")
            scopedDeletable.deleteBy(AttachmentDomain.FORM)
        }

        // All models are converted before any write happens, and each item's binaryFileName
        // supplies the string that the conversion asks for.
        val models = response.current.models.map { it.toAttachmentModel { data -> data.binaryFileName } }
        val deleted = response.deleted.uids

        // Upserts run before deletes, so a uid that appears in both the current and deleted lists
        // ends up removed.
        val action = {
            models.forEach {
                upsertable.upsert(it.toAttachment())
            }

            deleted.forEach { uid ->
                deletable.delete(uid)
            }
        }

        // transaction returns Unit, never null, so the elvis fallback runs only when transacter is
        // null and action never executes twice.
        transacter?.transaction {
            action()
        } ?: action()
    }

}
