/*
 * Builds a GGSubmittalV2Item from 54 values, taken either as an untyped argument array or as 54
 * typed parameters. The vararg invoke checks the count and casts each slot by its position to the
 * type of the matching parameter. It then forwards to the typed invoke, which passes every value
 * in the same order to the GGSubmittalV2Item constructor. Only position links the array slots, the
 * typed parameters and the constructor arguments. Adding or removing a value therefore means
 * editing all three lists, plus the count in arity and require. The object keeps no state between
 * calls.
 */
package com.ixlebex.pgfoundation.feature.submittals.project

import com.ixlebex.pgfoundation.GGSubmittalItemUid
import com.ixlebex.pgfoundation.GGSubmittalPackageUid
import com.ixlebex.pgfoundation.GGSubmittalSpecUid
import com.ixlebex.pgfoundation.GGSubmittalTypeUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.models.submittal.GGSubmittalWatcher
import kotlin.jvm.functions.FunctionN

internal object GGSubmittalV2ItemSelectAllMapper : FunctionN<GGSubmittalV2Item> {
  /**
   * Tells FunctionN callers how many arguments to supply. It must stay equal to the count checked
   * by require in invoke.
   */
  override val arity: Int
    get() = 54

  override fun invoke(vararg args: Any?): GGSubmittalV2Item {
    // Rejects a wrongly sized array with IllegalArgumentException before any cast runs. For
    // example, 53 values give "Expected 54 arguments" rather than an index error partway through.
    require(args.size == 54) { "Expected 54 arguments" }
    // A slot holding the wrong type fails its cast. A null in a non-null slot fails too: slots 0,
    // 1, 6, 8, 11, 14, 15 and 25 are non-null. The List casts check only that the value is a List,
    // because generics are erased. A list of other elements passes here and fails only when an
    // element is used.
    return invoke(
      args[0] as GGSubmittalItemUid,
      args[1] as Int,
      args[2] as String?,
      args[3] as String?,
      args[4] as Long?,
      args[5] as String?,
      args[6] as GGSubmittalTypeUid,
      args[7] as GGSubmittalSpecUid?,
      args[8] as String,
      args[9] as String?,
      args[10] as String?,
      args[11] as String,
      args[12] as String?,
      args[13] as String?,
      args[14] as Int,
      args[15] as String,
      args[16] as String?,
      args[17] as String?,
      args[18] as List<String>?,
      args[19] as List<String>?,
      args[20] as List<String>?,
      args[21] as String?,
      args[22] as String?,
      args[23] as String?,
      args[24] as String?,
      args[25] as List<GGSubmittalWatcher>,
      args[26] as RelativeDate?,
      args[27] as RelativeDate?,
      args[28] as Int?,
      args[29] as RelativeDate?,
      args[30] as RelativeDate?,
      args[31] as RelativeDate?,
      args[32] as AbsoluteDateTime?,
      args[33] as AbsoluteDateTime?,
      args[34] as String?,
      args[35] as RelativeDate?,
      args[36] as AbsoluteDateTime?,
      args[37] as String?,
      args[38] as AbsoluteDateTime?,
      args[39] as AbsoluteDateTime?,
      args[40] as String?,
      args[41] as String?,
      args[42] as String?,
      args[43] as AbsoluteDateTime?,
      args[44] as String?,
      args[45] as GGSubmittalPackageUid?,
      args[46] as Int?,
      args[47] as String?,
      args[48] as String?,
      args[49] as String?,
      args[50] as AbsoluteDateTime?,
      args[51] as String?,
      args[52] as AbsoluteDateTime?,
      args[53] as String?
    )
  }

  /**
   * Arguments go to the constructor by position, not by name. Swapping two parameters of the same
   * type, such as two String? values, still compiles but fills the wrong fields.
   */
  public operator fun invoke(
    uid: GGSubmittalItemUid,
    identifier: Int,
    reference: String?,
    isOpenOrRequired: String?,
    lastSyncedDatetime: Long?,
    versionTag: String?,
    typeUid: GGSubmittalTypeUid,
    specUid: GGSubmittalSpecUid?,
    specIdentifier: String,
    specTitle: String?,
    recipient: String?,
    title: String,
    approverName: String?,
    deadline: String?,
    priority: Int,
    stateId: String,
    preferredApprover: String?,
    location: String?,
    ballInCourtUsers: List<String>?,
    ballInCourtCompanies: List<String>?,
    ballInCourtRoles: List<String>?,
    ballCurrentLocation: String?,
    sentBy: String?,
    requestedBy: String?,
    receivedFrom: String?,
    watchers: List<GGSubmittalWatcher>,
    notesfileSetClock: RelativeDate?,
    attachmentsfileSetClock: RelativeDate?,
    attachmentspriority: Int?,
    sentByDate: RelativeDate?,
    requestedDateCurrent: RelativeDate?,
    dueDatePrevious: RelativeDate?,
    sentDate: AbsoluteDateTime?,
    requestedDatePrevious: AbsoluteDateTime?,
    requiredBy: String?,
    initialApproverTime: RelativeDate?,
    dueDateCurrent: AbsoluteDateTime?,
    specificationInputDate: String?,
    approverRequestedDateStatus: AbsoluteDateTime?,
    firstApprovalDate: AbsoluteDateTime?,
    eaCRMProjectID: String?,
    approverRequestedDateHistory: String?,
    approverApprovalDate: String?,
    requestedDateCurrentDate: AbsoluteDateTime?,
    approverApprovalDateHistoryDate: String?,
    packageUid: GGSubmittalPackageUid?,
    packageIdentifier: Int?,
    approverRequestedDateStatusDate: String?,
    approverRequestedDateHistoryDate: String?,
    approverApprovalDateStatus: String?,
    approverApprovalDateHistory: AbsoluteDateTime?,
    approverApprovalDateStatusDate: String?,
    approverRequestedDateDate: AbsoluteDateTime?,
    approverRequestedDateDateDate: String?,
  ): GGSubmittalV2Item = GGSubmittalV2Item(uid,
      identifier, reference, isOpenOrRequired, lastSyncedDatetime, versionTag, typeUid, specUid,
      specIdentifier, specTitle, recipient, title, approverName, deadline, priority,
      stateId, preferredApprover, location, ballInCourtUsers, ballInCourtCompanies, ballInCourtRoles,
      ballCurrentLocation, sentBy, requestedBy, receivedFrom, watchers, notesfileSetClock,
      attachmentsfileSetClock, attachmentspriority, sentByDate, requestedDateCurrent,
      dueDatePrevious, sentDate, requestedDatePrevious, requiredBy, initialApproverTime,
      dueDateCurrent, specificationInputDate, approverRequestedDateStatus, firstApprovalDate,
      eaCRMProjectID, approverRequestedDateHistory, approverApprovalDate, requestedDateCurrentDate,
      approverApprovalDateHistoryDate, packageUid, packageIdentifier, approverRequestedDateStatusDate,
      approverRequestedDateHistoryDate, approverApprovalDateStatus, approverApprovalDateHistory,
      approverApprovalDateStatusDate, approverRequestedDateDate, approverRequestedDateDateDate)
}
