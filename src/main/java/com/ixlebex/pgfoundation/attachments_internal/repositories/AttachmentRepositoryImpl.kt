/*
 * Stores and removes attachment rows for one project, and coordinates them with the binary-data
 * consumer, the push-operation queue and the orphan-data records. Saving or pushing an attachment
 * first commits its main binary and any thumbnail, then either upserts the row locally or queues a
 * CreateAttachmentOperation and returns that operation's uid. Most deletes remove matching rows
 * and then the ATTACHMENT and ATTACHMENT_THUMBNAIL binaries owned by each uid; delete, deleteByUid
 * and deleteByDomainType remove rows only. A rollback clears the deleted-locally flags and deletes
 * every non-excluded attachment in one transaction, recording each storage URN as orphan data
 * under an operation uid. A later deleteOrhpanData call with that uid queues one remote delete per
 * record.
 */
package com.ixlebex.pgfoundation.attachments_internal.repositories

import app.cash.sqldelight.Transacter
import com.ixlebex.pgfoundation.AttachmentUid
import com.ixlebex.pgfoundation.OperationUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.attachments_internal.model.extensions.downloadUrl
import com.ixlebex.pgfoundation.attachments_internal.model.extensions.toAttachment
import com.ixlebex.pgfoundation.attachments_internal.push.operations.AttachmentCreatable
import com.ixlebex.pgfoundation.attachments_internal.push.operations.CreateAttachmentOperation
import com.ixlebex.pgfoundation.attachments_internal.push.operations.DeleteAttachmentOperation
import com.ixlebex.pgfoundation.binarydata_internal.push.DeleteOrphanDataOperation
import com.ixlebex.pgfoundation.binarydata_internal.repositories.OrphanDataRepositoryImpl
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.domain.models.URN
import com.ixlebex.pgfoundation.domain.models.attachment.AttachmentDomain
import com.ixlebex.pgfoundation.domain.models.attachment.AttachmentType
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.domain.sqldelight.asListQuery
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.attachments.models.AttachmentModel
import com.ixlebex.pgfoundation.feature.attachments.models.BinaryDataModelAndSize
import com.ixlebex.pgfoundation.feature.attachments.project.Attachment
import com.ixlebex.pgfoundation.feature.attachments.project.AttachmentQueries
import com.ixlebex.pgfoundation.feature.attachments.repositories.AttachmentRepository
import com.ixlebex.pgfoundation.feature.binarydata.BinaryDataModelConsumer
import com.ixlebex.pgfoundation.feature.binarydata.project.OrphanData
import com.ixlebex.pgfoundation.network.RegionEnvironment
import com.ixlebex.pgfoundation.repositories.Deletable
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository
import com.ixlebex.pgfoundation.repositories.ScopedDeletable
import com.ixlebex.pgfoundation.repositories.Upsertable
import com.ixlebex.pgfoundation.sync.push.PushOperationConsumer
import com.ixlebex.pgfoundation.sync.repositories.ProjectDownloadSyncStateRepository

/**
 * The push consumer and binary consumer are taken as provider lambdas and invoked on every use
 * rather than held. The feature-flag store is Lazy and is only resolved when an operation is
 * built.
 */
internal class AttachmentRepositoryImpl(
    projectUid: ProjectUid,
    private val pushOperationConsumerProvider: () -> PushOperationConsumer,
    private val binaryDataModelConsumerProvider: () -> BinaryDataModelConsumer,
    private val attachmentQueries: AttachmentQueries,
    private val projectFeatureFlagsStore: Lazy<ProjectFeatureFlagsStore>,
    private val downloadSyncStateRepository: ProjectDownloadSyncStateRepository,
    private val orphanDataRepository: OrphanDataRepositoryImpl,
    private val environment: RegionEnvironment
) : ProjectScopedRepository<Attachment>(projectUid),
    Upsertable<Attachment>,
    Deletable<AttachmentUid>,
    ScopedDeletable<AttachmentDomain>,
    AttachmentRepository {

    /**
     * Transactions opened through this property, such as the one in the rollback, run on the
     * attachment queries object.
     */
    override val transacter: Transacter
        get() = attachmentQueries

    override fun saveAttachmentInDb(
        attachment: AttachmentModel,
        binaryPair: BinaryDataModelAndSize,
        thumbnailPair: BinaryDataModelAndSize?
    ) {
        // listOfNotNull drops a null thumbnail, so one or two (binary, size) pairs are committed.
        // The binaries are committed before the row is written, and the two steps are not wrapped
        // in a transaction here.
        listOfNotNull(binaryPair, thumbnailPair).map { binaryAndSize ->
            Pair(binaryAndSize.binary, binaryAndSize.size)
        }.apply {
            binaryDataModelConsumerProvider().commitUploadingBinaries(this)
        }
        // The row is built from the model by the toAttachment extension and inserted or replaced
        // by uid.
        attachmentQueries.upsert(attachment.toAttachment())
    }

    /**
     * Commits binaries exactly as saveAttachmentInDb does but writes no row itself. It builds a
     * create operation, hands it to the push consumer and returns its uid.
     */
    override fun pushCreateAttachment(
        operationDescription: String,
        model: AttachmentModel,
        binaryPair: BinaryDataModelAndSize,
        thumbnailPair: BinaryDataModelAndSize?
    ): OperationUid {
        listOfNotNull(binaryPair, thumbnailPair)
            .map { binaryAndSize ->
                Pair(binaryAndSize.binary, binaryAndSize.size)
            }.apply {
                binaryDataModelConsumerProvider().commitUploadingBinaries(this)
            }

        // fileSize comes from the main binary's size, so a thumbnail's size is never counted, and
        // model.fileSize is not used.
        val creator = AttachmentCreatable(
            uid = model.uid,
            lineageUrn = model.lineageUrn,
            fileName = model.fileName,
            displayName = model.displayName,
            fileSize = binaryPair.size,
            fileType = model.fileType,
            createdBy = model.createdBy,
            createdAt = model.createdAt,
            binaryPath = model.binaryPath,
            thumbnailPath = model.thumbnailPath,
            domainEntityId = model.domainEntityId,
            attachmentType = model.attachmentType,
            domainType = model.domainType
        )

        // The operation receives this repository, so it can call back into these methods when it
        // runs.
        return CreateAttachmentOperation(
            localizedDescription = operationDescription,
            creatable = creator,
            repository = this,
            projectFeatureFlags = projectFeatureFlagsStore.value,
            downloadSyncStateRepository = downloadSyncStateRepository
        ).also {
            pushOperationConsumerProvider().add(it)
        }.uid
    }

    /**
     * Returns null, queuing nothing, when no attachment with this uid is stored.
     */
    override fun pushDeleteAttachment(
        operationDescription: String,
        uid: AttachmentUid
    ): OperationUid? {
        // maybe() yields null when the uid has no row, which selects the null branch below.
        val attachmentToDelete = getAttachmentByUid(uid).maybe()

        attachmentToDelete?.also {
            // This return leaves the whole function, so the final return null is reached only when
            // no attachment was found.
            return DeleteAttachmentOperation(
                uid = uid,
                localizedDescription = operationDescription,
                repository = this,
                projectFeatureFlagStore = projectFeatureFlagsStore.value,
                downloadSyncStateRepository = downloadSyncStateRepository
            ).also {
                pushOperationConsumerProvider().add(it)
            }.uid
        }

        return null
    }

    /**
     * The result is wrapped in OneQuery rather than read at once. Both enums go through
     * DbEnum.Value, as in every query here.
     */
    override fun countAttachmentsByAttachmentType(
        domainEntityId: String,
        domainType: AttachmentDomain,
        attachmentType: AttachmentType
    ): OneQuery<Long> {
        return OneQuery(
            attachmentQueries.countAttachmentsByAttachmentType(
                domainEntityId = domainEntityId,
                domainType = DbEnum.Value(domainType),
                attachmentType = DbEnum.Value(attachmentType)
            )
        )
    }

    /**
     * Collects the uids of all rows for this entity, domain and type, whether or not they are
     * flagged deleted locally, then removes both the rows and their binaries. For example, three
     * matching rows give three uids. No rows gives an empty list and nothing is deleted.
     */
    override fun deleteAttachmentsFromDBAndFromBRD(
        domainEntityId: String,
        domainType: AttachmentDomain,
        attachmentType: AttachmentType
    ) {
        attachmentQueries.byDomainEntity(
            domainEntityId = domainEntityId,
            domainType = DbEnum.Value(domainType),
            attachmentType = DbEnum.Value(attachmentType)
        ).asListQuery().list().map { attachment -> attachment.uid }.run {
            deleteAttachmentsFromDb(this)
        }
    }

    /**
     * Removes rows only. No binaries are deleted for the removed attachments.
     */
    fun deleteByDomainType(domainType: AttachmentDomain) =
        attachmentQueries.deleteByDomainType(DbEnum.Value(domainType))

    /**
     * Limits the delete to rows flagged deleted locally; this query yields their uids directly.
     * The rows and their binaries are then removed together.
     */
    override fun deleteMarkedAttachmentsFromDBAndFromBRD(
        domainEntityId: String,
        domainType: AttachmentDomain,
        attachmentType: AttachmentType
    ) {
        attachmentQueries
            .getDeletedLocallyByAttachmentType(
                domainEntityId = domainEntityId,
                domainType = DbEnum.Value(domainType),
                attachmentType = DbEnum.Value(attachmentType)
            ).asListQuery().list()
            .run {
                deleteAttachmentsFromDb(this)
            }
    }

    /**
     * A null result from the query is treated as false.
     */
    override fun hasAttachmentsByAttachmentType(
        domainEntityId: String,
        domainType: AttachmentDomain,
        attachmentType: AttachmentType
    ): Boolean {
        return OneQuery(
            attachmentQueries.hasAttachmentsByAttachmentType(
                domainEntityId = domainEntityId,
                domainType = DbEnum.Value(domainType),
                attachmentType = DbEnum.Value(attachmentType)
            )
        ).maybe() ?: false
    }

    /**
     * Sets or clears the deleted-locally flag on one attachment, matched by uid together with
     * entity, domain and type.
     */
    override fun setDeleteLocallyByAttachmentTypeAndUid(
        isDeleted: Boolean,
        domainEntityId: String,
        domainType: AttachmentDomain,
        attachmentType: AttachmentType,
        uid: AttachmentUid
    ) {
        attachmentQueries.setDeleteLocallyByAttachmentTypeAndUid(
            isDeleted = isDeleted,
            domainEntityId = domainEntityId,
            domainType = DbEnum.Value(domainType),
            attachmentType = DbEnum.Value(attachmentType),
            attachmentUid = uid
        )
    }

    /**
     * Sets the same flag on every attachment of the entity, domain and type at once.
     */
    fun setIsDeletedlocallyByAttachmentType(
        isDeleted: Boolean,
        domainEntityId: String,
        domainType: AttachmentDomain,
        attachmentType: AttachmentType
    ) {
        attachmentQueries.setDeleteLocallyByAttachmentType(
            isDeleted = isDeleted,
            domainEntityId = domainEntityId,
            domainType = DbEnum.Value(domainType),
            attachmentType = DbEnum.Value(attachmentType)
        )
    }

    override fun upsert(item: Attachment) = attachmentQueries.upsert(item)

    /**
     * Removes the row only. Use deleteAttachmentFromDb to also drop the binaries.
     */
    override fun delete(key: AttachmentUid) = deleteByUid(key)

    /**
     * The mapper reference lets the query build an AttachmentModel straight from the row's
     * columns.
     */
    override fun getAttachmentByUid(uid: AttachmentUid): OneQuery<AttachmentModel> =
        OneQuery(attachmentQueries.byUid(uid, ::attachmentModelMapper))

    override fun getAttachmentsByDomainEntity(
        domainEntityId: String,
        domain: AttachmentDomain,
        type: AttachmentType
    ): ListQuery<AttachmentModel> =
        ListQuery(
            attachmentQueries.byDomainEntity(
                domainEntityId = domainEntityId,
                domainType = DbEnum.Value(domain),
                attachmentType = DbEnum.Value(type),
                ::attachmentModelMapper
            )
        )

    override fun getAttachmetsByDomainEntityAndFileTypes(
        domainEntityId: String,
        domain: AttachmentDomain,
        type: AttachmentType,
        fileTypes: List<String>
    ): ListQuery<AttachmentModel> =
        ListQuery(
            attachmentQueries.byFileTypes(
                domainEntityId = domainEntityId,
                domainType = DbEnum.Value(domain),
                attachmentType = DbEnum.Value(type),
                fileTypes = fileTypes,
                mapper = ::attachmentModelMapper
            )
        )

    /**
     * Matches rows whose entity id is any of the listed ids, for the given domain and type.
     */
    override fun getAttachmetsByDomainEntitiesAndFileTypes(
        domainEntityIds: List<String>,
        domain: AttachmentDomain,
        type: AttachmentType
    ): ListQuery<AttachmentModel> =
        ListQuery(
            attachmentQueries.byIdsFileTypes(
                domainEntitiesId = domainEntityIds,
                domainType = DbEnum.Value(domain),
                attachmentType = DbEnum.Value(type),
                mapper = ::attachmentModelMapper
            )
        )

    /**
     * Deletes the row first, then asks the binary consumer to drop both binary types owned by this
     * uid.
     */
    override fun deleteAttachmentFromDb(attachmentUid: AttachmentUid) {
        deleteByUid(attachmentUid)
        deleteBrdData(attachmentUid)
    }

    private fun deleteAttachmentsFromDb(attachmentUids: List<AttachmentUid>) {
        // An empty list skips both the row delete and the binary delete call.
        if (attachmentUids.isNotEmpty()) {
            deleteByUids(attachmentUids)
            deleteBrdDataByUids(attachmentUids)
        }
    }

    override fun updateStorageUrn(attachmentUid: AttachmentUid, urn: String) =
        attachmentQueries.updateStorageUrn(storageUrn = urn, uid = attachmentUid)

    /**
     * Uses the uid string as the owner id and requests both the main and the thumbnail type in one
     * call.
     */
    internal fun deleteBrdData(uid: AttachmentUid) {
        val uidList = listOf(uid.uidString)
        binaryDataModelConsumerProvider().deleteBinaries(
            uidList, listOf(
                BinaryType.ATTACHMENT,
                BinaryType.ATTACHMENT_THUMBNAIL
            )
        )
    }

    private fun deleteBrdDataByUids(uidList: List<AttachmentUid>) {
        binaryDataModelConsumerProvider().deleteBinaries(
            ownerIds = uidList.map { it.uidString },
            types = listOf(
                BinaryType.ATTACHMENT,
                BinaryType.ATTACHMENT_THUMBNAIL
            )
        )
    }

    fun deleteByUid(uid: AttachmentUid) =
        attachmentQueries.delete(uid)

    /**
     * Hands the uid list and the deleteMany query to the inherited chunkedTransaction helper.
     */
    fun deleteByUids(uids: List<AttachmentUid>) =
        chunkedTransaction(uids, attachmentQueries::deleteMany)

    /**
     * Removes every attachment row of a domain; binaries are left in place.
     */
    override fun deleteBy(scope: AttachmentDomain) =
        deleteByDomainType(scope)

    /**
     * Runs in one transaction and returns how many attachments were removed. Example: five rows
     * with two uids excluded gives three deletions and a return of 3. If one of those three has no
     * storageUrn, only two orphan records are saved.
     */
    override fun rollBackAttachmentsLocalAndUploadedByAttachmentType(
        domainEntityId: String,
        domainType: AttachmentDomain,
        attachmentType: AttachmentType,
        attachmentUidsToExclude: List<AttachmentUid>,
        operationUid: OperationUid
    ): Int {
        // Declared outside the transaction lambda because the lambda can only assign the count to
        // an outer variable.
        var numberOfAttachmentsToClean = 0
        transacter.transaction {
            // Clearing the flag first means the excluded attachments survive with the flag false,
            // including ones that had been marked for deletion.
            attachmentQueries.setDeleteLocallyByAttachmentType(
                isDeleted = false,
                domainEntityId = domainEntityId,
                domainType = DbEnum.Value(domainType),
                attachmentType = DbEnum.Value(attachmentType)
            )

            // Reads full rows rather than uids, because their storage URNs are needed after the
            // rows are gone.
            val attachmentsToClean = attachmentQueries.byDomainEntity(
                domainEntityId = domainEntityId,
                domainType = DbEnum.Value(domainType),
                attachmentType = DbEnum.Value(attachmentType)
            ).asListQuery().list().filterNot {
                attachmentUidsToExclude.contains(it.uid)
            }

            val attachmentsToCleanUids = attachmentsToClean.map {
                it.uid
            }

            // Rows and binaries are deleted before the orphan records are written, and the URNs
            // come from the list already in memory.
            deleteAttachmentsFromDb(attachmentsToCleanUids)
            saveOrphanData(attachmentsToClean, operationUid)

            numberOfAttachmentsToClean = attachmentsToClean.size
        }
        return numberOfAttachmentsToClean
    }

    fun fetchAll(): ListQuery<AttachmentModel> =
        ListQuery(attachmentQueries.fetchAll(::attachmentModelMapper))

    /**
     * Delegates path construction to the binary consumer; nothing is read or written here.
     */
    fun projectBinaryFilePathString(
        binaryFileName: String,
        binaryType: BinaryType,
        ownerId: String
    ): String {

        return binaryDataModelConsumerProvider().projectBinaryPath(
            binaryFileName = binaryFileName,
            binaryType = binaryType,
            ownerId = ownerId
        )

    }

    /**
     * map is used only for its side effect. Rows with a null storageUrn produce no orphan record.
     */
    private fun saveOrphanData(attachments: List<Attachment>, operationUid: OperationUid) {
        attachments.map {
            it.storageUrn?.let { urn ->
                orphanDataRepository.saveOrphanData(OrphanData(urn, operationUid))
            }
        }
    }

    /**
     * Queues one DeleteOrphanDataOperation per orphan record saved under this operation uid,
     * typically by a previous rollback. Each operation gets the fixed description and the
     * orphan-data repository.
     */
    override fun deleteOrhpanData(operationUid: OperationUid) {
        orphanDataRepository.getOrphanDataByOperationUid(operationUid).list().forEach {
            pushOperationConsumerProvider().add(
                DeleteOrphanDataOperation(
                    localizedDescription = "Delete Oss Data",
                    storageUrn = it.storageUrn,
                    repository = orphanDataRepository
                )
            )
        }
    }

    /**
     * The URL is derived from the attachment together with the region environment; it may be null.
     */
    override fun getBinaryAttachmentDownloadUrl(attachment: AttachmentModel): String? {
        return attachment.downloadUrl(environment)
    }

    /**
     * Parameters follow the query's column order. Stored enum values that cannot be read fall back
     * to AttachmentType.GENERAL and AttachmentDomain.UNKNOWN instead of failing.
     */
    protected fun attachmentModelMapper(
        uid: AttachmentUid,
        lineageUrn: String?,
        fileName: String,
        displayName: String?,
        fileType: String?,
        fileSize: Long?,
        storageUrn: String?,
        tipVersionUrn: URN?,
        createdAt: AbsoluteDateTime?,
        createdBy: OxygenUid,
        binaryPath: String?,
        thumbnailPath: String?,
        domainEntityId: String,
        attachmentType: DbEnum<AttachmentType>,
        domainType: DbEnum<AttachmentDomain>,
        isDeletedLocally: Boolean
    ) = AttachmentModel(
        uid = uid,
        lineageUrn = lineageUrn,
        fileName = fileName,
        displayName = displayName,
        fileType = fileType,
        fileSize = fileSize,
        storageUrn = storageUrn,
        tipVersionUrn = tipVersionUrn,
        createdAt = createdAt,
        createdBy = createdBy,
        binaryPath = binaryPath,
        thumbnailPath = thumbnailPath,
        domainEntityId = domainEntityId,
        attachmentType = attachmentType.enumValue(default = AttachmentType.GENERAL),
        domainType = domainType.enumValue(default = AttachmentDomain.UNKNOWN),
        isDeletedLocally = isDeletedLocally
    )
}
