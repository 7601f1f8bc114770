/*
 * Builds a SelectAllListItemModels from the 17 decoded values of one list row, giving the
 * constructor each argument in the same position it arrived.
 */
package com.ixlebex.pgfoundation.feature.submittals.project

import com.ixlebex.pgfoundation.GGSubmittalItemUid
import com.ixlebex.pgfoundation.GGSubmittalPackageUid
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.feature.submittals.project.gGSubmittalItem.SelectAllListItemModels
import kotlin.jvm.functions.Function17

/**
 * The type parameters fix the order the cursor mapper must follow, from uid and package uid
 * through to responded_at. The cursor mapper calls this object through an untyped Function17, so a
 * value of the wrong type at some position fails with a ClassCastException when it is invoked.
 */
internal object SelectAllListItemModelsMapper : `Function17`<GGSubmittalItemUid,
    GGSubmittalPackageUid?, String, String?, RelativeDate?, Int, String, String?, String?, String,
    String?, Int?, String?, String?, String?, String?, String?, SelectAllListItemModels> {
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
  ): SelectAllListItemModels = SelectAllListItemModels(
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
