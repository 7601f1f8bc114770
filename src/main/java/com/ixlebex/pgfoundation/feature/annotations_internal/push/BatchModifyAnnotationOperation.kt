/*
 * Records a change to several annotations at once as a push-queue operation, applies it locally
 * and sends it to the server. The queued state holds a list of per-annotation field values.
 * fetchCurrentValue captures the stored values of only the fields each entry changes.
 * applyFieldUpdate writes each entry's non-null fields to the repository in one transaction.
 * performOperation posts the queued value together with download sync tokens, and updateSyncState
 * passes a response string on to the download-sync repository.
 */
package com.ixlebex.pgfoundation.feature.annotations_internal.push

import com.ixlebex.pgfoundation.AnnotationUid
import com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey
import com.ixlebex.pgfoundation.feature.annotations.models.AnnotationUtility
import com.ixlebex.pgfoundation.feature.annotations.models.PgbsTypeSerializer
import com.ixlebex.pgfoundation.feature.annotations.repositories.AnnotationSwitcherSelector
import com.ixlebex.pgfoundation.feature.annotations_internal.AnnotationRepositoryInternal
import com.ixlebex.pgfoundation.sqldelight.project.PushOperationState
import com.ixlebex.pgfoundation.sync.operations.base.OperationResponse
import com.ixlebex.pgfoundation.sync.push.PushQueueClientHooks
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.sync.push.operations.base.OperationType
import com.ixlebex.pgfoundation.sync.repositories.ProjectDownloadSyncStateRepository
import com.ixlebex.pgfoundation.sync_internal.push.InvalidPushOperationException
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.SingleFieldModifyOperation
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.SyncStateAwareOperation
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.wire.syncstatus.SyncStatusRequestPayload

import kotlinx.serialization.KSerializer

internal class BatchModifyAnnotationOperation : SingleFieldModifyOperation<AnnotationRepositoryInternal, BatchAnnotationFieldValue>, SyncStateAwareOperation {

    private lateinit var annotationSwitcherSelector: AnnotationSwitcherSelector
    override val operationType = OperationType.BATCH_MODIFY_ANNOTATION
    private lateinit var downloadSyncStateRepository: ProjectDownloadSyncStateRepository
    /**
     * Tokens are looked up only for these two keys, and a key with no stored token is left out of
     * the request.
     */
    private val downloadSyncStateKeys = listOf(DownloadSyncStateKey.ANNOTATIONS_ROOT, DownloadSyncStateKey.PLACEMENTS)

    companion object {

        // Both constructors use this serializer to store and restore the queued FieldState.
        fun stateSerializer(): KSerializer<FieldState<BatchAnnotationFieldValue>> =
            FieldState.serializer(BatchAnnotationFieldValue.serializer())

        // Joins the uid strings with a comma and a space, so uids "a" and "b" give the identifier
        // "a, b".
        fun annotationUidsToTargetIdentifier(annotationUids: List<AnnotationUid>) =
            annotationUids.joinToString(", ") { it.uidString }
    }

    override fun fetchCurrentValue(state: FieldState<BatchAnnotationFieldValue>, repository: AnnotationRepositoryInternal): BatchAnnotationFieldValue {
        // mapNotNull drops entries that have no uid or whose annotation is no longer in the
        // repository, so the snapshot can hold fewer entries than the queued change.
        val annotations: List<AnnotationFieldValue> = state.value.annotations.mapNotNull { annotationFieldValue ->
            annotationFieldValue.uid?.let { annotationUid ->
                val uid = AnnotationUid(annotationUid)
                when (val model = repository.byAnnotationUid(uid).maybe()) {
                    null -> null
                    else -> {
                        // Only the fields present in the pending change are captured from the stored model
                        val transform = model.transform.takeIf { annotationFieldValue.transform != null }
                        // Metadata is rebuilt as JSON from the stored type and meta by
                        // AnnotationUtility, not taken from the queued entry.
                        val meta = annotationFieldValue.metadata?.let { AnnotationUtility.metaJsonFromMeta(model.type, model.meta) }
                        val isPublished = model.isPublished.takeIf { annotationFieldValue.isPublished != null }
                        val type = annotationFieldValue.type?.let {
                            // The type is encoded with PgbsTypeSerializer and its surrounding
                            // quotes are removed, so the bare string value is kept in the type
                            // field.
                            PG_JSON.encodeToString(PgbsTypeSerializer, model.type).removeSurrounding(prefix = "\"", suffix = "\"")
                        }
                        AnnotationFieldValue(
                            uid = uid.uidString,
                            transform = transform,
                            metadata = meta,
                            type = type,
                            isPublished = isPublished
                        )
                    }
                }
            }
        }

        // If none of the uids resolve, the operation is rejected with an exception instead of
        // returning an empty batch.
        if (annotations.isEmpty()) throw InvalidPushOperationException("No annotations for the supplied UIDs could be found in the repository.")
        return BatchAnnotationFieldValue(annotations)
    }

    /**
     * Restores a queued operation from its persisted PushOperationState and decodes the state with
     * stateSerializer.
     */
    @Suppress("unused")
    internal constructor(
        operationState: PushOperationState,
        annotationRepository: AnnotationRepositoryInternal,
        downloadSyncStateRepository: ProjectDownloadSyncStateRepository
    ) : super(operationState, stateSerializer(), annotationRepository) {
        // This lateinit field must be set here because syncTokens and updateSyncState both read
        // it.
        this.downloadSyncStateRepository = downloadSyncStateRepository
    }

    /**
     * Creates a new operation. The uids are used only to build the target identifier, and value
     * holds the change itself.
     */
    constructor(localizedDescription: String, uids: List<AnnotationUid>, value: BatchAnnotationFieldValue, annotationRepository: AnnotationRepositoryInternal, downloadSyncStateRepository: ProjectDownloadSyncStateRepository) :
        super(localizedDescription, FieldState(value), stateSerializer(), annotationUidsToTargetIdentifier(uids), annotationRepository) {
        this.downloadSyncStateRepository = downloadSyncStateRepository
    }

    /**
     * Being lazy, the tokens are fetched on first access, normally the first performOperation
     * call, and the same list is reused on later calls on this instance.
     */
    private val syncTokens by lazy {
        getSyncPayloads(downloadSyncStateKeys, downloadSyncStateRepository)
    }

    private fun getSyncPayloads(
        syncStateKeys: List<DownloadSyncStateKey>,
        syncRepo: ProjectDownloadSyncStateRepository
    ): List<SyncStatusRequestPayload> =
        syncStateKeys.mapNotNull { key ->
            syncRepo.fetchSyncToken(key)?.let { token -> SyncStatusRequestPayload(token, key.toString()) }
        }

    /**
     * All updates run in one transaction, so a failing update rolls back the earlier ones. Only
     * non-null fields are written, so a null field leaves the stored value unchanged.
     */
    override fun applyFieldUpdate(state: FieldState<BatchAnnotationFieldValue>, repository: AnnotationRepositoryInternal) = repository.transacter.transaction {
        state.value.annotations.forEach { annotation ->
            annotation.uid?.let { annotationUid ->
                val uid = AnnotationUid(annotationUid)
                annotation.transform?.let { newTransform ->
                    repository.updateTransform(uid, newTransform)
                }
                annotation.metadata?.let { newMetadata ->
                    repository.updateMeta(uid, newMetadata)
                }
                annotation.isPublished?.let { newPublishedState ->
                    repository.updatePublished(uid, newPublishedState)
                }
                annotation.type?.let { newType ->
                    repository.updateType(uid, newType)
                }
            }
        }
    }

    /**
     * Sends newState.value, which is the queued change and not the snapshot, and returns the
     * operationResponse taken from the push result.
     */
    override suspend fun performOperation(hooks: PushQueueClientHooks, network: PushQueueNetwork): OperationResponse {
        return network.pushRequest(
            BatchModifyAnnotationRequest(
                newState.value,
                this.repository.projectUid,
                this.syncTokens
            )
        ).operationResponse
    }

    /**
     * The repository parses the raw response string and updates the download sync state.
     */
    override fun updateSyncState(responseString: String) {
        downloadSyncStateRepository.parseAnnotationSyncTokenAndUpdateDownloadSyncState(responseString)
    }
}
