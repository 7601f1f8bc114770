/*
 * Turns a twenty-two-value list row into a GGSubmittalV2ListItemModel by forwarding every value in
 * order to GGSubmittalItemRepositoryImpl.ggSubmittalV2ListItemModelMapper. The class stores only
 * that receiver.
 */
package com.ixlebex.pgfoundation.feature.submittals_internal.impl.repositories

import com.ixlebex.pgfoundation.GGSubmittalItemUid
import com.ixlebex.pgfoundation.GGSubmittalPackageUid
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalV2ListItemModel

/**
 * Unlike the V1 list shape, description, status and responsibleContractor are non-null here, and
 * tags, attachments and links arrive as nullable lists. The function-type parameters must stay in
 * step with invoke's.
 */
public class SubmittalListItemV2Mapper(
    private val receiver: GGSubmittalItemRepositoryImpl,
) : (GGSubmittalItemUid, GGSubmittalPackageUid?, String, String?, RelativeDate?, Int, String?,
    String, String?, List<String>?, List<String>?, List<String>?, String?, String, String?, Int?,
    String?, String?, String?, String?, String?, String?) -> GGSubmittalV2ListItemModel {
  /**
   * Values pass through untouched, including null lists and a null dueDate. Because tags,
   * attachments and links share List<String>?, swapping two of them would compile and put, for
   * example, link strings into attachments.
   */
  override operator fun invoke(
    itemUid: GGSubmittalItemUid,
    packageUid: GGSubmittalPackageUid?,
    description: String,
    title: String?,
    dueDate: RelativeDate?,
    number: Int,
    specSection: String?,
    status: String,
    ballInPark: String?,
    tags: List<String>?,
    attachments: List<String>?,
    links: List<String>?,
    reference: String?,
    responsibleContractor: String,
    notes: String?,
    copies: Int?,
    name: String?,
    location: String?,
    category: String?,
    subcategory: String?,
    priority: String?,
    statusLabel: String?,
  ): GGSubmittalV2ListItemModel =
      receiver.ggSubmittalV2ListItemModelMapper(itemUid, packageUid, description, title, dueDate,
      number, specSection, status, ballInPark, tags, attachments, links, reference,
      responsibleContractor, notes, copies, name, location, category, subcategory, priority,
      statusLabel)
}
