/*
 * Applies one page of a submittals sync response to the local project store and schedules
 * downloads of attachment files. saveResponse drives the whole flow. An overwrite page first wipes
 * every submittal table and the attachment binaries. Items, attachments, comments, steps and tasks
 * are then each upserted from response.current and removed by the ids in response.deleted, and
 * queueBinaries runs last. The files to download come from extractBinaries, which turns each
 * uploaded attachment's upload URN into a storage URL through the constructor's region
 * environment.
 */
package com.ixlebex.pgfoundation.sync.project.blobAppliers

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.brd.BinaryResourceDownloader
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType
import com.ixlebex.pgfoundation.domain.network.RequestHeaders
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalComment
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalStep
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalTask
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalV2Attachment
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalV2Item
import com.ixlebex.pgfoundation.filesystem.ProjectBinaryFilePath
import com.ixlebex.pgfoundation.models.binaryData.BinariesDownloadable
import com.ixlebex.pgfoundation.models.extensions.asDatabase
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.network.ForgeHeaders
import com.ixlebex.pgfoundation.network.ForgeRegion
import com.ixlebex.pgfoundation.network.RegionEnvironment
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync_internal.sync.project.BlobApplier
import com.ixlebex.pgfoundation.util_internal.lazyMap
import com.ixlebex.pgfoundation.wire_internal.models.submittal.GGSubmittalV2AttachmentJson
import com.ixlebex.pgfoundation.wire_internal.models.submittal.GGSubmittalV2SyncItemsResponseJson

/**
 * Acts both as the blob applier that writes a sync page into the repositories and as the source of
 * downloadable attachment binaries for that same page.
 */
internal class SubmittalsV2ItemsBlobApplier(
    private val objectRepository: ProjectObjectRepository,
    override val binaryResourceDownloader: BinaryResourceDownloader?,
    private val environment: RegionEnvironment,
) : BlobApplier<GGSubmittalV2SyncItemsResponseJson>, BinariesDownloadable<GGSubmittalV2SyncItemsResponseJson> {

    override val serializer = GGSubmittalV2SyncItemsResponseJson.serializer()

    /**
     * The steps run in a fixed order: optional wipe, activity-log clear, per-entity upsert and
     * delete, then binary queueing, so that the queued downloads are computed only after every row
     * of this page has been written.
     */
    override fun saveResponse(response: GGSubmittalV2SyncItemsResponseJson) {
        // An overwrite page replaces local state, so everything is cleared before this page's rows
        // are saved; doing it after the saves would erase the page just received.
        if (response.overwrite) {
            deleteAllDB()
        }

        // On the final page of a sync (moreData false), all stored activity-log rows are cleared,
        // whether or not overwrite was set.
        if (!response.moreData) {
            objectRepository.internalGGSubmittalItemActivityLogRepository.deleteAll()
        }

        // Each handler saves its current records first and then removes deleted ids, so an id that
        // appears in both lists ends up deleted.
        handleItems(response)
        handleAttachments(response)
        handleComment(response)
        handleSteps(response)
        handleTasks(response)

        queueBinaries(response)
    }

    /**
     * If the file isn't uploaded or [GGSubmittalV2AttachmentJson.uploadUrn] is null --> nothing to download
     * Otherwise, take the last part after ":" and split it into forge bucket and object resource
     */
    private fun GGSubmittalV2AttachmentJson.downloadUrl(): String? = if (isFileUploaded && uploadUrn != null) {
        // For an upload URN such as "a:b:bucket/file.pdf", the text after the last colon is
        // "bucket/file.pdf", giving bucket "bucket" and object resource "file.pdf".
        val urn = uploadUrn!!.substringAfterLast(":")
        // If the remainder has no "/", both substringBeforeLast and substringAfterLast return the
        // whole remainder, so bucket and object resource become the same string.
        val forgeBucket = urn.substringBeforeLast("/")
        val objectResource = urn.substringAfterLast("/")
        environment.ossDownloadableUrl(ossBucket = forgeBucket, objectResource = objectResource)
    } else {
        null
    }

    /**
     * Builds the download record for one attachment; the local file is named after the attachment
     * uid plus the text after the last dot of its name, so "report.pdf" gives "<uid>.pdf", while a
     * name with no dot is used whole as the extension.
     */
    private fun GGSubmittalV2AttachmentJson.toBinaryData(
        downloadUrl: String,
        forgeEnvironment: ForgeAPIEnvironment,
        forgeRegion: ForgeRegion,
    ): BinariesDownloadable.ExtractedBinary = BinariesDownloadable.ExtractedBinary(
        downloadUrl = downloadUrl,
        headers = RequestHeaders.Headers.Builder().apply {
            // Every attachment request carries the ACM check-groups header set to "true"; the
            // record starts with DISABLED status and is typed as a submittals attachment so that
            // deleteBinaries can find it by uid and type.
            addHeader(ForgeHeaders.ACM_CHECK_GROUPS, "true")
        }.build(),
        projectBinaryFilePath = ProjectBinaryFilePath("${uid.uidString}.${name.substringAfterLast(".")}"),
        ownerId = uid.uidString,
        type = BinaryType.SUBMITTALS_ATTACHMENT,
        userCreatedAt = createdAt,
        status = BinaryDownloadStatus.DISABLED,
    )

    /**
     * Only current attachments that are uploaded and have an upload URN produce a binary; all
     * others are dropped by mapNotNull, and deleted attachments are never included.
     */
    override fun extractBinaries(
        response: GGSubmittalV2SyncItemsResponseJson,
        projectUid: ProjectUid,
        environment: ForgeAPIEnvironment,
        region: ForgeRegion,
    ): List<BinariesDownloadable.ExtractedBinary> = response.current.attachments.mapNotNull { resp ->
        resp.downloadUrl()?.let { downloadUrl -> resp.toBinaryData(downloadUrl, environment, region) }
    }

    private fun deleteAllDB() {
        // The attachment ids are read before any table is cleared, because once the attachment
        // table is emptied their binaries could no longer be found by id.
        val oldSubmittalAttachmentIds = objectRepository.internalGGSubmittalV2AttachmentRepository
            .submittalAttachments()
            .list()
            .map { it.uid.uidString }

        // Binaries are removed before the database rows, using the ids collected above.
        deleteBinaries(oldSubmittalAttachmentIds)

        // Clears the item, comment, attachment, step, task and activity-log tables in turn.
        objectRepository.internalGGSubmittalItemRepository.deleteAllV2()
        objectRepository.internalGGSubmittalCommentRepository.deleteAll()
        objectRepository.internalGGSubmittalV2AttachmentRepository.deleteAll()
        objectRepository.internalGGSubmittalStepRepository.deleteAll()
        objectRepository.internalGGSubmittalTaskRepository.deleteAll()
        objectRepository.internalGGSubmittalItemActivityLogRepository.deleteAll()
    }

    private fun handleItems(response: GGSubmittalV2SyncItemsResponseJson) {
        // Saving comes before deletion, so deletions in this page win over upserts of the same
        // uid.
        saveItems(response)

        if (response.deleted.items.isNotEmpty()) {
            objectRepository.internalGGSubmittalV2ItemRepository
                .delete(response.deleted.items)
        }
    }

    private fun handleComment(response: GGSubmittalV2SyncItemsResponseJson) {
        saveComments(response)

        if (response.deleted.comments.isNotEmpty()) {
            objectRepository.internalGGSubmittalCommentRepository
                .delete(response.deleted.comments)
        }
    }

    private fun handleAttachments(response: GGSubmittalV2SyncItemsResponseJson) {
        saveAttachments(response)

        if (response.deleted.attachments.isNotEmpty()) {
            // Files are removed first, while the deleted uids are still at hand as strings, and
            // only then are the attachment rows dropped.
            deleteBinaries(response.deleted.attachments.map { it.uidString })
            objectRepository.internalGGSubmittalV2AttachmentRepository
                .delete(response.deleted.attachments)
        }
    }

    /**
     * Pairs every id with the submittals-attachment binary type, giving two lists of equal length
     * that the inherited two-argument deleteBinaries works on.
     */
    private fun deleteBinaries(submittalAttachmentId: Collection<String>) {
        deleteBinaries(
            submittalAttachmentId,
            submittalAttachmentId.map { BinaryType.SUBMITTALS_ATTACHMENT },
        )
    }

    private fun handleSteps(response: GGSubmittalV2SyncItemsResponseJson) {
        saveSteps(response)

        if (response.deleted.steps.isNotEmpty()) {
            objectRepository.internalGGSubmittalStepRepository
                .delete(response.deleted.steps)
        }
    }

    private fun handleTasks(response: GGSubmittalV2SyncItemsResponseJson) {
        saveTasks(response)

        if (response.deleted.tasks.isNotEmpty()) {
            objectRepository.internalGGSubmittalTaskRepository
                .delete(response.deleted.tasks)
        }
    }

    private fun saveAttachments(response: GGSubmittalV2SyncItemsResponseJson) {
        // Copies each wire attachment into the domain model field for field; no value is
        // transformed.
        val attachments = response.current.attachments.lazyMap {
            GGSubmittalV2Attachment(
                uid = it.uid,
                itemId = it.itemId,
                taskId = it.taskId,
                name = it.name,
                isFileUploaded = it.isFileUploaded,
                url = it.url,
                asyncState = it.asyncState,
                uploadUrn = it.uploadUrn,
                urn = it.urn,
                urnVersion = it.urnVersion,
                revisionFolderUrn = it.revisionFolderUrn,
                revision = it.revision,
                urnTypeId = it.urnTypeId,
                categoryId = it.categoryId,
                urnPage = it.urnPage,
                resourceUrns = it.resourceUrns,
                createdBy = it.createdBy,
                createdAt = it.createdAt,
                updatedAt = it.updatedAt,
                updatedBy = it.updatedBy,
            )
        }
        objectRepository.internalGGSubmittalV2AttachmentRepository.saveFromServer(attachments)
    }

    private fun saveComments(response: GGSubmittalV2SyncItemsResponseJson) {
        val comments = response.current.comments.lazyMap {
            GGSubmittalComment(
                uid = it.uid,
                itemId = it.itemUid,
                body = it.body,
                createdBy = it.createdBy,
                createdAt = it.createdAt,
                updatedAt = it.updatedAt,
                updatedBy = it.updatedBy,
            )
        }
        objectRepository.internalGGSubmittalCommentRepository.saveFromServer(comments)
    }

    private fun saveItems(response: GGSubmittalV2SyncItemsResponseJson) {
        val items = response.current.items.lazyMap {
            val customIdentifier = it.customIdentifier
            // Splits a custom identifier into an ordinal prefix and a numeric postfix, which are
            // stored beside the raw identifier.
            val ids = if (customIdentifier != null) {
                // "Submittal1" -> prefix "Submittal0", numeric postfix "1"
                // "Submittal" -> prefix "Submittal"
                var endingNumIdx = customIdentifier.length
                // Scans backward over trailing digits: for "ABC-12" the index moves from 6 to 4,
                // so textPart is "ABC-" and the digits are "12".
                while (endingNumIdx > 0 && customIdentifier[endingNumIdx - 1].isDigit()) {
                    endingNumIdx--
                }
                val textPart = customIdentifier.substring(0, endingNumIdx)
                // When the whole identifier is digits, such as "123", the index reaches 0,
                // textPart is empty, and the prefix becomes "0" with postfix "123".
                if (endingNumIdx < customIdentifier.length) {
                    // the identifier ended in a number
                    listOf(
                        textPart + "0",
                        customIdentifier.substring(endingNumIdx, customIdentifier.length),
                    )
                } else {
                    // there was no number
                    listOf(textPart)
                }
            } else {
                // Without a custom identifier, both ordinal fields are stored as null.
                null
            }

            // The postfix is parsed with toLongOrNull, so a digit run too long for a Long, or a
            // missing postfix, is stored as null; ballInCourtUsers falls back to ballInCourt when
            // the former is null.
            GGSubmittalV2Item(
                uid = it.uid,
                identifier = it.identifier,
                customIdentifier = it.customIdentifier,
                customIdOrdinalPrefix = ids?.get(0),
                customIdOrdinalPostfix = ids?.getOrNull(1)?.toLongOrNull(),
                customIdentifierHumanReadable = it.customIdentifierHumanReadable,
                typeUid = it.typeUid,
                specUid = it.specUid,
                specIdentifier = it.specIdentifier,
                specTitle = it.specTitle,
                subsection = it.subsection,
                title = it.title,
                description = it.description,
                priority = it.priority,
                revision = it.revision,
                stateId = it.stateId,
                statusId = it.statusId,
                ballInCourtType = it.ballInCourtType,
                ballInCourtUsers = it.ballInCourtUsers ?: it.ballInCourt,
                ballInCourtCompanies = it.ballInCourtCompanies,
                ballInCourtRoles = it.ballInCourtRoles,
                manager = it.manager,
                managerType = it.managerType,
                subcontractor = it.subcontractor,
                subcontractorType = it.subcontractorType,
                watchers = it.watchers.asDatabase(),
                dueDate = it.dueDate,
                requiredOnJobDate = it.requiredOnJobDate,
                leadTime = it.leadTime,
                requiredDate = it.requiredDate,
                requiredApprovalDate = it.requiredApprovalDate,
                submitterDueDate = it.submitterDueDate,
                sentToSubmitter = it.sentToSubmitter,
                receivedFromSubmitter = it.receivedFromSubmitter,
                submittedBy = it.submittedBy,
                managerDueDate = it.managerDueDate,
                sentToReview = it.sentToReview,
                sentToReviewBy = it.sentToReviewBy,
                receivedFromReview = it.receivedFromReview,
                publishedDate = it.publishedDate,
                publishedBy = it.publishedBy,
                responseId = it.responseId,
                responseComment = it.responseComment,
                respondedAt = it.respondedAt,
                respondedBy = it.respondedBy,
                packageUid = it.packageId,
                packageIdentifier = it.packageIdentifier,
                packageTitle = it.packageTitle,
                packageSpecIdentifier = it.packageSpecIdentifier,
                folderUrn = it.folderUrn,
                createdAt = it.createdAt,
                createdBy = it.createdBy,
                updatedAt = it.updatedAt,
                updatedBy = it.updatedBy,
            )
        }
        // Items are handed to the repository's saveFromServer in one call, like the other entity
        // types.
        objectRepository.internalGGSubmittalV2ItemRepository.saveFromServer(items)
    }

    private fun saveSteps(response: GGSubmittalV2SyncItemsResponseJson) {
        val steps = response.current.steps.lazyMap {
            GGSubmittalStep(
                uid = it.uid,
                itemId = it.itemId,
                status = it.status,
                stepNumber = it.stepNumber,
                daysToRespond = it.daysToRespond,
                dueDate = it.dueDate,
                createdAt = it.createdAt,
                createdBy = it.createdBy,
                updatedAt = it.updatedAt,
                updatedBy = it.updatedBy,
                startedAt = it.startedAt,
                completedAt = it.completedAt,
            )
        }
        // Steps are copied unchanged and stored through the step repository's saveFromServer.
        objectRepository.internalGGSubmittalStepRepository.saveFromServer(steps)
    }

    private fun saveTasks(response: GGSubmittalV2SyncItemsResponseJson) {
        val tasks = response.current.tasks.lazyMap {
            GGSubmittalTask(
                uid = it.uid,
                stepId = it.stepId,
                status = it.status,
                assignedTo = it.assignedTo,
                assignedToType = it.assignedToType,
                isRequired = it.isRequired,
                stepDaysToRespond = it.stepDaysToRespond,
                stepDueDate = it.stepDueDate,
                responseId = it.responseId,
                responseComment = it.responseComment,
                respondedAt = it.respondedAt,
                respondedBy = it.respondedBy,
                createdAt = it.createdAt,
                createdBy = it.createdBy,
                updatedAt = it.updatedAt,
                updatedBy = it.updatedBy,
                startedAt = it.startedAt,
                completedAt = it.completedAt,
                completedBy = it.completedBy,
            )
        }
        // Tasks are copied unchanged and stored through the task repository's saveFromServer, the
        // last write before saveResponse queues binaries.
        objectRepository.internalGGSubmittalTaskRepository.saveFromServer(tasks)
    }
}
