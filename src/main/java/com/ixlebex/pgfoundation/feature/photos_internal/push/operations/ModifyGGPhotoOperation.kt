/*
 * Pushes a change to a single field of a GG photo. The operation writes the new value into the
 * photo repository, can read the photo's current value for that field, and sends the change to the
 * server. It is built either from a saved push operation state or from a new value, and both ways
 * use the same state serializer. When sending, it reads the GG photos sync token and picks one of
 * two request types based on a project feature flag. A later updateSyncState call saves the token
 * from the response back under the same sync state key.
 */
package com.ixlebex.pgfoundation.feature.photos_internal.push.operations

import com.ixlebex.pgfoundation.GGPhotoUid
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey
import com.ixlebex.pgfoundation.feature.photos_internal.impl.repositories.GGPhotoRepositoryImpl
import com.ixlebex.pgfoundation.sqldelight.project.PushOperationState
import com.ixlebex.pgfoundation.sync.operations.base.OperationResponse
import com.ixlebex.pgfoundation.sync.push.PushQueueClientHooks
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.sync.push.operations.base.OperationType
import com.ixlebex.pgfoundation.sync.repositories.ProjectDownloadSyncStateRepository
import com.ixlebex.pgfoundation.sync_internal.push.InvalidPushOperationException
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.SingleFieldModifyOperation
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.SyncStateAwareOperation
import com.ixlebex.pgfoundation.sync_internal.push.utility.SyncTokenUtil

class ModifyGGPhotoOperation : SingleFieldModifyOperation<GGPhotoRepositoryImpl, GGPhotoFieldValue>, SyncStateAwareOperation {

    companion object {
        /**
         * Both constructors use this serializer, so saved states and newly created states are
         * encoded and decoded in the same format.
         */
        fun stateSerializer() = FieldState.serializer(GGPhotoFieldValue.serializer())
    }

    override val operationType = OperationType.MODIFY_GG_PHOTO
    /**
     * This is rebuilt from targetIdentifier on each access. The second constructor fills
     * targetIdentifier with uid.uidString.
     */
    private val ggPhotoUid
        get() = GGPhotoUid(targetIdentifier)
    /**
     * performOperation and updateSyncState share this key, so the token that is sent and the token
     * that is saved belong to the same sync state.
     */
    private val downloadSyncStateKey = DownloadSyncStateKey.GG_PHOTOS
    private val projectFeatureFlags: ProjectFeatureFlagsStore
    private val downloadSyncStateRepository: ProjectDownloadSyncStateRepository

    constructor(operationState: PushOperationState,
                ggPhotoRepository: GGPhotoRepositoryImpl,
                projectFeatureFlags: ProjectFeatureFlagsStore,
                downloadSyncStateRepository: ProjectDownloadSyncStateRepository
    ) : super(
        operationState,
        stateSerializer(),
        ggPhotoRepository
    ) {
        this.projectFeatureFlags = projectFeatureFlags
        this.downloadSyncStateRepository = downloadSyncStateRepository
    }

    /**
     * Builds a new operation from a value. The value is wrapped in a FieldState, and the target is
     * stored as the uid string.
     */
    constructor(localizedDescription: String,
                uid: GGPhotoUid,
                value: GGPhotoFieldValue,
                repository: GGPhotoRepositoryImpl,
                projectFeatureFlags: ProjectFeatureFlagsStore,
                downloadSyncStateRepository: ProjectDownloadSyncStateRepository
    ) : super(
        localizedDescription,
        FieldState(value),
        stateSerializer(),
        uid.uidString,
        repository
    ) {
        this.projectFeatureFlags = projectFeatureFlags
        this.downloadSyncStateRepository = downloadSyncStateRepository
    }

    override fun fetchCurrentValue(
        state: FieldState<GGPhotoFieldValue>,
        repository: GGPhotoRepositoryImpl
    ): GGPhotoFieldValue {
        // A missing photo throws InvalidPushOperationException instead of producing a value.
        val ggPhoto = repository.fetchByUid(ggPhotoUid).maybe() ?: throw InvalidPushOperationException("Photo with uid: $targetIdentifier does not exist")

        // The type of state.value chooses which field is read. For example, a Title state returns
        // Title(ggPhoto.title). PhotoReferencer has no stored field here, so it returns
        // NotApplicable.
        return when (state.value) {
            is GGPhotoFieldValue.Title -> GGPhotoFieldValue.Title(ggPhoto.title)
            is GGPhotoFieldValue.LocationId -> GGPhotoFieldValue.LocationId(ggPhoto.locationId)
            is GGPhotoFieldValue.PhotoReferencer -> GGPhotoFieldValue.NotApplicable
            // A NotApplicable state counts as a broken precondition, and error() throws
            // IllegalStateException.
            GGPhotoFieldValue.NotApplicable -> error("fetchCurrentValue should never be called for ${GGPhotoFieldValue.NotApplicable}")
        }
    }

    override fun applyFieldUpdate(state: FieldState<GGPhotoFieldValue>, repository: GGPhotoRepositoryImpl) {
        // Only Title and LocationId write to the repository. PhotoReferencer and NotApplicable
        // return without changing anything.
        when (val value = state.value) {
            is GGPhotoFieldValue.Title -> repository.updateTitle(ggPhotoUid, value.value)
            is GGPhotoFieldValue.PhotoReferencer -> return
            is GGPhotoFieldValue.LocationId -> repository.updateLocation(ggPhotoUid, value.value)
            GGPhotoFieldValue.NotApplicable -> return
        }
    }

    override suspend fun performOperation(hooks: PushQueueClientHooks, network: PushQueueNetwork): OperationResponse {
        // The token is fetched before the flag check, but only the V1 request carries it.
        val syncToken = downloadSyncStateRepository.fetchSyncToken(downloadSyncStateKey)

        val request =
            if (projectFeatureFlags.booleanValueForProjectFlag(IxleBexProjectFeatureFlag.SVN_PHOTO_ENDPOINTS_V1_MIGRATION)) {
                ModifyGGPhotoV1Request(ggPhotoUid, newState.value, projectUid = repository.projectUid, syncToken)
            } else {
                ModifyGGPhotoRequest(ggPhotoUid, newState.value, projectUid = repository.projectUid)
            }

        // Only the operationResponse part of the push result is returned to the caller.
        return network.pushRequest(request).operationResponse
    }

    // Stores the sync token from the push response for the GG photos download sync state
    override fun updateSyncState(responseString: String) =
        SyncTokenUtil.parseSyncTokenAndUpdateDownloadSyncState(responseString, downloadSyncStateKey, downloadSyncStateRepository)
}
