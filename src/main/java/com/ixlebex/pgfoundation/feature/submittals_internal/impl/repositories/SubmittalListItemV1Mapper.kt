/*
 * Turns a seventeen-value list row into a GGSubmittalV1ListItemModel by handing every value,
 * unchanged and in order, to GGSubmittalItemRepositoryImpl.ggSubmittalV1ListItemModelMapper.
 */
package com.ixlebex.pgfoundation.feature.submittals_internal.impl.repositories

import com.ixlebex.pgfoundation.GGSubmittalItemUid
import com.ixlebex.pgfoundation.GGSubmittalPackageUid
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalV1ListItemModel

/**
 * Implementing the function type lets an instance be passed wherever a function of exactly these
 * seventeen parameter types is expected. The type list must match invoke's parameters position for
 * position.
 */
public class SubmittalListItemV1Mapper(
    private val receiver: GGSubmittalItemRepositoryImpl,
) : (GGSubmittalItemUid, GGSubmittalPackageUid?, String?, String?, RelativeDate?, Int, String,
    String?, String?, String?, String?, Int?, String?, String?, String?, String?,
    String?) -> GGSubmittalV1ListItemModel {
  /**
   * The override is required because invoke fulfils the function type. Most parameters are
   * String?, so reordering them compiles but mislabels fields; swapping reference and notes, for
   * example, would exchange those two values.
   */
  override operator fun invoke(
    itemUid: GGSubmittalItemUid,
    packageUid: GGSubmittalPackageUid?,
    title: String?,
    specSection: String?,
    dueDate: RelativeDate?,
    number: Int,
    status: String,
    ballInPark: String?,
    reference: String?,
    notes: String?,
    responsibleContractor: String?,
    copies: Int?,
    name: String?,
    location: String?,
    category: String?,
    subcategory: String?,
    priority: String?,
  ): GGSubmittalV1ListItemModel =
      receiver.ggSubmittalV1ListItemModelMapper(itemUid, packageUid, title, specSection, dueDate,
      number, status, ballInPark, reference, notes, responsibleContractor, copies, name, location,
      category, subcategory, priority)
}
