/*
 * Pushes the creation of an issue-bound annotation to the server as one queued push operation,
 * then records what the server returned. The operation is built either from a fresh creatable
 * model or from a persisted PushOperationState, and both paths take the same repository,
 * environment, feature-flag store and sync-state repository. When it runs, it reads two project
 * flags, attaches the stored issue and annotation sync tokens to the request, and sends it. On
 * success it bumps the project version, saves the annotation sync tokens from the response, and
 * writes the server-assigned issue fields back through the repository.
 */
package com.ixlebex.pgfoundation.feature.issues_internal.push.operations

import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey
import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.feature.issues_internal.impl.repositories.IssueBoundAnnotationRepositoryImpl
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.sqldelight.project.PushOperationState
import com.ixlebex.pgfoundation.sync.operations.base.OperationResponse
import com.ixlebex.pgfoundation.sync.push.PushQueueClientHooks
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.sync.push.operations.base.OperationType
import com.ixlebex.pgfoundation.sync.repositories.ProjectDownloadSyncStateRepository
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.CreateOperation
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.SyncStateAwareOperation
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.wire.syncstatus.SyncStatusRequestPayload
import com.ixlebex.pgfoundation.wire_internal.models.issues.GGIssueAnnotationJson
import kotlinx.serialization.decodeFromString

internal class CreateIssueBoundAnnotationOperation : CreateOperation<IssueBoundAnnotationCreatable, IssueBoundAnnotationUid, IssueBoundAnnotationRepositoryImpl, IssueBoundAnnotationCreatable>, SyncStateAwareOperation {
    // Stored sync tokens sent along with the create request
    private val syncTokensIssue :List<com.ixlebex.pgfoundation.wire.syncstatus.SyncStatusRequestPayload> by lazy { getSyncPayloads(listOf(DownloadSyncStateKey.GGISSUES),downloadSyncStateRepository) }
    /**
     * Both token lists are lazy, so they are read from downloadSyncStateRepository the first time
     * performOperation builds a request, not at construction, and then reused for every later run
     * of this instance.
     */
    private val syncTokensAnnotation :List<com.ixlebex.pgfoundation.wire.syncstatus.SyncStatusRequestPayload> by lazy { getSyncPayloads(listOf(DownloadSyncStateKey.PLACEMENTS,DownloadSyncStateKey.ANNOTATIONS_ROOT),downloadSyncStateRepository) }

    override val operationType: OperationType = OperationType.CREATE_ISSUE_ANNOTATION
    private val forgeAPIEnvironment: ForgeAPIEnvironment
    private val projectFeatureFlagStore: ProjectFeatureFlagsStore
    /**
     * Both constructors set this, and it must be set before either lazy token list is first read.
     */
    lateinit var downloadSyncStateRepository: ProjectDownloadSyncStateRepository

    /**
     * Wraps the new creatable in a SerializableValue with its serializer, so it can be stored and
     * later rebuilt through the other constructor.
     */
    constructor(localizedDescription: String,
                creatable: IssueBoundAnnotationCreatable,
                repository: IssueBoundAnnotationRepositoryImpl,
                forgeAPIEnvironment: ForgeAPIEnvironment,
                projectFeatureFlagStore: ProjectFeatureFlagsStore,
                downloadSyncStateRepository: ProjectDownloadSyncStateRepository) : super(localizedDescription, SerializableValue<IssueBoundAnnotationCreatable>(creatable,
        IssueBoundAnnotationCreatable.serializer(), false
    ), repository) {
        this.forgeAPIEnvironment = forgeAPIEnvironment
        this.projectFeatureFlagStore = projectFeatureFlagStore
        this.downloadSyncStateRepository = downloadSyncStateRepository
    }

    /**
     * Rebuilds a queued operation from its persisted state, decoding the creatable with the same
     * serializer used when it was stored.
     */
    constructor(operationState: PushOperationState,
                repository: IssueBoundAnnotationRepositoryImpl,
                forgeAPIEnvironment: ForgeAPIEnvironment,
                projectFeatureFlagStore: ProjectFeatureFlagsStore,
                downloadSyncStateRepository: ProjectDownloadSyncStateRepository) : super(operationState, IssueBoundAnnotationCreatable.serializer(), repository) {
        this.forgeAPIEnvironment = forgeAPIEnvironment
        this.projectFeatureFlagStore =  projectFeatureFlagStore
        this.downloadSyncStateRepository = downloadSyncStateRepository
    }


    override suspend fun performOperation(hooks: PushQueueClientHooks, network: PushQueueNetwork): OperationResponse {
        // Both flags are read fresh on each run, so a retried operation picks up their current
        // values.
        val newIssueFormEditorFlag = projectFeatureFlagStore.booleanValueForProjectFlag(IxleBexProjectFeatureFlag.ACC_ISSUES_ADD_CLOUDOSV3_HEADER)
        val isSelfRedBadgeEnabled = projectFeatureFlagStore.booleanValueForProjectFlag(IxleBexProjectFeatureFlag.GG_ISSUE_SELF_RED_BADGE)

        val request = CreateIssueBoundAnnotationRequestV2(creatableModel.model,
                                                             repository.projectUid,
                                                             forgeAPIEnvironment,
                                                             newIssueFormEditorFlag,
                                                             isSelfRedBadgeEnabled,
                                                             syncTokensIssue,
                                                             syncTokensAnnotation)

        // Only a Success response changes any local state; every other response is passed back
        // unchanged.
        return when (val response = network.pushRequest(request)) {
            is PushQueueNetwork.Response.Success -> {
                // The version is bumped before decoding, so it has already been incremented if
                // decoding or a later step throws.
                hooks.incrementProjectVersion(1)
                val responseString = response.responseData.toKString()
                // The response body is expected to hold both the created issue and, optionally,
                // its annotation.
                val responseData = PG_JSON.decodeFromString<GGIssueAnnotationJson>(responseString)

                // Annotation sync tokens are written before the issue fields are stored.
                updateSyncState(responseData)

                // Copies the server-assigned identity, authorship, timestamps and permission sets
                // onto the local issue, keyed by the uid the server returned.
                repository.setNonModifiableFields(responseData.issue.uid,
                                                                                          responseData.issue.displayId,
                                                                                          responseData.issue.openedBy,
                                                                                          responseData.issue.openedAt,
                                                                                          responseData.issue.createdBy,
                                                                                          responseData.issue.createdAt,
                                                                                          responseData.issue.permittedAttributes,
                                                                                          responseData.issue.permittedActions,
                                                                                          responseData.issue.permittedStatuses)

                response.operationResponse
            }
            else -> response.operationResponse
        }
    }

    /**
     * Does nothing when the response has no annotation or the annotation has no syncTokens.
     */
    fun updateSyncState(responseData : GGIssueAnnotationJson) {
        responseData.annotation?.syncTokens?.forEach {
            // DownloadSyncStateKey.valueOf throws IllegalArgumentException if a referenceId does
            // not exactly match an enum constant name, which stops the loop partway.
            downloadSyncStateRepository.writeSyncToken(DownloadSyncStateKey.valueOf(it.referenceId), it.syncToken)
        }
    }

    /**
     * Hands the raw response string to the repository, which does its own parsing and state
     * update.
     */
    override fun updateSyncState(responseString : String)  {
        downloadSyncStateRepository.parseAnnotationSyncTokenAndUpdateDownloadSyncState(responseString)
    }
    /**
     * Builds one payload per key that has a stored token, in key order. For example, if PLACEMENTS
     * has a token and ANNOTATIONS_ROOT has none, the result is a single payload tagged
     * "PLACEMENTS".
     */
    private fun getSyncPayloads(syncStateKeys: List<DownloadSyncStateKey>, syncRepo: ProjectDownloadSyncStateRepository): List<SyncStatusRequestPayload>
    {
        val syncTokens: ArrayList<SyncStatusRequestPayload> = ArrayList()
        // The payloads are collected through the side effect of add inside the lambda.
        syncStateKeys?.mapNotNull { syncStateKey ->
            val syncToken = syncRepo?.fetchSyncToken(syncStateKey)
            // Keys with no stored token are skipped rather than sent with an empty value.
            syncToken?.let {
                syncTokens.add(
                    SyncStatusRequestPayload(
                        it,
                        syncStateKey.toString()
                    )
                )
            }
        }
        // Returns an empty list when no key has a token.
        return syncTokens
    }
}
