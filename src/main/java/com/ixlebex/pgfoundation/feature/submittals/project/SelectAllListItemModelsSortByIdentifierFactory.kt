/*
 * Builds a SelectAllListItemModelsSortByIdentifier from 22 ordered values. Its Function22
 * signature is identical to SelectAllListItemModelsFactory, so either one fits the mapper slot of
 * SelectAllOpenOrRequiredCursorMapper; only the result type differs.
 */
package com.ixlebex.pgfoundation.feature.submittals.project

import com.ixlebex.pgfoundation.GGSubmittalItemUid
import com.ixlebex.pgfoundation.GGSubmittalPackageUid
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.feature.submittals.project.gGSubmittalV2Item.SelectAllListItemModelsSortByIdentifier
import kotlin.jvm.functions.Function22

/**
 * The input types, in this order, must match the columns the cursor mapper reads. A change in one
 * position has to be made in both factories and in the mapper's type.
 */
internal object SelectAllListItemModelsSortByIdentifierFactory : Function22<GGSubmittalItemUid,
    GGSubmittalPackageUid?, String, String?, RelativeDate?, Int, String?, String, String?,
    List<String>?, List<String>?, List<String>?, String?, String, String?, Int?, String?, String?,
    String?, String?, String?, String?, SelectAllListItemModelsSortByIdentifier> {
  /**
   * Each argument goes to the constructor positionally, with no conversion or validation.
   * Reordering parameters here without reordering the constructor call would silently swap
   * same-typed fields, such as earApprover and submissionNumber.
   */
  override fun invoke(
    uid: GGSubmittalItemUid,
    packageUid: GGSubmittalPackageUid?,
    title: String,
    reference: String?,
    dueDate: RelativeDate?,
    identifier: Int,
    recipient: String?,
    specIdentifier: String,
    preferredApprover: String?,
    ballInCourtUsers: List<String>?,
    ballInCourtCompanies: List<String>?,
    ballInCourtRoles: List<String>?,
    earPriority: String?,
    stateId: String,
    earStatus: String?,
    packageIdentifier: Int?,
    earOwningCompanyName: String?,
    earApprover: String?,
    submissionNumber: String?,
    earDueDate: String?,
    spec_code: String?,
    overall_code: String?,
  ): SelectAllListItemModelsSortByIdentifier = SelectAllListItemModelsSortByIdentifier(
    uid,
    packageUid,
    title,
    reference,
    dueDate,
    identifier,
    recipient,
    specIdentifier,
    preferredApprover,
    ballInCourtUsers,
    ballInCourtCompanies,
    ballInCourtRoles,
    earPriority,
    stateId,
    earStatus,
    packageIdentifier,
    earOwningCompanyName,
    earApprover,
    submissionNumber,
    earDueDate,
    spec_code,
    overall_code
  )
}
