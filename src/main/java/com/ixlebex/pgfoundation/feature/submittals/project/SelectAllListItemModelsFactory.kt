/*
 * Builds a SelectAllListItemModels from 22 values given in a fixed order. As a Function22, its
 * type matches the mapper parameter of SelectAllOpenOrRequiredCursorMapper, so it can turn each
 * cursor row into this model.
 */
package com.ixlebex.pgfoundation.feature.submittals.project

import com.ixlebex.pgfoundation.GGSubmittalItemUid
import com.ixlebex.pgfoundation.GGSubmittalPackageUid
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.feature.submittals.project.gGSubmittalV2Item.SelectAllListItemModels
import kotlin.jvm.functions.Function22

/**
 * The first 22 type arguments are the input types, in parameter order, and the last is the result.
 * They must match the invoke signature and the cursor mapper's expected column types slot by slot.
 */
internal object SelectAllListItemModelsFactory : Function22<GGSubmittalItemUid, GGSubmittalPackageUid?,
    String, String?, RelativeDate?, Int, String?, String, String?, List<String>?, List<String>?,
    List<String>?, String?, String, String?, Int?, String?, String?, String?, String?, String?,
    String?, SelectAllListItemModels> {
  /**
   * Passes each value through unchanged, by position. Nullability is enforced only by the
   * parameter types, so, for example, title and stateId can never be null here.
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
  ): SelectAllListItemModels = SelectAllListItemModels(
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
