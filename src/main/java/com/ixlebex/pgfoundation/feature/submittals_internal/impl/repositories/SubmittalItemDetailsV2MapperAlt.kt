/*
 * Exposes GGSubmittalItemRepositoryImpl.ggSubmittalV2ItemDetailsModelMapper as a callable object
 * taking thirty-seven V2 details fields. It has the same parameter list and target method as
 * SubmittalItemDetailsV2Mapper, so given the same receiver and inputs both produce their model
 * through the same call.
 */
package com.ixlebex.pgfoundation.feature.submittals_internal.impl.repositories

import com.ixlebex.pgfoundation.GGSubmittalItemUid
import com.ixlebex.pgfoundation.GGSubmittalSpecUid
import com.ixlebex.pgfoundation.GGSubmittalTypeUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalV2ItemDetailsModel
import com.ixlebex.pgfoundation.models.submittal.GGSubmittalWatcher

/**
 * Holds only the repository reference given at construction; no caching or validation happens
 * here.
 */
public class SubmittalItemDetailsV2MapperAlt(
    private val receiver: GGSubmittalItemRepositoryImpl,
) {
  /**
   * Arguments go through in declaration order, so a change to this list or to the receiver method
   * has to be matched here and in SubmittalItemDetailsV2Mapper to keep them in step. Since most
   * neighbours are String?, a mismatch is usually not a compile error; for example, swapping
   * approver and comments would silently exchange those two values.
   */
  operator fun invoke(
    number: Int,
    title: String?,
    description: String,
    specSection: String?,
    responsibleContractor: String,
    status: String,
    ballInPark: String?,
    reference: String?,
    dueDate: AbsoluteDateTime?,
    notes: String?,
    itemUid: GGSubmittalItemUid,
    name: String?,
    location: String?,
    tags: List<String>?,
    attachments: List<String>?,
    links: List<String>?,
    relativeDueDate: RelativeDate?,
    specUid: GGSubmittalSpecUid?,
    revision: Int,
    category: String?,
    typeUid: GGSubmittalTypeUid,
    subcategory: String?,
    priority: String?,
    statusLabel: String?,
    tag: String?,
    watchers: List<GGSubmittalWatcher>,
    copies: Int?,
    contact: String?,
    reviewer: String?,
    createdDate: RelativeDate?,
    modifiedDate: RelativeDate?,
    submittedAt: AbsoluteDateTime?,
    receivedAt: AbsoluteDateTime?,
    returnedAt: AbsoluteDateTime?,
    remarks: String?,
    approver: String?,
    comments: String?,
  ): GGSubmittalV2ItemDetailsModel =
      receiver.ggSubmittalV2ItemDetailsModelMapper(number, title, description, specSection,
      responsibleContractor, status, ballInPark, reference, dueDate, notes, itemUid, name, location,
      tags, attachments, links, relativeDueDate, specUid, revision, category, typeUid, subcategory,
      priority, statusLabel, tag, watchers, copies, contact, reviewer, createdDate, modifiedDate,
      submittedAt, receivedAt, returnedAt, remarks, approver, comments)
}
