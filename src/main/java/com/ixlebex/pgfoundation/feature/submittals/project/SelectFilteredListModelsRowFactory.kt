/*
 * Adapts the SelectFilteredListModels constructor to a seven-argument function matching
 * SelectFilteredListModelsCursorMapper's mapper.
 */
package com.ixlebex.pgfoundation.feature.submittals.project

import com.ixlebex.pgfoundation.SubmittalPackageUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

internal object SelectFilteredListModelsRowFactory :
    Function7<SubmittalPackageUid, String?, String?, String?, String?, AbsoluteDateTime, String,
        SelectFilteredListModels> {
  /**
   * The fourth argument is contractorUid where the list-model factory has specSection, so the two
   * mappers are not interchangeable by meaning.
   */
  public override fun invoke(
    uid: SubmittalPackageUid,
    number: String?,
    name: String?,
    contractorUid: String?,
    submittalDueDate: String?,
    updatedAt: AbsoluteDateTime,
    status_: String,
  ): SelectFilteredListModels = SelectFilteredListModels(uid, number, name, contractorUid, submittalDueDate, updatedAt, status_)
}
