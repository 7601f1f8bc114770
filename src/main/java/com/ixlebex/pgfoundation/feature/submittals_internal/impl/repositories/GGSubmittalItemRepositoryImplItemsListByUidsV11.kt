/*
 * Turns 17 loose values into a GGSubmittalV1ListItemModel by delegating straight to
 * ggSubmittalV1ListItemModelMapper on the wrapped repository, adding no logic of its own. Unlike
 * the V2 shape, it carries a single assignedTo string and a reviewer instead of ball-in-court
 * lists and type fields, and it has no customIdentifier.
 */
package com.ixlebex.pgfoundation.feature.submittals_internal.impl.repositories

import com.ixlebex.pgfoundation.GGSubmittalItemUid
import com.ixlebex.pgfoundation.GGSubmittalPackageUid
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalV1ListItemModel

/**
 * Of the 17 slots only uid, identifier and specIdentifier are non-null, so stateId, title and all
 * package fields may reach the mapper as null.
 */
internal class GGSubmittalItemRepositoryImplItemsListByUidsV11(private val receiver: GGSubmittalItemRepositoryImpl) : (
    GGSubmittalItemUid, 
    GGSubmittalPackageUid?, 
    String?, 
    String?, 
    RelativeDate?, 
    Int, 
    String, 
    String?, 
    String?, 
    String?, 
    String?, 
    Int?, 
    String?, 
    String?, 
    String?, 
    String?, 
    String?
) -> GGSubmittalV1ListItemModel {
  /**
   * Sends 17 values by position to ggSubmittalV1ListItemModelMapper. The nullability differs from
   * the V2 shape: title may be null, while specIdentifier may not. The order must match the mapper exactly.
   */
  override fun invoke(
    uid: GGSubmittalItemUid, 
    packageUid: GGSubmittalPackageUid?, 
    title: String?, 
    responseId: String?, 
    dueDate: RelativeDate?, 
    identifier: Int, 
    specIdentifier: String, 
    assignedTo: String?, 
    statusId: String?, 
    stateId: String?, 
    specTitle: String?, 
    packageIdentifier: Int?, 
    packageSpecIdentifier: String?, 
    packageTitle: String?, 
    manager: String?, 
    subcontractor: String?, 
    reviewer: String?
  ): GGSubmittalV1ListItemModel = receiver.ggSubmittalV1ListItemModelMapper(uid, packageUid, title, responseId, dueDate, identifier, specIdentifier, assignedTo, statusId, stateId, specTitle, packageIdentifier, packageSpecIdentifier, packageTitle, manager, subcontractor, reviewer)
}
