package com.ixlebex.pgfoundation.feature.submittals.project

import com.ixlebex.pgfoundation.GGSubmittalItemUid
import com.ixlebex.pgfoundation.GGSubmittalPackageUid
import com.ixlebex.pgfoundation.GGSubmittalSpecUid
import com.ixlebex.pgfoundation.GGSubmittalTypeUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.models.submittal.GGSubmittalWatcher
import kotlin.jvm.functions.FunctionN

/**
 * Builds a GGSubmittalV2Item from one row of 54 values, passed either as a positional array or as
 * typed arguments.
 */
internal object GGSubmittalV2ItemSelectAllMapper : FunctionN<GGSubmittalV2Item> {
  /**
   * Must equal the size checked in invoke and the parameter count of the typed overload. Callers
   * of a FunctionN read it to know how many values to pass.
   */
  override val arity: Int
    get() = 54

  /**
   * Each index maps to the typed parameter at the same position, so reordering either list without
   * the other shifts values into the wrong fields.
   */
  override fun invoke(vararg p1: Any?): GGSubmittalV2Item {
    // Rejects an array of the wrong length before any cast, so a count mismatch fails here with a
    // clear message instead of as an index error.
    require(p1.size == 54) { "Expected 54 arguments" }
    // A value of the wrong type throws at its cast. A null at a non-nullable position, such as 0,
    // 1, 6, 8, 11, 14, 15 or 25, also throws. The List casts cannot check element type, so a list
    // of the wrong elements gets past this point and fails only when read.
    return invoke(
      p1[0] as GGSubmittalItemUid,
      p1[1] as Int,
      p1[2] as String?,
      p1[3] as String?,
      p1[4] as Long?,
      p1[5] as String?,
      p1[6] as GGSubmittalTypeUid,
      p1[7] as GGSubmittalSpecUid?,
      p1[8] as String,
      p1[9] as String?,
      p1[10] as String?,
      p1[11] as String,
      p1[12] as String?,
      p1[13] as String?,
      p1[14] as Int,
      p1[15] as String,
      p1[16] as String?,
      p1[17] as String?,
      p1[18] as List<String>?,
      p1[19] as List<String>?,
      p1[20] as List<String>?,
      p1[21] as String?,
      p1[22] as String?,
      p1[23] as String?,
      p1[24] as String?,
      p1[25] as List<GGSubmittalWatcher>,
      p1[26] as RelativeDate?,
      p1[27] as RelativeDate?,
      p1[28] as Int?,
      p1[29] as RelativeDate?,
      p1[30] as RelativeDate?,
      p1[31] as RelativeDate?,
      p1[32] as AbsoluteDateTime?,
      p1[33] as AbsoluteDateTime?,
      p1[34] as String?,
      p1[35] as RelativeDate?,
      p1[36] as AbsoluteDateTime?,
      p1[37] as String?,
      p1[38] as AbsoluteDateTime?,
      p1[39] as AbsoluteDateTime?,
      p1[40] as String?,
      p1[41] as String?,
      p1[42] as String?,
      p1[43] as AbsoluteDateTime?,
      p1[44] as String?,
      p1[45] as GGSubmittalPackageUid?,
      p1[46] as Int?,
      p1[47] as String?,
      p1[48] as String?,
      p1[49] as String?,
      p1[50] as AbsoluteDateTime?,
      p1[51] as String?,
      p1[52] as AbsoluteDateTime?,
      p1[53] as String?
    )
  }

  /**
   * Arguments reach the GGSubmittalV2Item constructor by position. Many neighbours share a type
   * such as String? or AbsoluteDateTime?, so swapping two of them still compiles and silently
   * misplaces data.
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
