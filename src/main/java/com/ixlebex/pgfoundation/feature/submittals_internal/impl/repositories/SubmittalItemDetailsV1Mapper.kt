/*
 * Adapts a repository method to a callable object: the instance holds a
 * GGSubmittalItemRepositoryImpl, and its invoke passes all twenty-seven V1 details fields,
 * unchanged and in order, to that repository's ggSubmittalV1ItemDetailsModelMapper, returning
 * whatever GGSubmittalV1ItemDetailsModel it builds.
 */
package com.ixlebex.pgfoundation.feature.submittals_internal.impl.repositories

import com.ixlebex.pgfoundation.GGSubmittalItemUid
import com.ixlebex.pgfoundation.GGSubmittalSpecUid
import com.ixlebex.pgfoundation.GGSubmittalTypeUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalV1ItemDetailsModel
import com.ixlebex.pgfoundation.models.submittal.GGSubmittalWatcher

/**
 * The class adds no checks of its own, so nullability and validation come only from the declared
 * parameter types and the receiver method.
 */
public class SubmittalItemDetailsV1Mapper(
    private val receiver: GGSubmittalItemRepositoryImpl,
) {
  /**
   * Arguments are forwarded by position, so this list must stay aligned with the receiver's:
   * swapping two String? values such as title and specSection would still compile but put the
   * title into the spec section field. Both notes and note are passed through as separate values.
   */
  operator fun invoke(
    number: Int,
    description: String,
    title: String?,
    status: String,
    specSection: String?,
    ballInPark: String?,
    reference: String?,
    dueDate: AbsoluteDateTime?,
    notes: String?,
    itemUid: GGSubmittalItemUid,
    name: String?,
    location: String?,
    relativeDueDate: RelativeDate?,
    specUid: GGSubmittalSpecUid?,
    revision: Int,
    category: String?,
    typeUid: GGSubmittalTypeUid,
    subcategory: String?,
    priority: String?,
    statusLabel: String?,
    tag: String?,
    note: String?,
    watchers: List<GGSubmittalWatcher>,
    copies: Int?,
    contact: String?,
    reviewer: String?,
    remarks: String?,
  ): GGSubmittalV1ItemDetailsModel =
      receiver.ggSubmittalV1ItemDetailsModelMapper(number, description, title, status, specSection,
      ballInPark, reference, dueDate, notes, itemUid, name, location, relativeDueDate, specUid,
      revision, category, typeUid, subcategory, priority, statusLabel, tag, note, watchers, copies,
      contact, reviewer, remarks)
}
