/*
 * Builds a push-queue operation that changes selected fields of one annotation, where each null
 * field in AnnotationFieldValue means "leave unchanged". fetchCurrentValue reads back only the
 * fields the pending state sets, and applyFieldUpdate writes only those fields locally.
 * performOperation sends the new state, project uid and stored sync tokens for the
 * annotations-root and placements keys, then bumps the project version on success. updateSyncState
 * hands the server's reply to the download sync-state repository. Both constructors assign that
 * repository, which the lazy syncTokens needs before first use.
 */
package com.ixlebex.pgfoundation.feature.annotations_internal.push

import com.ixlebex.pgfoundation.AnnotationUid
import com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey
import com.ixlebex.pgfoundation.feature.annotations.models.AnnotationDetailModel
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

internal class ModifyAnnotationOperation : SingleFieldModifyOperation<AnnotationRepositoryInternal, AnnotationFieldValue>, SyncStateAwareOperation {

    override val operationType: OperationType = OperationType.MODIFY_ANNOTATION
    /**
     * Snapshots the annotation's stored values, but only for fields that the pending state sets;
     * every other field stays null. For example, a state with only isPublished set yields a value
     * holding the model's isPublished and nothing else. Throws InvalidPushOperationException when
     * no annotation has this uid.
     */
    override fun fetchCurrentValue(
        state: FieldState<AnnotationFieldValue>,
        repository: AnnotationRepositoryInternal
    ): AnnotationFieldValue {
        val model: AnnotationDetailModel =
            repository.byAnnotationUid(annotationUid).maybe()
                ?: throw InvalidPushOperationException("Annotation with uid: $targetIdentifier does not exist")

        val transform = model.takeIf { state.value.transform != null }?.transform
        val meta = model.takeIf { state.value.metadata != null }
            ?.let { AnnotationUtility.metaJsonFromMeta(model.type, it.meta) }
        val isPublished = model.takeIf { state.value.isPublished != null }?.isPublished
        // The type is encoded as a JSON string, and its enclosing quotes are stripped so the bare
        // text matches the form that updateType stores.
        val type = model.takeIf { state.value.type != null }
            ?.let { PG_JSON.encodeToString(PgbsTypeSerializer, it.type).removeSurrounding("\"")}

        return AnnotationFieldValue(
            transform = transform,
            type = type,
            metadata = meta,
            isPublished = isPublished
        )
    }

    private val annotationUid get() = AnnotationUid(targetIdentifier)

    internal val downloadSyncStateKeys = listOf(DownloadSyncStateKey.ANNOTATIONS_ROOT, DownloadSyncStateKey.PLACEMENTS)
    /**
     * Lazy, so the tokens are read on first access inside performOperation, after a constructor
     * has assigned the repository, and are then reused for the life of this instance.
     */
    private val syncTokens by lazy { getSyncPayloads(downloadSyncStateKeys, downloadSyncStateRepository) }
    /**
     * Reading this before a constructor assigns it throws UninitializedPropertyAccessException.
     */
    private lateinit var downloadSyncStateRepository: ProjectDownloadSyncStateRepository

    /**
     * Wraps an existing PushOperationState, using the same serializer as the other constructor.
     */
    @Suppress("unused")
    constructor(
        operationState: PushOperationState,
        annotationRepository: AnnotationRepositoryInternal,
        downloadSyncStateRepository: ProjectDownloadSyncStateRepository
    ) :
        super(operationState, stateSerializer(), annotationRepository) {
        this.downloadSyncStateRepository = downloadSyncStateRepository
    }

    /**
     * Starts a new operation whose state wraps the given value and whose target is the
     * annotation's uid string.
     */
    constructor(
        localizedDescription: String,
        annotationUid: AnnotationUid,
        value: AnnotationFieldValue,
        annotationRepository: AnnotationRepositoryInternal,
        downloadSyncStateRepository: ProjectDownloadSyncStateRepository
    ) :
        super(
            description = localizedDescription,
            newState = FieldState(value),
            serializer = stateSerializer(),
            targetUid = annotationUid.uidString,
            repository = annotationRepository
        ) {
        this.downloadSyncStateRepository = downloadSyncStateRepository
    }

    private var annotationSwitcherSelector: AnnotationSwitcherSelector? = null

    // Builds a sync status payload for each key that has a stored sync token
    private fun getSyncPayloads(
        syncStateKeys: List<DownloadSyncStateKey>,
        syncRepo: ProjectDownloadSyncStateRepository
    ): List<SyncStatusRequestPayload> =
        syncStateKeys.mapNotNull { key ->
            syncRepo.fetchSyncToken(key)?.let { SyncStatusRequestPayload(it, key.toString()) }
        }

    /**
     * Each non-null field gets its own repository update, in the order transform, meta, published,
     * type; null fields leave the stored values untouched.
     */
    override fun applyFieldUpdate(
        state: FieldState<AnnotationFieldValue>,
        repository: AnnotationRepositoryInternal
    ) {
        state.value.transform?.let { repository.updateTransform(annotationUid, it) }
        state.value.metadata?.let { repository.updateMeta(annotationUid, it) }
        state.value.isPublished?.let { repository.updatePublished(annotationUid, it) }
        state.value.type?.let { repository.updateType(annotationUid, it) }
    }

    override suspend fun performOperation(
        hooks: PushQueueClientHooks,
        network: PushQueueNetwork
    ): OperationResponse {
        val request = ModifyAnnotationRequest(annotationUid, newState.value, repository.projectUid, syncTokens)
        val response = network.pushRequest(request)
        // Only a Success response raises the project version, by exactly one; any other response
        // is still returned to the caller unchanged.
        if (response is PushQueueNetwork.Response.Success) {
            hooks.incrementProjectVersion(1)
        }

        return response.operationResponse
    }

    /**
     * Passes the raw response text to the repository, which parses the annotation sync token and
     * stores it.
     */
    override fun updateSyncState(responseString: String) {
        downloadSyncStateRepository.parseAnnotationSyncTokenAndUpdateDownloadSyncState(responseString)
    }

    companion object {
        /**
         * Kept in the companion so the constructors can pass it to super before the instance
         * exists.
         */
        fun stateSerializer(): KSerializer<FieldState<AnnotationFieldValue>> = FieldState.serializer(AnnotationFieldValue.serializer())
    }
}
