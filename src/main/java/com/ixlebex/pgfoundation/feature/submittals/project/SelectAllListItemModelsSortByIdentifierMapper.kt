/*
 * Builds a SelectAllListItemModelsSortByIdentifier from the 17 values of one list row, giving the
 * constructor each argument in the position it arrived.
 */
package com.ixlebex.pgfoundation.feature.submittals.project

import com.ixlebex.pgfoundation.GGSubmittalItemUid
import com.ixlebex.pgfoundation.GGSubmittalPackageUid
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.feature.submittals.project.gGSubmittalItem.SelectAllListItemModelsSortByIdentifier
import kotlin.jvm.functions.Function17

/**
 * The 17 type parameters mirror the column order read by
 * SelectAllListItemModelsSortByIdentifierCursorMapper. Adding or reordering a column therefore
 * means changing the cursor mapper, these type parameters, the invoke parameters and the
 * constructor call together.
 */
internal object SelectAllListItemModelsSortByIdentifierMapper : `Function17`<GGSubmittalItemUid,
    GGSubmittalPackageUid?, String, String?, RelativeDate?, Int, String, String?, String?, String,
    String?, Int?, String?, String?, String?, String?, String?,
    SelectAllListItemModelsSortByIdentifier> {
  /**
   * identifier is an Int here although the cursor reads it from a Long column, so the identifier
   * adapter has to yield an Int.
   */
  override fun invoke(
    uid: GGSubmittalItemUid,
    package_uid: GGSubmittalPackageUid?,
    title: String,
    spec_section: String?,
    due_date: RelativeDate?,
    identifier: Int,
    specIdentifier: String,
    spec_description: String?,
    type_name: String?,
    stateId: String,
    package_title: String?,
    package_identifier: Int?,
    package_lock_flag: String?,
    responded_by_name: String?,
    submitter_name: String?,
    submitter_company_name: String?,
    responded_at: String?
  ): SelectAllListItemModelsSortByIdentifier = SelectAllListItemModelsSortByIdentifier(
      uid,
      package_uid,
      title,
      spec_section,
      due_date,
      identifier,
      specIdentifier,
      spec_description,
      type_name,
      stateId,
      package_title,
      package_identifier,
      package_lock_flag,
      responded_by_name,
      submitter_name,
      submitter_company_name,
      responded_at
  )
}
