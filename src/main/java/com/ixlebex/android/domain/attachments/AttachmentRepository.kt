/*
 * Provides attachment data for one project by combining a database-backed attachment repository, a
 * binary downloader and an in-memory store keyed by component id. Database reads become Rx streams
 * on the DB scheduler. In IN_MEMORY creation mode those streams are merged with in-memory edits,
 * so locally deleted items are hidden and unsaved ones appear. Writes either push create or delete
 * operations with a description or save straight to the database, and both first build binary
 * records for the file and, when it has a thumbnail path, for its thumbnail.
 */
package com.ixlebex.android.domain.attachments

import com.ixlebex.android.domain.attachments.models.AttachmentsCreationMode
import com.ixlebex.android.domain.attachments.models.AttachmentsSourceData
import com.ixlebex.android.domain.di.DbScheduler
import com.ixlebex.android.domain.flags.LocalFlags
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.pgfoundation.AttachmentUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.asMaybe
import com.ixlebex.pgfoundation.brd.BinaryResourceDownloader
import com.ixlebex.pgfoundation.domain.models.attachment.AttachmentDomain
import com.ixlebex.pgfoundation.domain.models.attachment.AttachmentType
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryResourceRemote
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType
import com.ixlebex.pgfoundation.feature.attachments.models.AttachmentModel
import com.ixlebex.pgfoundation.feature.attachments.models.BinaryDataModelAndSize
import com.ixlebex.pgfoundation.flowable
import com.ixlebex.pgfoundation.flowableList
import com.ixlebex.pgfoundation.network.models.BinaryDataModel

import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Scheduler

/**
 * The attachment repository is reached through a function that is called again on every use rather
 * than held. isAttachmentExistsInPath decides whether a file already on disk counts as downloaded
 * when saving.
 */
class AttachmentRepository(
    private val projectUid: ProjectUid,
    private val attachmentsRepo: () -> com.ixlebex.pgfoundation.feature.attachments.repositories.AttachmentRepository,
    private val binaryResourceDownloader: BinaryResourceDownloader,
    private val syncOperationStringProvider: () -> String,
    private val attachmentsBinaryStatusMapper: AttachmentsBinaryStatusMapper,
    private val projectFlags: ProjectFlags,
    private val localFlags: LocalFlags,
    @DbScheduler private val dbScheduler: Scheduler,
    private val inMemoryRepository: AttachmentInMemoryRepository,
    private val isAttachmentExistsInPath: (String) -> Boolean
) {

    /**
     * The component's in-memory list is searched first, and a match is returned even if it is
     * flagged as deleted locally. The lookup falls back to the database only when nothing matches.
     */
    fun getAttachmentFromMemoryOrDb(componentId: String, uid: String) = inMemoryRepository.getAttachmentsInMemory(componentId).firstOrNull {
        it.uid.uidString == uid
    }?.let {
        Maybe.just(it)
    } ?: getAttachmentByUid(AttachmentUid(uid))

    fun getAttachmentByUid(uid: AttachmentUid): Maybe<AttachmentModel> {
        return attachmentsRepo().getAttachmentByUid(uid).asMaybe(dbScheduler)
    }

    fun getAttachmentsByDomainEntityCreationMode(
        domainEntityId: String,
        domain: AttachmentDomain,
        type: AttachmentType,
        mode: AttachmentsCreationMode,
        componentId: String
    ): Flowable<AttachmentsSourceData> {
        // The in-memory store is read inside map, so its contents are combined only when the
        // database stream emits. A change made only in memory shows up on the next database
        // emission.
        return getAttachmentsByDomainEntity(domainEntityId, domain, type).map { dbAttachments ->
            when (mode) {
                AttachmentsCreationMode.IN_MEMORY -> {
                    val attachmentsInMemory = inMemoryRepository.getAttachmentsInMemory(componentId)

                    // For example, DB rows A and B, with memory holding B flagged deleted plus a
                    // new C, give fromDb [A] and fromMemory [C].
                    AttachmentsSourceData(
                        // Filter out DB attachments that were deleted locally
                        fromDb = dbAttachments.filterNot {
                            attachmentsInMemory.filter { attachmentModel -> attachmentModel.isDeletedLocally }.map { it.uid }.contains(it.uid)
                        },
                        // Keep only in-memory attachments that were not deleted locally
                        fromMemory = attachmentsInMemory.filter { !it.isDeletedLocally }
                    )
                }
                // Persistent mode ignores the in-memory store entirely, including local deletions.
                AttachmentsCreationMode.PERSISTENT -> AttachmentsSourceData(fromDb = dbAttachments)
            }
        }
    }

    fun getAttachmentsByDomainEntity(
        domainEntityId: String,
        domain: AttachmentDomain,
        type: AttachmentType
    ): Flowable<List<AttachmentModel>> {
        return attachmentsRepo()
            .getAttachmentsByDomainEntity(domainEntityId, domain, type)
            .flowableList(dbScheduler)
    }

    fun getAttachmetsByDomainEntityAndFileTypes(
        domainEntityId: String,
        domain: AttachmentDomain,
        type: AttachmentType,
        fileTypes: List<String>
    ): Flowable<List<AttachmentModel>> {
        return attachmentsRepo()
            .getAttachmetsByDomainEntityAndFileTypes(domainEntityId, domain, type, fileTypes)
            .flowableList(dbScheduler)
    }

    /**
     * Both the full binary and its thumbnail are queried for every uid, so the mapper can fill
     * both fields of each status.
     */
    fun getAttachmentsStatuses(uids: List<String>): Flowable<Map<String, AttachmentBinaryStatus>> {
        return binaryResourceDownloader.binariesForOwnerUidsAndType(
            uids, listOf(BinaryType.ATTACHMENT, BinaryType.ATTACHMENT_THUMBNAIL)).flowableList(dbScheduler)
            .map { attachmentsBinaryStatusMapper.map(it) }
    }

    /**
     * Raises download priority for both the file and its thumbnail, with one call per binary type.
     */
    fun download(uid: AttachmentUid) {
        listOf(BinaryType.ATTACHMENT, BinaryType.ATTACHMENT_THUMBNAIL).forEach { binaryType ->
            binaryResourceDownloader.prioritizeDownload(
                binaryType,
                uid.uidString,
                true
            )
        }
    }

    fun deleteAttachment(uid: AttachmentUid, operationDescription: String) {
        attachmentsRepo().pushDeleteAttachment(operationDescription, uid)
    }

    /**
     * With a storage urn, the attachment stays in memory as a copy flagged deleted, which hides
     * the matching database row in IN_MEMORY mode. Without one, it is simply dropped from the
     * component's in-memory list.
     */
    fun deleteAttachmentLocally(attachmentModel: AttachmentModel, componentId: String) {
        if (!attachmentModel.storageUrn.isNullOrEmpty()) {
            inMemoryRepository.addAttachmentsInMemory(
                componentId,
                listOf(attachmentModel.copy(isDeletedLocally = true))
            )
        } else {
            inMemoryRepository.clearAttachmentInMemory(componentId, attachmentModel)
        }
    }

    /**
     * Sets the delete-locally flag on the row matched by entity, domain, attachment type and uid.
     */
    fun markAttachmentAsDeletedInDb(attachmentModel: AttachmentModel) {
        attachmentsRepo().setDeleteLocallyByAttachmentTypeAndUid(
            true, attachmentModel.domainEntityId,
            attachmentModel.domainType,
            attachmentModel.attachmentType,
            attachmentModel.uid
        )
    }

    /**
     * The main binary is recorded with the attachment's own binarySize and the thumbnail with
     * thumbnailSize. With shouldCheckBinaryExists set, a file missing on disk leaves the binary
     * PENDING with a download url.
     */
    fun saveAttachmentInDb(attachmentModel: AttachmentModel, thumbnailSize: Long, shouldCheckBinaryExists: Boolean = false) {
        val (binaryModel, thumbnailBinaryModel) =
            getBinaryModels(attachmentModel, shouldCheckBinaryExists)
        attachmentsRepo().saveAttachmentInDb(
            attachmentModel,
            BinaryDataModelAndSize(binaryModel, attachmentModel.binarySize),
            thumbnailBinaryModel?.let { BinaryDataModelAndSize(it, thumbnailSize) }
        )
    }

    /**
     * Binaries are built without the disk check, so the main binary is recorded as SUCCESS with no
     * url before the create operation is pushed.
     */
    fun createAttachment(attachmentModel: AttachmentModel, thumbnailSize: Long, operationDescription: String) {
        val (binaryModel, thumbnailBinaryModel) =
            getBinaryModels(attachmentModel)
        val thumbnailBinaryDataModelAndSize = thumbnailBinaryModel?.let {
            BinaryDataModelAndSize(
                it,
                thumbnailSize
            )
        }
        attachmentsRepo().pushCreateAttachment(
            operationDescription,
            attachmentModel,
            BinaryDataModelAndSize(binaryModel, attachmentModel.binarySize),
            thumbnailBinaryDataModelAndSize
        )
    }

    private fun getBinaryModels(
        attachmentModel: AttachmentModel,
        shouldCheckBinaryExists: Boolean = false
    ): Pair<BinaryDataModel, BinaryDataModel?> {
        val binaryDownloadStatus: BinaryDownloadStatus
        val url: String?
        if (shouldCheckBinaryExists) {
            binaryDownloadStatus = when {
                // A null binaryPath counts as absent and yields PENDING.
                attachmentModel.binaryPath?.let(isAttachmentExistsInPath) ?: false -> BinaryDownloadStatus.SUCCESS
                else -> BinaryDownloadStatus.PENDING
            }

            // A url is fetched only for PENDING binaries; a file found on disk gets none.
            url = if (binaryDownloadStatus == BinaryDownloadStatus.PENDING) {
                attachmentsRepo().getBinaryAttachmentDownloadUrl(attachmentModel)
            } else {
                null
            }
        } else {
            binaryDownloadStatus = BinaryDownloadStatus.SUCCESS
            url = null
        }

        val binaryModel = binaryResourceDownloader.binariesForUploadWithStatusAndDownloadUrl(
            attachmentModel.fileName,
            projectUid,
            attachmentModel.uid.uidString,
            BinaryType.ATTACHMENT,
            BinaryResourceRemote.OSS,
            null,
            binaryDownloadStatus,
            url
        ).first()

        // A thumbnail record exists only when the attachment has a thumbnail path, and it uses the
        // plain upload call with no status or url.
        val thumbnailBinaryModel = if (attachmentModel.thumbnailPath != null) {
            binaryResourceDownloader.binariesForUpload(
                attachmentModel.fileName,
                projectUid,
                attachmentModel.uid.uidString,
                BinaryType.ATTACHMENT_THUMBNAIL,
                BinaryResourceRemote.OSS,
                null
            ).first()
        } else {
            null
        }
        return Pair(binaryModel, thumbnailBinaryModel)
    }

    fun countAttachmentsForEntity(
        domainEntityId: String,
        type: AttachmentType,
        domain: AttachmentDomain
    ): Flowable<Long> {
        // The caller passes type before domain, while the repository call takes domain before
        // type.
        return attachmentsRepo().countAttachmentsByAttachmentType(domainEntityId, domain, type)
            .flowable(dbScheduler)
    }

    fun clearAttachmentsInMemory(
        domainEntityId: String,
        type: AttachmentType,
        domain: AttachmentDomain
    ) {
        // Clears the whole in-memory bucket for the entity, not individual attachments.
        inMemoryRepository.clearAttachmentsInMemory(getComponentId(domainEntityId, type, domain))
    }

    private fun getComponentId(
        domainEntityId: String,
        type: AttachmentType,
        domain: AttachmentDomain
    ): String {
        // Joins entity id, type name and domain name with dashes, so entity 42 gives
        // "42-<type>-<domain>". Component ids passed to the other methods must follow this format
        // for this clear to reach the same bucket.
        return listOf(domainEntityId, type.name, domain.name)
            .joinToString("-")
    }

    fun addAttachmentsInMemory(
        componentId: String,
        attachments: List<AttachmentModel>
    ) {
        inMemoryRepository.addAttachmentsInMemory(componentId, attachments)
    }

    fun setInitialAttachments(
        componentId: String,
        attachments: List<AttachmentModel>
    ) {
        inMemoryRepository.setInitialAttachments(componentId, attachments)
    }
}
