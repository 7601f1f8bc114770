/*
 * Sends one local edit of a single issue field to the server and keeps the local copy in step. An
 * instance is built either from a stored PushOperationState or from a new field value, and both
 * paths decode state with stateSerializer. The SingleFieldModifyOperation base calls the two
 * overrides: fetchCurrentValue reads the matching field from the local issue, and applyFieldUpdate
 * writes a field value into the repository. performOperation reads project flags, builds a
 * ModifyGGIssueRequestV2 that carries cached sync tokens, and pushes it; on success it stores the
 * server-owned fields from the returned issue JSON. updateSyncState hands the response text to the
 * sync-state repository.
 */
package com.ixlebex.pgfoundation.feature.issues_internal.push.operations

import com.ixlebex.pgfoundation.GGIssueUid
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey
import com.ixlebex.pgfoundation.feature.issues_internal.impl.repositories.GGIssueRepositoryImpl
import com.ixlebex.pgfoundation.feature.issues_internal.push.operations.GGIssueFieldValue.Assignees
import com.ixlebex.pgfoundation.feature.issues_internal.push.operations.GGIssueFieldValue.CustomFields
import com.ixlebex.pgfoundation.feature.issues_internal.push.operations.GGIssueFieldValue.Description
import com.ixlebex.pgfoundation.feature.issues_internal.push.operations.GGIssueFieldValue.DueDate
import com.ixlebex.pgfoundation.feature.issues_internal.push.operations.GGIssueFieldValue.GpsCoordinates
import com.ixlebex.pgfoundation.feature.issues_internal.push.operations.GGIssueFieldValue.IsPublished
import com.ixlebex.pgfoundation.feature.issues_internal.push.operations.GGIssueFieldValue.LocationDetails
import com.ixlebex.pgfoundation.feature.issues_internal.push.operations.GGIssueFieldValue.LocationUid
import com.ixlebex.pgfoundation.feature.issues_internal.push.operations.GGIssueFieldValue.RootCauseUid
import com.ixlebex.pgfoundation.feature.issues_internal.push.operations.GGIssueFieldValue.StartDate
import com.ixlebex.pgfoundation.feature.issues_internal.push.operations.GGIssueFieldValue.Status
import com.ixlebex.pgfoundation.feature.issues_internal.push.operations.GGIssueFieldValue.Title
import com.ixlebex.pgfoundation.feature.issues_internal.push.operations.GGIssueFieldValue.Type
import com.ixlebex.pgfoundation.feature.issues_internal.push.operations.GGIssueFieldValue.WatcherObjects
import com.ixlebex.pgfoundation.feature.issues_internal.push.operations.GGIssueFieldValue.Watchers
import com.ixlebex.pgfoundation.feature.misc.repositories.GeoEntityCoodinates
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.sqldelight.project.PushOperationState
import com.ixlebex.pgfoundation.sync.operations.base.OperationResponse
import com.ixlebex.pgfoundation.sync.push.PushQueueClientHooks
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.sync.push.operations.base.OperationType
import com.ixlebex.pgfoundation.sync.repositories.ProjectDownloadSyncStateRepository
import com.ixlebex.pgfoundation.sync_internal.push.InvalidPushOperationException
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.SingleFieldModifyOperation
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.SingleFieldModifyOperation.FieldState
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.SyncStateAwareOperation
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.wire.syncstatus.SyncStatusRequestPayload
import com.ixlebex.pgfoundation.wire_internal.models.issues.GGIssueJson
import kotlinx.serialization.KSerializer
import kotlinx.serialization.decodeFromString

/**
 * Each instance carries exactly one GGIssueFieldValue. Its variant, matched by the exhaustive when
 * blocks below, decides which issue field is read, written and sent.
 */
internal class ModifyGGIssueOperation : SingleFieldModifyOperation<GGIssueRepositoryImpl, GGIssueFieldValue>,
    SyncStateAwareOperation {

    override val operationType: OperationType = OperationType.MODIFY_GG_ISSUE

    private val forgeAPIEnvironment: ForgeAPIEnvironment

    private val projectFeatureFlagStore: ProjectFeatureFlagsStore

    /**
     * Both constructors assign this, so it is set before syncTokens can be read.
     */
    lateinit var downloadSyncStateRepository: ProjectDownloadSyncStateRepository

    /**
     * Built on first access, normally from performOperation, and then reused for the life of this
     * instance. Only the GGISSUES key is queried, so the list holds one payload or none.
     */
    private val syncTokens: List<SyncStatusRequestPayload> by lazy {
        getSyncPayloads(
            listOf(
                DownloadSyncStateKey.GGISSUES,
            ),
            downloadSyncStateRepository
        )
    }

    /**
     * Rebuilt from the base class's targetIdentifier on every access; the value-based constructor
     * sets that identifier from ggIssueUid.uidString.
     */
    private val ggIssueUid: GGIssueUid
        get() = GGIssueUid(this.targetIdentifier)

    /**
     * Restores a queued operation from its stored state, with the field value decoded by
     * stateSerializer.
     */
    constructor(
        operationState: PushOperationState,
        ggIssueRepository: GGIssueRepositoryImpl,
        forgeAPIEnvironment: ForgeAPIEnvironment,
        projectFeatureFlagStore: ProjectFeatureFlagsStore,
        downloadSyncStateRepository: ProjectDownloadSyncStateRepository,
    ) : super(
        operationState,
        stateSerializer(),
        ggIssueRepository
    ) {
        this.forgeAPIEnvironment = forgeAPIEnvironment
        this.projectFeatureFlagStore = projectFeatureFlagStore
        this.downloadSyncStateRepository = downloadSyncStateRepository
    }

    /**
     * Creates a new edit: the value is wrapped in a FieldState and the issue uid string becomes
     * the target identifier.
     */
    constructor(
        localizedDescription: String,
        ggIssueUid: GGIssueUid,
        value: GGIssueFieldValue,
        ggIssueRepository: GGIssueRepositoryImpl,
        forgeAPIEnvironment: ForgeAPIEnvironment,
        projectFeatureFlagStore: ProjectFeatureFlagsStore,
        downloadSyncStateRepository: ProjectDownloadSyncStateRepository,
    ) : super(
        localizedDescription,
        FieldState(value),
        stateSerializer(),
        ggIssueUid.uidString,
        ggIssueRepository
    ) {
        this.forgeAPIEnvironment = forgeAPIEnvironment
        this.projectFeatureFlagStore = projectFeatureFlagStore
        this.downloadSyncStateRepository = downloadSyncStateRepository
    }

    override suspend fun performOperation(hooks: PushQueueClientHooks, network: PushQueueNetwork): OperationResponse {
        // The flags are read again on every run, so a retried push uses the flag values current at
        // that moment.
        val addCloudOsV3Header =
            projectFeatureFlagStore.booleanValueForProjectFlag(IxleBexProjectFeatureFlag.ACC_ISSUES_ADD_CLOUDOSV3_HEADER)
        val antilockEnabled =
            projectFeatureFlagStore.booleanValueForProjectFlag(IxleBexProjectFeatureFlag.GG_ISSUE_ANTILOCK_ENABLED)
        val selfRedBadgeEnabled =
            projectFeatureFlagStore.booleanValueForProjectFlag(IxleBexProjectFeatureFlag.GG_ISSUE_SELF_RED_BADGE)

        // The request carries the new field value, the header and badge flags and the sync tokens;
        // antilockEnabled is not sent and only affects how the response is applied.
        return ModifyGGIssueRequestV2(
            ggIssueUid,
            newState.value,
            repository.projectUid,
            forgeAPIEnvironment,
            addCloudOsV3Header,
            selfRedBadgeEnabled,
            syncTokens
        ).let { request ->
            val response = network.pushRequest(request)
            // Only a success changes the repository; error and any other response kinds leave
            // local data as it is.
            when (response) {
                is PushQueueNetwork.Response.Success -> {
                    // The body must be JSON for a full issue; a decode failure throws out of
                    // performOperation before any repository write.
                    val ggIssueJson = PG_JSON.decodeFromString<GGIssueJson>(response.responseData.toKString())
                    // Only server-assigned fields such as uid, display id, opener, creator and
                    // permissions are written, so the field the user just edited locally is not
                    // overwritten here.
                    repository.setNonModifiableFields(
                        ggIssueJson.uid,
                        ggIssueJson.displayId,
                        ggIssueJson.openedBy,
                        ggIssueJson.openedAt,
                        ggIssueJson.createdBy,
                        ggIssueJson.createdAt,
                        ggIssueJson.permittedAttributes,
                        ggIssueJson.permittedActions,
                        ggIssueJson.permittedStatuses,
                        if (antilockEnabled) {
                            // Watchers from the server are applied only when the antilock flag is
                            // on; otherwise null is passed in that position.
                            ggIssueJson.watchers
                        } else {
                            null
                        }
                    )
                }
                is PushQueueNetwork.Response.Error -> {
                    // no-op, handled by the response
                }

                else -> ""
            }
            // Returned whatever the response kind, so the caller always gets the network layer's
            // verdict.
            response.operationResponse
        }
    }

    /**
     * Returns the same variant as state.value, filled with the local issue's value. For example,
     * state Title("New") gives Title(issueModel.title).
     */
    @Throws(InvalidPushOperationException::class)
    override fun fetchCurrentValue(
        state: FieldState<GGIssueFieldValue>,
        repository: GGIssueRepositoryImpl
    ): GGIssueFieldValue {

        // If the issue no longer exists locally, the operation is rejected with
        // InvalidPushOperationException.
        val issueModel =
            repository.getIssue(ggIssueUid).maybe()
                ?: throw InvalidPushOperationException("Issue with uid: $targetIdentifier does not exist")

        // Fields that the issue model does not store, currentUser and alteredFieldUid, are copied
        // over from the incoming state. A null isPublished is read as false. For coordinates,
        // latitude 1.0 with longitude null gives GpsCoordinates(null).
        return when (state.value) {
            is Title -> Title(issueModel.title)
            is Status -> Status(issueModel.status)
            is Description -> Description(issueModel.description)
            is DueDate -> DueDate(issueModel.dueDate)
            is StartDate -> StartDate(issueModel.startDate)
            is RootCauseUid -> RootCauseUid(issueModel.rootCauseUid)
            is LocationUid -> LocationUid(issueModel.locationUid)
            is LocationDetails -> LocationDetails(issueModel.locationDetails)
            is Assignees -> Assignees(issueModel.assignees)
            is IsPublished -> IsPublished(
                issueModel.isPublished ?: false,
                state.value.currentUser
            )

            is CustomFields -> CustomFields(
                issueModel.customFields,
                state.value.alteredFieldUid
            )

            is Type -> Type(issueModel.typeUid!!)
            is Watchers -> Watchers(issueModel.watcherIds)
            is GpsCoordinates -> GpsCoordinates(
                if (issueModel.latitude == null || issueModel.longitude == null) null else GeoEntityCoodinates(
                    issueModel.latitude!!,
                    issueModel.longitude!!
                )
            )
            is WatcherObjects -> WatcherObjects(issueModel.watcherObjects)
        }
    }

    /**
     * Writes the state's value through the matching repository update. CustomFields writes the
     * whole allCustomFields list rather than only the altered field, and IsPublished also passes
     * currentUser.
     */
    override fun applyFieldUpdate(state: FieldState<GGIssueFieldValue>, repository: GGIssueRepositoryImpl) {
        when (state.value) {
            is Title -> repository.updateTitle(ggIssueUid, state.value.value)
            is Status -> repository.updateStatus(ggIssueUid, state.value.value)
            is Description -> repository.updateDescription(ggIssueUid, state.value.value)
            is DueDate -> repository.updateDueDate(ggIssueUid, state.value.value)
            is StartDate -> repository.updateStartDate(ggIssueUid, state.value.value)
            is RootCauseUid -> repository.updateRootCauseUid(ggIssueUid, state.value.value)
            is LocationUid -> repository.updateLocationUid(ggIssueUid, state.value.value)
            is LocationDetails -> repository.updateLocationDetails(ggIssueUid, state.value.value)
            is Assignees -> repository.updateAssignees(ggIssueUid, state.value.value)
            is IsPublished -> repository.updateIsPublishedWithModel(
                ggIssueUid,
                state.value.value,
                state.value.currentUser
            )
            is Type -> repository.updateType(ggIssueUid, state.value.value)
            is CustomFields -> repository.updateCustomFields(
                ggIssueUid,
                state.value.allCustomFields
            )
            is Watchers -> repository.updateWatchers(ggIssueUid, state.value.value)
            is GpsCoordinates -> repository.updateGpsCoordinates(ggIssueUid, state.value.coordinates)
            is WatcherObjects -> repository.updateWatcherObjects(ggIssueUid, state.value.value)
        }
    }

    /**
     * The whole response text is passed on; parsing and storing the token are left to the
     * repository.
     */
    override fun updateSyncState(responseString: String) {
        downloadSyncStateRepository.parseAnnotationSyncTokenAndUpdateDownloadSyncState(responseString)
    }

    // Builds a payload for each key that already has a stored sync token.
    fun getSyncPayloads(
        syncStateKeys: List<DownloadSyncStateKey>,
        syncRepo: ProjectDownloadSyncStateRepository
    ): List<SyncStatusRequestPayload> {
        val payloads = ArrayList<SyncStatusRequestPayload>()
        for (key in syncStateKeys) {
            val syncToken = syncRepo.fetchSyncToken(key)
            if (syncToken != null) {
                // The key's toString() text names the payload. Keys with no stored token are
                // skipped, so if no key has a token the result is an empty list.
                payloads.add(SyncStatusRequestPayload(syncToken, key.toString()))
            }
        }
        return payloads
    }

    companion object {

        /**
         * It lives in the companion object because arguments to a super constructor call cannot
         * use instance members. Each field variant is encoded with GGIssueFieldValue's serializer
         * inside FieldState.
         */
        fun stateSerializer(): KSerializer<FieldState<GGIssueFieldValue>> {
            return FieldState.serializer(GGIssueFieldValue.serializer())
        }
    }
}
