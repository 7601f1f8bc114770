/*
 * Creates an attachment on the server in two steps: it uploads the binary through an upload
 * helper, then sends a create request that carries the uploaded object's URN and any stored
 * download sync tokens. On success, the server's attachment is upserted into the local repository,
 * keeping some local-only fields. An empty binary path or size throws. Other upload or create
 * errors are logged, and their response becomes the operation's result. Rollback deletes the local
 * data for the model.
 */
package com.ixlebex.pgfoundation.attachments_internal.push.operations

import com.ixlebex.pgfoundation.AttachmentUid
import com.ixlebex.pgfoundation.attachments_internal.push.AttachmentUploadHelper
import com.ixlebex.pgfoundation.attachments_internal.push.AttachmentUploadHelperImpl
import com.ixlebex.pgfoundation.attachments_internal.push.UploadAttachmentResponse
import com.ixlebex.pgfoundation.attachments_internal.push.requests.AttachmentRequestHelper
import com.ixlebex.pgfoundation.attachments_internal.push.requests.AttachmentResult
import com.ixlebex.pgfoundation.attachments_internal.repositories.AttachmentRepositoryImpl
import com.ixlebex.pgfoundation.domain.LogLevel
import com.ixlebex.pgfoundation.domain.Logging
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.feature.attachments.project.Attachment
import com.ixlebex.pgfoundation.sqldelight.project.PushOperationState
import com.ixlebex.pgfoundation.sync.operations.base.OperationResponse
import com.ixlebex.pgfoundation.sync.operations.base.RollbackReason
import com.ixlebex.pgfoundation.sync.push.PushQueueClientHooks
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.sync.push.operations.base.OperationType
import com.ixlebex.pgfoundation.sync.repositories.ProjectDownloadSyncStateRepository
import com.ixlebex.pgfoundation.sync_internal.push.InvalidPushOperationException
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.CreateOperation
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.SyncStateAwareOperation
import com.ixlebex.pgfoundation.wire.syncstatus.SyncStatusRequestPayload

/**
 * Push-queue create operation for attachments that also takes part in download sync-state updates
 * through SyncStateAwareOperation.
 */
internal class CreateAttachmentOperation :
  CreateOperation<Attachment, AttachmentUid, AttachmentRepositoryImpl, AttachmentCreatable>,
  SyncStateAwareOperation {

  private val projectFeatureFlags: ProjectFeatureFlagsStore
  /**
   * Declared lateinit, but both constructors assign it, so it is set before any method runs.
   */
  private lateinit var downloadSyncStateRepository: ProjectDownloadSyncStateRepository

  /**
   * Builds a new operation from a creatable by wrapping it in a SerializableValue with its
   * serializer.
   */
  constructor(
    localizedDescription: String,
    creatable: AttachmentCreatable,
    repository: AttachmentRepositoryImpl,
    projectFeatureFlags: ProjectFeatureFlagsStore,
    downloadSyncStateRepository: ProjectDownloadSyncStateRepository
  ) : super(
    localizedDescription,
    SerializableValue(creatable, AttachmentCreatable.serializer(), false),
    repository
  ) {
    this.projectFeatureFlags = projectFeatureFlags
    this.downloadSyncStateRepository = downloadSyncStateRepository
  }

  /**
   * Rebuilds an operation from stored PushOperationState, deserializing the creatable with
   * AttachmentCreatable.serializer(). No code in this file calls it.
   */
  @Suppress("UNUSED")
  constructor(
    operationState: PushOperationState,
    repository: AttachmentRepositoryImpl,
    projectFeatureFlags: ProjectFeatureFlagsStore,
    downloadSyncStateRepository: ProjectDownloadSyncStateRepository
  ) : super(
    operationState,
    AttachmentCreatable.serializer(),
    repository
  ) {
    this.projectFeatureFlags = projectFeatureFlags
    this.downloadSyncStateRepository = downloadSyncStateRepository
  }

  override val operationType = OperationType.CREATE_ATTACHMENT
  override suspend fun performOperation(
    hooks: PushQueueClientHooks,
    network: PushQueueNetwork
  ): OperationResponse {
    // These checks throw IllegalArgumentException before the helper is built or any network call
    // is made.
    require(creatableModel.binaryPath != null) { "Binary Path must be non-null out when creating a Attachment" }
    require(creatableModel.fileSize != null) { "fileSize must be non-null out when creating a Attachment" }

    // A new helper is built on each call, bound to this network and the repository's project.
    val fileUploadHelper: AttachmentUploadHelper =
      AttachmentUploadHelperImpl(network, repository, repository.projectUid)

    return when (val uploadAttachmentResponse =
      fileUploadHelper.uploadAttachment(creatableModel.uid)) {
      is UploadAttachmentResponse.Failure -> {
        // Both empty-binary failures throw InvalidPushOperationException instead of returning a
        // response. Only an upload failure produces a normal result.
        when (uploadAttachmentResponse) {
          is UploadAttachmentResponse.Failure.BinaryPathEmpty ->
            throw InvalidPushOperationException("Binary path is empty")
          is UploadAttachmentResponse.Failure.BinarySizeEmpty ->
            throw InvalidPushOperationException("Binary size is empty")
          is UploadAttachmentResponse.Failure.Upload -> {
            Logging.log(
              LogLevel.ERROR,
              operationType.name,
              AttachmentOperationError(
                "Error uploading attachment to OSS",
                creatableModel
              )
            )

            // The response carried by the upload failure is returned as this operation's result.
            // No create request is sent.
            uploadAttachmentResponse.ossFailure.operationResponse
          }
        }
      }
      is UploadAttachmentResponse.Success -> {
        // This URN is sent as storageUrn, so the server record points at the object just uploaded.
        val ossURN = uploadAttachmentResponse.data.ossObject.urn

        // Reading syncTokens here triggers its lazy lookup. The provider lambda turns each binary
        // descriptor into a local file path through the repository.
        val res = AttachmentRequestHelper.performCreateAttachmentRequest(
          creatableModel = creatableModel,
          syncTokens = syncTokens,
          storageUrn = ossURN,
          projectUid = repository.projectUid,
          network = network,
          projectBinaryFileStringProvider = {
            repository.projectBinaryFilePathString(
              binaryFileName = it.binaryFileName,
              binaryType = it.binaryType,
              ownerId = it.ownerId
            )
          }
        )

        when (res) {
          is AttachmentResult.Success -> {
            // The local row is written only on success, after preserveLocalFields merges in local
            // values.
            repository.upsert(preserveLocalFields(res.attachment))
            res.operationResponse
          }
          else -> {
            // Any non-Success result is logged, and its response is returned unchanged with no
            // local write.
            Logging.log(
              LogLevel.ERROR,
              operationType.name,
              AttachmentOperationError(
                "Error: attachment creation failed",
                creatableModel
              )
            )
            res.operationResponse
          }
        }
      }
    }
  }

  /**
   * Computed once, on first access. Keys with no stored token are dropped. For example, three keys
   * where only one has a token yield a single payload whose referenceId is that key's toString().
   */
  private val syncTokens: List<SyncStatusRequestPayload> by lazy {
    creatableModel.domainType.getAttachmentSyncKey().mapNotNull { key ->
      downloadSyncStateRepository.fetchSyncToken(key)?.let { token ->
        SyncStatusRequestPayload(
          syncToken = token,
          referenceId = key.toString()
        )
      }
    }
  }

  /**
   * Passes the raw response text to the repository, which parses it and updates the download sync
   * state.
   */
  override fun updateSyncState(responseString: String) {
    downloadSyncStateRepository.parseAnnotationSyncTokenAndUpdateDownloadSyncState(responseString)
  }

  /**
   * The base rollback runs first, then the model's local data is deleted by its model identifier.
   */
  override fun rollback(reason: RollbackReason) {
    super.rollback(reason)
    repository.deleteBrdData(creatableModel.modelIdentifier)
  }

  /**
   * Takes the server copy but keeps the local createdAt and isDeletedLocally. If no local row is
   * found, isDeletedLocally falls back to false.
   */
  private fun preserveLocalFields(attachment: Attachment): Attachment {
    val isDeletedLocally = repository.getAttachmentByUid(creatableModel.uid)
      .maybe()
      ?.isDeletedLocally
      ?: false

    return attachment.copy(
      createdAt = creatableModel.createdAt,
      isDeletedLocally = isDeletedLocally
    )
  }
}
