/*
 * Stores RFI responses in a SQLDelight-backed local database and queues create and edit requests
 * as push operations for a server. Reads turn response rows into RfiResponseModel through one
 * private mapper. Create and update first read the RFI's current assignees, then build an
 * operation that holds a reference to this repository and hand it to the consumer that
 * pushOperationConsumerProvider returns. Data from the server is applied by
 * updateRfiDataFromRemoteResponse in a single rfiQueries transaction, and the status moves rewrite
 * status, permitted statuses, max assignees and assignees together. Attachment helpers are scoped
 * to the RFI domain and the RFI_RESPONSE type; the ones that read attachmentsQueries return an
 * empty list, null or false, or do nothing, when it is null.
 */
package com.ixlebex.pgfoundation.feature.rfis_internal.impl.repositories

import app.cash.sqldelight.Transacter

import com.ixlebex.pgfoundation.AttachmentUid
import com.ixlebex.pgfoundation.OperationUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.RfiResponseUid
import com.ixlebex.pgfoundation.RfiUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.domain.models.attachment.AttachmentDomain
import com.ixlebex.pgfoundation.domain.models.attachment.AttachmentType
import com.ixlebex.pgfoundation.domain.models.rfi.RfiPermittedStatusesDetails
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiAssigneeType
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiFieldType
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiResponseState
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiResponseStatus
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiStatus
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.domain.sqldelight.asListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.asOneQuery
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.admin.CurrentUserStore
import com.ixlebex.pgfoundation.feature.attachments.project.AttachmentQueries
import com.ixlebex.pgfoundation.feature.attachments.repositories.AttachmentRepository
import com.ixlebex.pgfoundation.feature.rfis.models.CreateRfiResponseModel
import com.ixlebex.pgfoundation.feature.rfis.models.RfiResponseModel
import com.ixlebex.pgfoundation.feature.rfis.models.UpdateRfiResponseModel
import com.ixlebex.pgfoundation.feature.rfis.project.RfiResponse
import com.ixlebex.pgfoundation.feature.rfis.project.RfiResponseQueries
import com.ixlebex.pgfoundation.feature.rfis.project.RfiUserMeQueries
import com.ixlebex.pgfoundation.feature.rfis.project.RfiUserRelationship
import com.ixlebex.pgfoundation.feature.rfis.project.RfiUserRelationshipQueries
import com.ixlebex.pgfoundation.feature.rfis.project.RfiV3Queries
import com.ixlebex.pgfoundation.feature.rfis.repositories.RfiResponseRepository
import com.ixlebex.pgfoundation.feature.rfis_internal.push.CreateRfiResponseCreatable
import com.ixlebex.pgfoundation.feature.rfis_internal.push.CreateRfiResponseOperation
import com.ixlebex.pgfoundation.feature.rfis_internal.push.ModifyRfiResponseOperation
import com.ixlebex.pgfoundation.feature.rfis_internal.push.RfiResponseFieldValue
import com.ixlebex.pgfoundation.models.rfi.PermittedAttributes
import com.ixlebex.pgfoundation.repositories.Deletable
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository
import com.ixlebex.pgfoundation.repositories.Upsertable
import com.ixlebex.pgfoundation.sync.push.PushOperationConsumer
import com.ixlebex.pgfoundation.sync.repositories.ProjectDownloadSyncStateRepository
import com.ixlebex.pgfoundation.wire_internal.models.rfi.RfiAssigneeV3
import com.ixlebex.pgfoundation.wire_internal.models.rfi.RfiAttachmentsJson
import com.ixlebex.pgfoundation.wire_internal.models.rfi.RfiV3Json

/**
 * The push consumer and feature flag store come in as lambdas and are invoked at each use, so
 * every call works with whatever instance they return at that moment. attachmentsQueries is
 * nullable, and the helpers that read it check it before querying.
 */
class RfiResponseRepositoryImpl(
    projectUid: ProjectUid,
    private val pushOperationConsumerProvider: () -> PushOperationConsumer,
    private val itemQueries: RfiResponseQueries,
    private val rfiQueries: RfiV3Queries,
    private val rfiUserRelationshipQueries: RfiUserRelationshipQueries,
    private val usersMeQueries: RfiUserMeQueries,
    private val attachmentsQueries: AttachmentQueries?,
    val currentUserStore: CurrentUserStore,
    private val projectFeatureFlagsStore: () -> ProjectFeatureFlagsStore,
    private val projectDownloadSyncStateRepositoryImpl: ProjectDownloadSyncStateRepository,
    private val attachmentRepository: AttachmentRepository
) : ProjectScopedRepository<RfiResponse>(projectUid),
    Upsertable<RfiResponse>,
    Deletable<RfiResponseUid>,
    RfiResponseRepository {

    /**
     * Public alias for the injected attachmentRepository; both names refer to the same instance.
     */
    val attachmentsRepository: AttachmentRepository
        get() = attachmentRepository

    /**
     * Writes the whole row through itemQueries.upsert, with no mapping or checks, to satisfy
     * Upsertable.
     */
    override fun upsert(item: RfiResponse) {
        itemQueries.upsert(item)
    }

    /**
     * Each row goes through rfiResponseModelMapper, which turns the stored status and state
     * strings back into enums.
     */
    fun selectAll(): ListQuery<RfiResponseModel> =
        ListQuery(itemQueries.selectAll(mapper = ::rfiResponseModelMapper))

    /**
     * Same mapping as selectAll, limited to the responses whose rfiUid matches.
     */
    override fun responsesForRfi(rfiUid: RfiUid): ListQuery<RfiResponseModel> =
        ListQuery(itemQueries.selectAllResponsesForRfi(rfiUid, mapper = ::rfiResponseModelMapper))

    /**
     * Returns the raw table row, not the mapped model, for callers that need every column.
     */
    fun rfiResponseByUid(rfiResponseUid: RfiResponseUid): OneQuery<RfiResponse> =
        OneQuery(itemQueries.rfiResponseByUid(rfiResponseUid))

    /**
     * Writes no response row itself. It only snapshots assignees, builds a creatable and enqueues
     * a create operation, then returns the creatable's modelIdentifier so callers can track the
     * new response.
     */
    override fun createRfiResponse(
        operationDescription: String,
        createRfiresponseModel: CreateRfiResponseModel
    ): RfiResponseUid {
        // The assignee list is read at call time and travels with the creatable, so later assignee
        // changes are not reflected in this operation.
        val assignees = rfiUserRelationshipQueries.getAssigneesForRfi(createRfiresponseModel.rfiUid)
            .asListQuery()
            .list()

        val creatable = CreateRfiResponseCreatable(
            uid = createRfiresponseModel.uid,
            text = createRfiresponseModel.text,
            createdBy = createRfiresponseModel.createdBy,
            onBehalf = if (createRfiresponseModel.onBehalf == createRfiresponseModel.createdBy) null
                       else createRfiresponseModel.onBehalf,
            rfiUid = createRfiresponseModel.rfiUid,
            status = createRfiresponseModel.status,
            currentAssignees = assignees,
            currentRfiStatus = createRfiresponseModel.currentRfiStatus,
            permittedStatusesWfUs = createRfiresponseModel.permittedStatusesWfUs,
            permittedStatusesWfEu = createRfiresponseModel.permittedStatusesWfEu,
            maxAssignees = createRfiresponseModel.maxAssignees
        )

        // The flag store is resolved here by calling its provider once, so the operation keeps the
        // instance that existed when it was created.
        val operation = CreateRfiResponseOperation(
            localizedDescription = operationDescription,
            creatable = creatable,
            repository = this,
            downloadSyncStateRepository = projectDownloadSyncStateRepositoryImpl,
            projectFeatureFlagStore = projectFeatureFlagsStore()
        )
        pushOperationConsumerProvider().add(operation)

        return creatable.modelIdentifier
    }

    /**
     * Returns a List of [AttachmentUid] for a given [RfiResponseUid]. If attachmentsQueries is null, returns an empty list.
     */
    fun getAttachments(rfiResponseUid: RfiResponseUid): List<AttachmentUid> {
        // The elvis return leaves the whole function with an empty list when attachmentsQueries is
        // null. Otherwise the response's uid string is the domain entity key, and only the
        // attachment uids are kept.
        return ListQuery((this.attachmentsQueries ?: return emptyList<AttachmentUid>())
                    .byDomainEntity(
                            domainEntityId = rfiResponseUid.uidString,
                            domainType = DbEnum.Value(AttachmentDomain.RFI),
                            attachmentType = DbEnum.Value(AttachmentType.RFI_RESPONSE)
                    ))
                    .list()
                    .map { it.uid }
    }


    /**
     * Maps the response's attachments into [RfiAttachmentsJson]; only attachments with a storage URN are included.
     * Returns null if attachmentsQueries is null or no attachment was mapped.
     */
    fun getAttachmentsWithStorageUrn(rfiResponseUid: RfiResponseUid): List<RfiAttachmentsJson>? {
        // The early return gives null, not an empty list, when there are no attachment queries,
        // matching the nullable result.
        val attachmentsQueries = (this.attachmentsQueries ?: return null)
        // Collected through a side effect in forEach; the trailing let ignores forEach's Unit
        // result and decides between this list and null.
        val rfiAttachment: MutableList<RfiAttachmentsJson> = mutableListOf()
        return ListQuery(attachmentsQueries
                .byDomainEntity(
                        domainEntityId = rfiResponseUid.uidString,
                        domainType = DbEnum.Value(AttachmentDomain.RFI),
                        attachmentType = DbEnum.Value(AttachmentType.RFI_RESPONSE)
                ))
                .list()
                .forEach { attachment ->
                    attachment.storageUrn?.let {
                        // Reached only for attachments with a non-null storageUrn. For example,
                        // three attachments where one has a URN yield a one-element list, and none
                        // with a URN yield null.
                        rfiAttachment.add(RfiAttachmentsJson(
                                attachmentId = attachment.uid,
                                attachmentType = attachment.attachmentType.enumValue(AttachmentType.RFI_RESPONSE),
                                storageUrn = it,
                                displayName = attachment.displayName,
                                fileName = attachment.fileName,
                        ))
                    }
                }
                .let { if (rfiAttachment.isNotEmpty()) rfiAttachment else null }
    }

    /**
     * Returns a List of [AttachmentUid] s that have uploaded for a given [RfiResponseUid]. If attachmentsQueries is null, returns an empty list.
     * We don't execute the process unless RFI response attachment feature flag is turned on
     */
    fun getUploadedAttachments(rfiResponseUid: RfiResponseUid): List<AttachmentUid> {
        // Checked before the flag so the feature flag store is not consulted when there is nothing
        // to query.
        if (attachmentsQueries == null) {
            return emptyList()
        }

        // Read on every call through the provider, so a flag change takes effect on the next call
        // without rebuilding the repository.
        val isRfiResponseAttachmentEnable = projectFeatureFlagsStore()
            .booleanValueForProjectFlag(IxleBexProjectFeatureFlag.GG_RFI_RESPONSE_ATTACHMENTS)

        if (!isRfiResponseAttachmentEnable) {
            return emptyList()
        }

        // The upload query already yields AttachmentUid values, so unlike getAttachments no map
        // step follows list().
        return ListQuery(attachmentsQueries.getUploadedAttachmentsByAttachmentType(
            domainEntityId = rfiResponseUid.uidString,
            domainType = DbEnum.Value(AttachmentDomain.RFI),
            attachmentType = DbEnum.Value(AttachmentType.RFI_RESPONSE)
        ))
                .list()
    }

    /*
     * Returns whether the given response has attachments
     */
    fun hasAttachments(rfiResponseUid: RfiResponseUid): Boolean {
        // Gives false both when attachmentsQueries is null and when the query returns no row.
        return OneQuery((attachmentsQueries ?: return false)
            .hasAttachmentsByAttachmentType(
                    domainEntityId = rfiResponseUid.uidString,
                    domainType = DbEnum.Value(AttachmentDomain.RFI),
                    attachmentType = DbEnum.Value(AttachmentType.RFI_RESPONSE)
            ))
            .maybe() ?: false
    }


    /**
     * Clears the locally-deleted flag on every attachment of this response by setting isDeleted to
     * false; it does nothing when attachmentsQueries is null.
     */
    fun undoDeleteLocallyAttachments(rfiResponseUid: RfiResponseUid) {
        val attachmentsQueries = this.attachmentsQueries ?: return
        attachmentsQueries.setDeleteLocallyByAttachmentType(
                isDeleted = false,
                domainEntityId = rfiResponseUid.uidString,
                domainType = DbEnum.Value(AttachmentDomain.RFI),
                attachmentType = DbEnum.Value(AttachmentType.RFI_RESPONSE)
        )
    }

    /**
     * Mirrors createRfiResponse but returns the operation's uid, not the response uid. onBehalf is
     * passed through unchanged here, without the equality check used on create.
     */
    override fun updateRfiResponse(
        operationDescription: String,
        editRfiresponseModel: UpdateRfiResponseModel
    ): OperationUid {
        val assignees = rfiUserRelationshipQueries.getAssigneesForRfi(editRfiresponseModel.rfiUid)
            .asListQuery()
            .list()

        // updatedAt is stamped with the device clock at the moment the edit is queued, not when it
        // reaches the server.
        val response = RfiResponseFieldValue.RfiResponse(
            text = editRfiresponseModel.text,
            status = editRfiresponseModel.status,
            onBehalf = editRfiresponseModel.onBehalf,
            updatedBy = editRfiresponseModel.updatedBy,
            updatedAt = AbsoluteDateTime.now(),
            currentAssignees = assignees,
            currentRfiStatus = editRfiresponseModel.currentRfiStatus,
            rfiUid = editRfiresponseModel.rfiUid,
            state = editRfiresponseModel.state,
            permittedStatusesWfUs = editRfiresponseModel.permittedStatusesWfUs,
            permittedStatusesWfEu = editRfiresponseModel.permittedStatusesWfEu,
            maxAssignees = editRfiresponseModel.maxAssignees)
        val operation = ModifyRfiResponseOperation(
            operationDescription,
            editRfiresponseModel.uid,
            response,
            this,
            projectDownloadSyncStateRepositoryImpl,
            projectFeatureFlagsStore()
        )
        pushOperationConsumerProvider().add(operation)
        return operation.uid
    }

    /**
     * Writes straight to the local row with no push operation. The enums are stored as their
     * statusName and state strings, the same forms rfiResponseModelMapper parses back with
     * value().
     */
    fun updateRfiResponseInDB(
        text: String,
        status: RfiResponseStatus,
        updatedBy: OxygenUid?,
        updatedAt: AbsoluteDateTime?,
        onBehalf: OxygenUid?,
        state: RfiResponseState,
        rfiResponseUid: RfiResponseUid
    ) {
        itemQueries.updateResponse(
            text = text,
            status = status.statusName,
            updatedBy = updatedBy,
            updatedAt = updatedAt,
            onBehalf = onBehalf,
            state = state.state,
            rfiResponseUid = rfiResponseUid
        )
    }

    override fun updateInMaintenance(isInMaintenance: Boolean) {
        // maybe() gives null when no row exists. Because null never equals a Boolean, the update
        // always runs in that case.
        val isInMaintenanceCurrent = OneQuery(usersMeQueries.selectIsInMaintenanceMode()).maybe()
        // we need to update is_in_maintenance only if it's different from what it's set up currently
        // this prevents us from repeatable unnecessary database operations
        if (isInMaintenanceCurrent != isInMaintenance) {
            usersMeQueries.updateIsInMaintenanceMode(isInMaintenance)
        }
    }

    /**
     * single() expects exactly one row from numberOfEmptyResponses. The result is true only for a
     * count of exactly 1; a count of 0 or 2 gives false.
     */
    fun isLastResponse(rfiUid: RfiUid): Boolean {
        val rfiResponseCount = OneQuery(itemQueries.numberOfEmptyResponses(rfiUid)).single().toInt()
        return rfiResponseCount == 1
    }

    /**
     * Turns one server response into a local row and upserts it by uid. The row is always written
     * with isDeleted false.
     */
    fun upsertRfiResponse(rfiUid: RfiUid, responses: RfiV3Json.RfiResponses) {
        val uid = responses.id
        val text = responses.text

        val status = responses.status
        // createdBy is required and wrapped directly, while onBehalf and updatedBy stay null when
        // the server omits them.
        val createdBy = OxygenUid(responses.createdBy)
        val onBehalf = responses.onBehalf?.let { OxygenUid(it) }
        val createdAt = responses.createdAt

        val updatedBy = responses.updatedBy?.let { OxygenUid(it) }
        val updatedAt = responses.updatedAt

        val isEditable = responses.isEditable
        // A missing state defaults to SUBMITTED. A present string is parsed with
        // RfiResponseState.value and written back as its state string.
        val state = responses.state?.let { RfiResponseState.value(it).state }
                ?: RfiResponseState.SUBMITTED.state

        itemQueries.upsert(
            RfiResponse(
                uid = uid,
                rfiUid = rfiUid,
                text = text,
                status = status,
                createdBy = createdBy,
                onBehalf = onBehalf,
                createdAt = createdAt,
                updatedBy = updatedBy,
                updatedAt = updatedAt,
                isDeleted = false,
                isEditable = isEditable,
                state = state
            )
        )

        // A response without an on-behalf user revokes the permission to create a response.
        if (responses.onBehalf.isNullOrEmpty()) {
            // Only ever turns the permission off here; a response with an on-behalf user leaves
            // the flag as it was.
            rfiQueries.updateCanCreateResponsePermission(
                canCreateResponse = false,
                uid = rfiUid
            )
        }
    }

    /**
     * All writes share one transaction, so an exception rolls back every one of them. Null
     * architects, managerId, constructionManagerId, responses or status are skipped, while the
     * permissions and maxAssignees are always written.
     */
    fun updateRfiDataFromRemoteResponse(
        rfiUid: RfiUid,
        permittedStatusesWfUs: List<RfiPermittedStatusesDetails>?,
        permittedStatusesWfEu: List<RfiPermittedStatusesDetails>?,
        canCreateComment: Boolean,
        canCreateResponse: Boolean,
        canCreateResponseOnBehalf: Boolean,
        removeDocumentReference: Boolean,
        createDocumentReference: Boolean,
        permittedAttributes: List<PermittedAttributes>?,
        useCustomAttributes: Boolean,
        architects: List<RfiAssigneeV3>?,
        managerId: String?,
        constructionManagerId: String?,
        maxAssignees: Int,
        responses: List<RfiV3Json.RfiResponses>?,
        status: String? = null
    ) {
        rfiQueries.transaction {
            // Runs before the responses are upserted. A response without an on-behalf user can
            // therefore flip canCreateResponse back to false even when the server sent true.
            rfiQueries.updatePermissions(
                canCreateResponse = canCreateResponse,
                canCreateComment = canCreateComment,
                canCreateResponseOnBehalf = canCreateResponseOnBehalf,
                removeDocumentReference = removeDocumentReference,
                createDocumentReference = createDocumentReference,
                permittedAttributes = permittedAttributes,
                permittedStatusesWfUs = permittedStatusesWfUs,
                permittedStatusesWfEu = permittedStatusesWfEu,
                useCustomAttributes = useCustomAttributes,
                uid = rfiUid
            )

            // Update the Architect, Manager, and ConstructionManager if applicable.
            architects?.let {
                // Updating the list of original listed architects.
                updateArchitects(rfiUid, architects)
            }

            // Only overwritten when the server sent a value; null keeps the stored manager.
            managerId?.let { rfiQueries.updateManagerId(managerId, rfiUid) }

            constructionManagerId?.let { rfiQueries.updateConstructionManagerId(constructionManagerId, rfiUid) }

            // Written on every call, unlike the nullable fields around it.
            rfiQueries.updateMaxAssignees(maxAssignees = maxAssignees, rfiUid = rfiUid)

            // Each response goes through upsertRfiResponse, including its permission rule, within
            // the surrounding transaction.
            responses?.forEach { response ->
                upsertRfiResponse(rfiUid, response)
            }

            // Check to see if the RFI status needs to be updated.
            status?.let { rfiQueries.updateStatus(it, rfiUid) }
        }
    }

    /**
     * Only OPEN and OPENREV2 lead to writes; any other status leaves the database untouched. For
     * example, OPEN becomes ANSWERED, permitted statuses are cleared and maxAssignees becomes 1.
     */
    fun moveStatusForward (rfiUid: RfiUid,
                           currentStatus: RfiStatus) {
        // Moves OPEN/OPENREV2 forward to ANSWERED/ANSWEREDREV1 and reassigns the RFI to the
        // manager or construction manager of the current RFI.
        val rfiUserMe = currentUserStore.requireCurrentUser().autodeskId
        // The RFI row is read before the transaction using the current user's id. If it is
        // missing, the status still changes but no reassignment happens.
        val byUid = rfiQueries.byUid(currentUserId = rfiUserMe, rfiId = rfiUid).asOneQuery().maybe()
        val status: String? = when (currentStatus) {
            RfiStatus.OPEN -> { RfiStatus.ANSWERED.status }
            RfiStatus.OPENREV2 -> { RfiStatus.ANSWEREDREV1.status }
            else -> { null }
        }
        // Status, permitted statuses, assignees and max assignees change in one transaction, so
        // they move together or not at all.
        status?.let {
            rfiQueries.transaction {
                rfiQueries.updateStatus(it, rfiUid)
                // Both permitted status lists are set to null rather than recomputed locally.
                rfiQueries.updatePermittedStatuses(
                        permittedStatusesWfUs = null,
                        permittedStatusesWfEu = null,
                        rfiUid = rfiUid
                )
                if (it == RfiStatus.ANSWERED.status) {
                    // Replaces every assignee with just the manager; if managerId is null the
                    // existing assignees stay.
                    byUid?.managerId?.let {managerId -> updateAssignedTo(rfiUid, listOf(OxygenUid(managerId)))}
                } else if (it == RfiStatus.ANSWEREDREV1.status) {
                    // Replaces every assignee with just the construction manager; if that id is
                    // null the existing assignees stay.
                    byUid?.constructionManagerId?.let { constructionManagerId -> updateAssignedTo(rfiUid, listOf(OxygenUid(constructionManagerId)))}
                }
                rfiQueries.updateMaxAssignees(
                        maxAssignees = 1, // When the status updates to ANSWERED (or ANSWEREDREV1), the maxAssignees is set to 1.
                        rfiUid = rfiUid
                )
            }
        }
    }

    /**
     * Writes the status, permitted statuses and maxAssignees exactly as given; null permitted
     * status lists are stored as null. currentAssignees and canCreateResponsePermission are
     * optional: null leaves that field as it is.
     */
    fun moveStatusBackward (rfiUid: RfiUid,
                            currentStatus: RfiStatus,
                            currentAssignees: List<OxygenUid>?,
                            permittedStatusesWfUs: List<RfiPermittedStatusesDetails>?,
                            permittedStatusesWfEu: List<RfiPermittedStatusesDetails>?,
                            maxAssignees: Int,
                            canCreateResponsePermission: Boolean?) {

        rfiQueries.transaction {
            rfiQueries.updateStatus(currentStatus.status, rfiUid)
            rfiQueries.updatePermittedStatuses(permittedStatusesWfUs, permittedStatusesWfEu, rfiUid)
            rfiQueries.updateMaxAssignees(
                    maxAssignees = maxAssignees,
                    rfiUid = rfiUid
            )

            currentAssignees?.let {
                // The given list fully replaces the current assignees; an empty list removes them
                // all.
                updateAssignedTo(rfiUid, it)
            }

            canCreateResponsePermission?.let {
                rfiQueries.updateCanCreateResponsePermission(canCreateResponsePermission, rfiUid)
            }
        }
    }

    /**
     * Deletes then reinserts, so the stored architects become exactly the given list, and an empty
     * list clears them. Each keeps its wire type and gets the ARCHITECT connection type.
     */
    private fun updateArchitects(rfiUid: RfiUid,
                                 architects: List<RfiAssigneeV3>) {
        transacter.transaction {
            rfiUserRelationshipQueries.deleteArchitectsForRfi(rfiUid)
            architects.forEach {
                rfiUserRelationshipQueries.upsert(
                        RfiUserRelationship(
                                rfiUid = rfiUid,
                                oxygenUid = OxygenUid(it.id),
                                type = it.type,
                                connectionType = RfiFieldType.ARCHITECT.type
                        ))
            }
        }
    }

    /**
     * Replaces the RFI's assignee relationships with the given users, each stored with the USER
     * type and ASSIGNEE connection. Delete and inserts run in one transaction, so no half-replaced
     * list is left if an insert fails.
     */
    fun updateAssignedTo(rfiUid: RfiUid, assignedTo: List<OxygenUid>) {
        transacter.transaction {
            rfiUserRelationshipQueries.deleteAssigneesForRfi(rfiUid)
            assignedTo.forEach {
                rfiUserRelationshipQueries.upsert(RfiUserRelationship(
                        rfiUid = rfiUid,
                        oxygenUid = it,
                        type = RfiAssigneeType.USER.type,
                        connectionType = RfiFieldType.ASSIGNEE.type
                ))
            }
        }
    }


    fun deleteAll() {
        itemQueries.deleteAll()
    }

    /**
     * itemQueries doubles as the transacter for updateArchitects and updateAssignedTo.
     */
    override val transacter: Transacter
        get() = itemQueries

    /**
     * Hands the list to the inherited chunkedTransaction, whose block deletes each batch of uids
     * it receives.
     */
    fun delete(uids: List<RfiResponseUid>) {
        chunkedTransaction(uids) {
            itemQueries.delete(it)
        }
    }

    /**
     * Single-key delete wraps the key in a one-element list and calls the query directly, without
     * chunkedTransaction.
     */
    override fun delete(key: RfiResponseUid) = itemQueries.delete(listOf(key))

    /**
     * Takes RFI uids and removes every response belonging to those RFIs, batch by batch.
     */
    override fun deleteItems(items: List<RfiUid>) {
        chunkedTransaction(items) { itemQueries.deleteItemsForRfi(it) }
    }

    fun deleteAttachmentsFromDBAndFromBRD(rfiResponseUid: RfiResponseUid) {
        // Delegates with the response's uid string and the RFI domain and RFI_RESPONSE type as the
        // scope.
        attachmentRepository.deleteMarkedAttachmentsFromDBAndFromBRD(
                domainEntityId = rfiResponseUid.uidString,
                domainType = AttachmentDomain.RFI,
                attachmentType = AttachmentType.RFI_RESPONSE
        )
    }

    /**
     * Returns the Int from the attachment repository. excludeAttachments defaults to an empty
     * list, so by default none of the scoped attachments are excluded.
     */
    fun rollBackAttachmentsLocalAndUploadedByAttachmentType(rfiResponseUid: RfiResponseUid,
                                                            operationUid: OperationUid,
                                                            excludeAttachments: List<AttachmentUid> = listOf(),
    ): Int = attachmentRepository.rollBackAttachmentsLocalAndUploadedByAttachmentType(
            domainEntityId = rfiResponseUid.uidString,
            domainType = AttachmentDomain.RFI,
            attachmentType = AttachmentType.RFI_RESPONSE,
            attachmentUidsToExclude = excludeAttachments,
            operationUid = operationUid
    )

    fun deleteOrphanData(operationUid: OperationUid) {
        // Scoped only by the operation uid, not by response, domain or attachment type.
        attachmentRepository.deleteOrhpanData(operationUid)
    }

    /**
     * Its parameters must follow the column order of the response select queries, since SQLDelight
     * passes each column positionally to the mapper lambda.
     */
    private fun rfiResponseModelMapper(
        uid: RfiResponseUid,
        rfiUid: RfiUid,
        text: String,
        status: String,
        state: String,
        isEditable: Boolean,
        createdBy: OxygenUid,
        onBehalf: OxygenUid?,
        createdAt: AbsoluteDateTime,
        updatedBy: OxygenUid?,
        updatedAt: AbsoluteDateTime?,
    ): RfiResponseModel {
        // Status and state come in as stored strings and are parsed with each enum's value
        // function.
        return RfiResponseModel(
            uid = uid,
            text = text,
            createdBy = createdBy,
            onBehalf = onBehalf,
            rfiUid = rfiUid,
            status = RfiResponseStatus.value(status),
            createdAt = createdAt,
            updatedBy = updatedBy,
            updatedAt = updatedAt,
            state = RfiResponseState.value(state),
            isEditable = isEditable
        )
    }
}
