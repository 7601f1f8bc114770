/*
 * Adapts the ForUid constructor to a Function15, so code that expects a fifteen-argument function
 * can build ForUid values; each argument passes straight through in declaration order.
 */
package com.ixlebex.pgfoundation.feature.submittals.project

import com.ixlebex.pgfoundation.SubmittalPackageUid
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate

internal object ForUidFactory :
  Function15<SubmittalPackageUid, String?, String?, String?, String?, Int, String?, RelativeDate?, String?, String, String?, String, String, String, String, ForUid> {
  /**
   * The order must match the ForUid constructor, because neighbouring String parameters would swap
   * silently; leadTimeInDays, reviewerUids, watcherUids, items, status and files cannot be null.
   */
  public override fun invoke(
    uid: SubmittalPackageUid,
    number: String?,
    name: String?,
    category: String?,
    specSection: String?,
    leadTimeInDays: Int,
    leadTimeInDaysOverride: String?,
    subcontractorSubmittalDueDate: RelativeDate?,
    managerUid: String?,
    reviewerUids: String,
    contractorUid: String?,
    watcherUids: String,
    items: String,
    status: String,
    files: String,
  ): ForUid = ForUid(uid, number, name, category, specSection, leadTimeInDays, leadTimeInDaysOverride, subcontractorSubmittalDueDate, managerUid, reviewerUids, contractorUid, watcherUids, items, status, files)
}
