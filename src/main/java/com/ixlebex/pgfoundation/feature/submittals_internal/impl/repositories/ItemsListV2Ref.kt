/*
 * Exposes the item repository's V2 list-item mapper as a Function22 object, so it can be passed
 * where a 22-argument function returning GGSubmittalV2ListItemModel is needed. Each invoke call
 * forwards every argument, in order, to ggSubmittalV2ListItemModelMapper on the held repository
 * and returns the result. Apart from that repository reference, the class keeps no state.
 */
package com.ixlebex.pgfoundation.feature.submittals_internal.impl.repositories

import com.ixlebex.pgfoundation.GGSubmittalItemUid
import com.ixlebex.pgfoundation.GGSubmittalPackageUid
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalV2ListItemModel
import kotlin.jvm.functions.Function22

/**
 * The twenty-two parameter types of Function22, followed by the result type, must line up with
 * invoke position by position. The three List<String>? slots at positions 10 to 12 cannot be
 * confused with a String? slot without a compile error, but plain string slots give no such
 * protection.
 */
internal class ItemsListV2Ref(
    private val receiver: GGSubmittalItemRepositoryImpl,
) : Function22<
    GGSubmittalItemUid,
    GGSubmittalPackageUid?,
    String,
    String?,
    RelativeDate?,
    Int,
    String?,
    String,
    String?,
    List<String>?,
    List<String>?,
    List<String>?,
    String?,
    String,
    String?,
    Int?,
    String?,
    String?,
    String?,
    String?,
    String?,
    String?,
    GGSubmittalV2ListItemModel,
> {
  /**
   * Arguments are forwarded by position. The non-null slots are uid, title, identifier, specIdentifier and stateId. Nullable
   * strings swapped between them would still compile but put values in the wrong fields.
   */
  public override fun invoke(
    uid: GGSubmittalItemUid,
    packageUid: GGSubmittalPackageUid?,
    title: String,
    responseId: String?,
    dueDate: RelativeDate?,
    identifier: Int,
    customIdentifier: String?,
    specIdentifier: String,
    ballInCourtType: String?,
    ballInCourtUsers: List<String>?,
    ballInCourtCompanies: List<String>?,
    ballInCourtRoles: List<String>?,
    statusId: String?,
    stateId: String,
    specTitle: String?,
    packageIdentifier: Int?,
    packageSpecIdentifier: String?,
    packageTitle: String?,
    manager: String?,
    managerType: String?,
    subcontractor: String?,
    subcontractorType: String?,
  ): GGSubmittalV2ListItemModel = receiver.ggSubmittalV2ListItemModelMapper(uid, packageUid, title, responseId, dueDate, identifier,
      customIdentifier, specIdentifier, ballInCourtType, ballInCourtUsers, ballInCourtCompanies, ballInCourtRoles, statusId, stateId, specTitle, packageIdentifier, packageSpecIdentifier, packageTitle, manager, managerType, subcontractor, subcontractorType)}
