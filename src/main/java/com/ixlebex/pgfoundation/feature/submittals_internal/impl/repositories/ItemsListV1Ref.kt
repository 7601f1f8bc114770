/*
 * Exposes the item repository's V1 list-item mapper as a 17-argument function object that can be
 * stored or passed along. An invoke call hands its seventeen arguments, unchanged and in order, to
 * ggSubmittalV1ListItemModelMapper on the held repository and returns that result. The class holds
 * nothing besides the repository reference.
 */
package com.ixlebex.pgfoundation.feature.submittals_internal.impl.repositories

import com.ixlebex.pgfoundation.GGSubmittalItemUid
import com.ixlebex.pgfoundation.GGSubmittalPackageUid
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalV1ListItemModel
import kotlin.jvm.functions.Function17

/**
 * Each Function17 type argument pairs with the invoke parameter in the same position, and the last
 * one is the result type. A mismatch in type or count is a compile error, but renaming a parameter
 * is not checked against the mapper's parameter names.
 */
internal class ItemsListV1Ref(
    private val receiver: GGSubmittalItemRepositoryImpl,
) : Function17<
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
    String?,
    GGSubmittalV1ListItemModel,
> {
  /**
   * Arguments are passed straight through in order. Besides uid, only identifier and specIdentifier are non-null, so a
   * swap between nullable strings compiles silently and misplaces fields.
   */
  public override fun invoke(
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
    reviewer: String?,
  ): GGSubmittalV1ListItemModel =
      receiver.ggSubmittalV1ListItemModelMapper(uid, packageUid, title, responseId, dueDate, identifier, specIdentifier, assignedTo, statusId, stateId, specTitle, packageIdentifier,
          packageSpecIdentifier, packageTitle, manager, subcontractor, reviewer)}
