/*
 * Adapts the SelectAllListModels constructor to a seven-argument function, matching the mapper
 * slot of SelectAllListModelsCursorMapper.
 */
package com.ixlebex.pgfoundation.feature.submittals.project

import com.ixlebex.pgfoundation.SubmittalPackageUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

internal object SelectAllListModelsRowFactory :
    Function7<SubmittalPackageUid, String?, String?, String?, String?, AbsoluteDateTime, String,
        SelectAllListModels> {
  /**
   * Arguments arrive in cursor column order; only uid, updatedAt and status are non-null.
   */
  public override fun invoke(
    uid: SubmittalPackageUid,
    number: String?,
    name: String?,
    specSection: String?,
    submittalDueDate: String?,
    updatedAt: AbsoluteDateTime,
    status: String,
  ): SelectAllListModels = SelectAllListModels(uid, number, name, specSection, submittalDueDate, updatedAt, status)
}
