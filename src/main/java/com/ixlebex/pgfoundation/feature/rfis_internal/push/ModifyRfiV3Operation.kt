/*
 * Sends one field change of an RFI to the server and brings the local repository in line with the
 * reply. The first constructor builds the operation from a new field value, and the second
 * rebuilds it from a stored PushOperationState. Both constructors decode state with the serializer
 * from the companion object. performOperation sends the new value together with two project
 * feature flags and the current RFI and comment sync tokens. On success it writes the fields the
 * server decided back to the repository. fetchCurrentValue and applyFieldUpdate map each
 * RfiV3FieldValue variant to one repository read or write, and updateSyncState stores the sync
 * tokens parsed from a response string.
 */
package com.ixlebex.pgfoundation.feature.rfis_internal.push

import com.ixlebex.pgfoundation.RfiUid
import com.ixlebex.pgfoundation.domain.LogLevel
import com.ixlebex.pgfoundation.domain.Logging
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.domain.models.rfi.Location
import com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey
import com.ixlebex.pgfoundation.feature.rfis.models.RfiV3FieldValue
import com.ixlebex.pgfoundation.feature.rfis.models.extensions.updateMaintenanceMode
import com.ixlebex.pgfoundation.feature.rfis_internal.impl.repositories.RfiRepositoryImplV3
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
import com.ixlebex.pgfoundation.sync_internal.push.utility.SyncTokenUtil
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.wire_internal.models.rfi.RfiV3Json
import kotlinx.serialization.KSerializer

public class ModifyRfiV3Operation :
  SingleFieldModifyOperation<RfiRepositoryImplV3, RfiV3FieldValue>,
  SyncStateAwareOperation {
  /**
   * Supplies the RFI and comment sync tokens sent with each request, and receives the tokens
   * parsed in updateSyncState.
   */
  private val downloadSyncStateRepository: ProjectDownloadSyncStateRepository

  /**
   * Flags are read each time performOperation runs, so a flag change takes effect on the next push
   * attempt without rebuilding the operation.
   */
  private val projectFeatureFlagStore: ProjectFeatureFlagsStore

  override val operationType: OperationType = OperationType.MODIFY_GG_RFI_V3

  @Suppress("LongParameterList")
  public constructor(
    localizedDescription: String,
    rfiUid: RfiUid,
    value: RfiV3FieldValue,
    rfiRepository: RfiRepositoryImplV3,
    downloadSyncStateRepository: ProjectDownloadSyncStateRepository,
    projectFeatureFlagStore: ProjectFeatureFlagsStore
  ) : super(
    description = localizedDescription,
    newState = SingleFieldModifyOperation.FieldState(value),
    serializer = stateSerializer(),
    targetUid = rfiUid.uidString, // targetIdentifier equals RfiUid.uidString
    repository = rfiRepository
  ) {
    this.downloadSyncStateRepository = downloadSyncStateRepository
    this.projectFeatureFlagStore = projectFeatureFlagStore
  }

  /**
   * Restores a persisted operation, taking the target uid and new state from operationState. It
   * decodes them with the same stateSerializer that the first constructor encodes with.
   */
  @Suppress("LongParameterList", "CanBeParameter")
  public constructor(
    operationState: PushOperationState,
    rfiRepository: RfiRepositoryImplV3,
    downloadSyncStateRepository: ProjectDownloadSyncStateRepository,
    projectFeatureFlagStore: ProjectFeatureFlagsStore
  ) : super(
    operationState = operationState,
    serializer = stateSerializer(),
    repository = rfiRepository
  ) {
    this.downloadSyncStateRepository = downloadSyncStateRepository
    this.projectFeatureFlagStore = projectFeatureFlagStore
  }

  @Suppress("LongMethod")
  override suspend fun performOperation(
    hooks: PushQueueClientHooks,
    network: PushQueueNetwork
  ): OperationResponse {
    // Both sync tokens are fetched when the request is built, not when the operation is created,
    // so a retry sends the latest stored tokens.
    val response = network.pushRequest(
      ModifyRfiV3Request(
        rfiUid = rfiUid,
        rfiFieldValue = newState.value,
        projectUid = repository.projectUid,
        environment = network.forgeAPIEnvironment,
        selfRedBadgeEnabled = projectFeatureFlagStore.booleanValueForProjectFlag(IxleBexProjectFeatureFlag.GG_RFI_SELF_RED_BADGE),
        cosv3HeaderEnabled = projectFeatureFlagStore.booleanValueForProjectFlag(IxleBexProjectFeatureFlag.GG_RFI_ADD_CLOUDOSV3_HEADER),
        syncToken = downloadSyncStateRepository.fetchSyncToken(DownloadSyncStateKey.RFIS_V3),
        commentSyncToken = downloadSyncStateRepository.fetchSyncToken(DownloadSyncStateKey.RFI_COMMENTS)
      )
    )

    // Only a success response changes local RFI data. Any other response skips straight to the
    // maintenance-mode step.
    if (response is PushQueueNetwork.Response.Success) {
      // decodeFromString throws if the body is not valid RfiV3Json. Nothing here catches it, so
      // the exception leaves performOperation before the maintenance-mode step runs.
      val rfiJson = PG_JSON.decodeFromString<RfiV3Json>(response.responseData.toKString())
      Logging.log(
        LogLevel.DEBUG,
        "MODIFY_GG_RFI",
        "Success response: ${rfiJson.uid}"
      )
      // update custom identifier to final value received from microservice
      if (rfiJson.customIdentifier != null) {
        // Updates here are keyed by the uid from the server reply, not by the local rfiUid.
        repository.updateCustomIdentifier(rfiJson.uid, rfiJson.customIdentifier)
      }

      // closedAt is written only when non-null, so a reply without it never clears a locally
      // stored closed date.
      if (rfiJson.closedAt != null) {
        repository.updateClosedAt(rfiJson.uid, rfiJson.closedAt)
      }

      // Permitted actions are copied only after an AssignedTo push, and every other field edit
      // leaves the stored actions as they are.
      if (newState.value is RfiV3FieldValue.AssignedTo) {
        repository.updatePermittedActions(rfiJson.uid, rfiJson.permittedActions)
      }

      // A null architects, managerId or constructionManagerId in the reply is skipped, not written
      // as empty.
      rfiJson.architects?.let { repository.updateArchitects(rfiJson.uid, it) }
      rfiJson.managerId?.let { repository.updateManagerId(rfiJson.uid, it) }
      rfiJson.constructionManagerId?.let { repository.updateConstructionManagerId(rfiJson.uid, it) }
    }

    // Runs for every response type, success or not.
    response.operationResponse.updateMaintenanceMode(repository)

    return response.operationResponse
  }

  /**
   * Both tokens come from the same response string, with the RFI token stored under RFIS_V3 and
   * the comment token under RFI_COMMENTS.
   */
  override fun updateSyncState(responseString: String) {
    SyncTokenUtil.apply {
      parseSyncTokenAndUpdateDownloadSyncState(
        responseString,
        DownloadSyncStateKey.RFIS_V3,
        downloadSyncStateRepository
      )
      parseCommetsSyncTokenAndUpdateDownloadSyncState(
        responseString,
        DownloadSyncStateKey.RFI_COMMENTS,
        downloadSyncStateRepository
      )
    }
  }

  /**
   * Reads the stored value for the same variant as state, so the old and new values can be
   * compared field by field. A missing RFI throws InvalidPushOperationException.
   */
  override fun fetchCurrentValue(state: FieldState<RfiV3FieldValue>, repository: RfiRepositoryImplV3): RfiV3FieldValue {
    val rfi = repository.rfiDetailsForUid(rfiUid).maybe()
      ?: throw InvalidPushOperationException(
        "rfi with uid: $targetIdentifier does not exist"
      )

    // Nullable text is normalised to an empty string. For example, a Question state on an RFI
    // whose stored question is null yields Question(""). CustomAttributes returns only the
    // attribute whose id matches the one in state.
    return when (val fieldValue = state.value) {
      is RfiV3FieldValue.Title -> RfiV3FieldValue.Title(rfi.title)
      is RfiV3FieldValue.Question -> RfiV3FieldValue.Question(rfi.question ?: "")
      is RfiV3FieldValue.SuggestedAnswer -> RfiV3FieldValue.SuggestedAnswer(rfi.suggestedAnswer ?: "")
      is RfiV3FieldValue.DueDate -> RfiV3FieldValue.DueDate(rfi.dueDate)
      is RfiV3FieldValue.Disciplines -> RfiV3FieldValue.Disciplines(rfi.discipline)
      is RfiV3FieldValue.Categories -> RfiV3FieldValue.Categories(rfi.category)
      is RfiV3FieldValue.AssignedTo -> RfiV3FieldValue.AssignedTo(rfi.assignees, rfi.status)
      is RfiV3FieldValue.CostImpact -> RfiV3FieldValue.CostImpact(rfi.costImpact)
      is RfiV3FieldValue.ScheduleImpact -> RfiV3FieldValue.ScheduleImpact(rfi.scheduleImpact)
      is RfiV3FieldValue.Priority -> RfiV3FieldValue.Priority(rfi.priority)
      is RfiV3FieldValue.Reference -> RfiV3FieldValue.Reference(rfi.reference ?: "")
      is RfiV3FieldValue.Location -> RfiV3FieldValue.Location(
        Location(rfi.location?.description ?: ""),
      )
      is RfiV3FieldValue.CustomAttributes -> RfiV3FieldValue.CustomAttributes(rfi.customAttribute(fieldValue.customAttribute.id))
      is RfiV3FieldValue.CoReviewers -> RfiV3FieldValue.CoReviewers(rfi.coReviewers.users, rfi.coReviewers.roles, rfi.coReviewers.companies)
      is RfiV3FieldValue.Watchers -> RfiV3FieldValue.Watchers(rfi.distributionList.users, rfi.distributionList.roles, rfi.distributionList.companies)
      is RfiV3FieldValue.LocationLBS -> RfiV3FieldValue.LocationLBS(rfi.lbsIds)
    }
  }

  /**
   * Writes the state value into the local RFI identified by targetIdentifier.
   */
  override fun applyFieldUpdate(state: FieldState<RfiV3FieldValue>, repository: RfiRepositoryImplV3) {
    val fieldValue = state.value

    // AssignedTo writes assignees and status together. Location writes only its description
    // through updateLocationDetails, while LocationLBS writes the LBS ids through updateLocation.
    when (fieldValue) {
      is RfiV3FieldValue.Title -> repository.updateTitle(rfiUid, fieldValue.value)
      is RfiV3FieldValue.Question -> repository.updateQuestion(rfiUid, fieldValue.value)
      is RfiV3FieldValue.SuggestedAnswer -> repository.updateSuggestedAnswer(rfiUid, fieldValue.value)
      is RfiV3FieldValue.DueDate -> repository.updateDueDate(rfiUid, fieldValue.value)
      is RfiV3FieldValue.Disciplines -> repository.updateDisciplines(rfiUid, fieldValue.value)
      is RfiV3FieldValue.Categories -> repository.updateCategories(rfiUid, fieldValue.value)
      is RfiV3FieldValue.AssignedTo -> repository.updateAssignedTo(rfiUid, fieldValue.value, fieldValue.status)
      is RfiV3FieldValue.CostImpact -> repository.updateCostImpact(rfiUid, fieldValue.value)
      is RfiV3FieldValue.ScheduleImpact -> repository.updateScheduleImpact(rfiUid, fieldValue.value)
      is RfiV3FieldValue.Priority -> repository.updatePriority(rfiUid, fieldValue.value)
      is RfiV3FieldValue.Reference -> repository.updateReference(rfiUid, fieldValue.value)
      is RfiV3FieldValue.Location -> repository.updateLocationDetails(rfiUid, fieldValue.value.description)
      is RfiV3FieldValue.CustomAttributes -> repository.updateCustomAttributes(rfiUid, fieldValue.customAttribute)
      is RfiV3FieldValue.CoReviewers -> repository.updateCoReviewers(rfiUid, fieldValue.users, fieldValue.roles, fieldValue.companies)
      is RfiV3FieldValue.Watchers -> repository.updateWatchers(rfiUid, fieldValue.users, fieldValue.roles, fieldValue.companies)
      is RfiV3FieldValue.LocationLBS -> repository.updateLocation(rfiUid, fieldValue.value)
    }
  }

  /**
   * Rebuilt from targetIdentifier on each access, so new and restored operations both resolve the
   * uid the same way.
   */
  private val rfiUid: RfiUid
    get() = RfiUid(targetIdentifier)

  public companion object {
    // Wraps the RfiV3FieldValue serializer in FieldState. Both constructors pass it to the base
    // class.
    public fun stateSerializer(): KSerializer<FieldState<RfiV3FieldValue>> =
      FieldState.serializer(RfiV3FieldValue.serializer())
  }
}
