/*
 * Queues and pushes the deletion of one attachment. An instance is either rebuilt from a stored
 * PushOperationState or created from a uid. fetchCurrentCreatable reads the attachment from the
 * repository and caches its lineage URN, domain entity id and domain type in fields.
 * performOperation builds its request from those fields rather than the repository. It calls
 * repository.deleteBrdData, builds a domain-specific delete request through
 * AttachmentRequestFactory, pushes it and returns the network's OperationResponse. updateSyncState
 * then feeds the response text back into the download sync state.
 */
package com.ixlebex.pgfoundation.attachments_internal.push.operations

import com.ixlebex.pgfoundation.AttachmentUid
import com.ixlebex.pgfoundation.attachments_internal.model.extensions.toAttachmentCreatable
import com.ixlebex.pgfoundation.attachments_internal.push.requests.AttachmentRequestFactory
import com.ixlebex.pgfoundation.attachments_internal.repositories.AttachmentRepositoryImpl
import com.ixlebex.pgfoundation.domain.LogLevel
import com.ixlebex.pgfoundation.domain.Logging
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.domain.models.attachment.AttachmentDomain
import com.ixlebex.pgfoundation.domain.models.attachment.AttachmentType
import com.ixlebex.pgfoundation.feature.attachments.project.Attachment
import com.ixlebex.pgfoundation.sqldelight.project.PushOperationState
import com.ixlebex.pgfoundation.sync.operations.base.OperationResponse
import com.ixlebex.pgfoundation.sync.push.PushQueueClientHooks
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.sync.push.operations.base.OperationType
import com.ixlebex.pgfoundation.sync.repositories.ProjectDownloadSyncStateRepository
import com.ixlebex.pgfoundation.sync_internal.push.InvalidPushOperationException
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.DeleteOperation
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.SyncStateAwareOperation
import com.ixlebex.pgfoundation.wire.syncstatus.SyncStatusRequestPayload

/**
 * Also a SyncStateAwareOperation, so a push response can update download sync tokens through
 * updateSyncState.
 */
internal class DeleteAttachmentOperation : DeleteOperation<Attachment, AttachmentUid, AttachmentRepositoryImpl, AttachmentCreatable>, SyncStateAwareOperation {
    override val operationType: OperationType = OperationType.DELETE_ATTACHMENT

    // Sent to forge with the delete request; the attachment is already deleted locally
    // before this information is sent
    private lateinit var lineageUrn: String
    /**
     * These lateinit fields are set only in fetchCurrentCreatable and read in performOperation, so
     * fetchCurrentCreatable must have run on this instance first, otherwise reading them throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var domainEntityId: String
    private lateinit var domainType: AttachmentDomain
    private var attachmentType: AttachmentType? = null
    private var extension: String? = null

    private val projectFeatureFlagStore: ProjectFeatureFlagsStore
    /**
     * Assigned in both constructors; read by syncTokens and updateSyncState.
     */
    internal lateinit var downloadSyncStateRepository: ProjectDownloadSyncStateRepository

    /**
     * Rebuilt from targetIdentifier on every read, so it always matches the uid the base operation
     * holds.
     */
    private val attachmentUid: AttachmentUid
        get() = AttachmentUid(this.targetIdentifier)

    /**
     * Computed once, on first read in performOperation, from the creatable's domain type. Each
     * sync key is looked up, keys without a stored token are dropped, and each remaining token is
     * paired with the key's string form as referenceId. For example, two keys with a token stored
     * for only one yield a single payload.
     */
    private val syncTokens by lazy {
        this.creatable.domainType.getAttachmentSyncKey().mapNotNull {
            downloadSyncStateRepository.fetchSyncToken(it)?.let { downloadSyncToken ->
                SyncStatusRequestPayload(
                    syncToken = downloadSyncToken,
                    referenceId = it.toString()
                )
            }
        }
    }

    constructor( // hydrate operation from queue
        operationState: PushOperationState,
        repository: AttachmentRepositoryImpl,
        projectFeatureFlagStore: ProjectFeatureFlagsStore,
        downloadSyncStateRepository: ProjectDownloadSyncStateRepository
    ) : super(operationState, AttachmentCreatable.serializer(), repository) {
        this.projectFeatureFlagStore = projectFeatureFlagStore
        this.downloadSyncStateRepository = downloadSyncStateRepository
    }

    constructor( // create a new operation
        localizedDescription: String,
        uid: AttachmentUid,
        repository: AttachmentRepositoryImpl,
        projectFeatureFlagStore: ProjectFeatureFlagsStore,
        downloadSyncStateRepository: ProjectDownloadSyncStateRepository
    ) : super(
        localizedDescription,
        uid,
        AttachmentCreatable.serializer(),
        repository
    ) {
        this.projectFeatureFlagStore = projectFeatureFlagStore
        this.downloadSyncStateRepository = downloadSyncStateRepository
    }

    override fun fetchCurrentCreatable(): AttachmentCreatable {
        // A null from maybe() throws InvalidPushOperationException, so no delete is ever built
        // without the fields cached below.
        val attachmentModel = repository.getAttachmentByUid(attachmentUid).maybe()
            ?: throw InvalidPushOperationException("Failed to fetch current attachment prior to a delete")

        // A missing lineage URN is stored as an empty string because the field is a non-null
        // lateinit String.
        lineageUrn = attachmentModel.lineageUrn ?: ""
        domainEntityId = attachmentModel.domainEntityId
        domainType = attachmentModel.domainType
        attachmentType = attachmentModel.attachmentType
        extension = attachmentModel.extension

        return attachmentModel.toAttachmentCreatable()
    }

    /**
     * Marks the row deleted locally, keyed by the creatable's domain entity, domain type and
     * attachment type rather than the cached fields.
     */
    override fun delete() {
        this.repository.setDeleteLocallyByAttachmentTypeAndUid(
            isDeleted = true,
            uid = attachmentUid,
            domainEntityId = creatable.domainEntityId,
            domainType = creatable.domainType,
            attachmentType = creatable.attachmentType
        )
    }

    override suspend fun performOperation(
        hooks: PushQueueClientHooks,
        network: PushQueueNetwork
    ): OperationResponse {
        super.delete()
        // Local cleanup runs before the network push, so it has already happened even when the
        // push below returns an error.
        repository.deleteBrdData(uid = attachmentUid)

        // The factory throws IllegalArgumentException for RFI and UNKNOWN domains, which leaves
        // performOperation after the local cleanup above has run.
        val request = AttachmentRequestFactory.deleteAttachmentRequest(
            attachmentUid = attachmentUid,
            domainEntityId = domainEntityId,
            projectUid = this.repository.projectUid,
            lineageUrn = lineageUrn,
            domainType = domainType,
            syncTokens = syncTokens,
            network.forgeAPIEnvironment
        )

        val pushRequestResponse = network.pushRequest(request)

        // An error is only logged, with the creatable attached; the same response is then returned
        // like any other.
        if (pushRequestResponse.operationResponse is OperationResponse.Error) {
            Logging.log(
                level = LogLevel.ERROR,
                tag = operationType.name,
                throwable = AttachmentOperationError(
                    message = "Error: deleting attachment failed",
                    creatable = creatable
                )
            )
        }

        return pushRequestResponse.operationResponse
    }

    /**
     * Passes the raw response text unchanged to
     * parseAnnotationSyncTokenAndUpdateDownloadSyncState.
     */
    override fun updateSyncState(responseString: String) {
        downloadSyncStateRepository.parseAnnotationSyncTokenAndUpdateDownloadSyncState(responseString)
    }
}
