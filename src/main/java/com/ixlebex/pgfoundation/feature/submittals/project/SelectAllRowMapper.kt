/*
 * Builds a GGSubmittalItem from the 39 values of one full submittal row. When the object is called
 * as a FunctionN, the vararg invoke checks the argument count, casts each slot to its column type
 * and forwards to the typed invoke. The typed invoke then passes every value to the
 * GGSubmittalItem constructor in the same order.
 */
package com.ixlebex.pgfoundation.feature.submittals.project

import com.ixlebex.pgfoundation.GGSubmittalItemUid
import com.ixlebex.pgfoundation.GGSubmittalPackageUid
import com.ixlebex.pgfoundation.GGSubmittalSpecUid
import com.ixlebex.pgfoundation.GGSubmittalTypeUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.models.submittal.GGSubmittalWatcher
import kotlin.jvm.functions.FunctionN

internal object SelectAllRowMapper : FunctionN<GGSubmittalItem> {
  /**
   * arity reports 39 to callers of FunctionN. It must stay equal to the count checked in invoke
   * and to the number of columns the cursor mapper passes.
   */
  override val arity: Int = 39

  override fun invoke(vararg parameters: Any?): GGSubmittalItem {
    // A call with any other count throws an IllegalArgumentException with the message below,
    // before any cast is attempted.
    require(parameters.size == 39) {
    "Expected 39 arguments"}

    // Slots 8 and 25 are cast to Number and converted with toInt, so either an Int or a Long works
    // there. A Long beyond Int range keeps only its low 32 bits; for example, 4294967297 becomes
    // 1. Slots 16 and 32 are cast straight to Int?, so a Long in either one throws a
    // ClassCastException. A null in a non-null slot such as 3 or 21 makes that cast fail, while
    // the List cast at slot 38 checks no element types.
    @Suppress("UNCHECKED_CAST")
    return invoke(parameters[0] as GGSubmittalItemUid, parameters[1] as GGSubmittalSpecUid?,
        parameters[2] as GGSubmittalPackageUid?, parameters[3] as String, parameters[4] as
        GGSubmittalTypeUid, parameters[5] as String?, parameters[6] as String?, parameters[7] as
        String?, (parameters[8] as Number).toInt(), parameters[9] as String?, parameters[10] as
        String?, parameters[11] as AbsoluteDateTime?, parameters[12] as RelativeDate?,
        parameters[13] as RelativeDate?, parameters[14] as RelativeDate?, parameters[15] as
        RelativeDate?, parameters[16] as Int?, parameters[17] as String?,
        parameters[18] as String?, parameters[19] as String?, parameters[20] as AbsoluteDateTime?,
        parameters[21] as String, parameters[22] as String?, parameters[23] as String?,
        parameters[24] as String?, (parameters[25] as Number).toInt(), parameters[26] as String?,
        parameters[27] as AbsoluteDateTime?, parameters[28] as String?, parameters[29] as String?,
        parameters[30] as String, parameters[31] as String, parameters[32] as Int?,
        parameters[33] as String?, parameters[34] as String?, parameters[35] as String?,
        parameters[36] as String, parameters[37] as String, parameters[38] as
        List<GGSubmittalWatcher>)
  }

  /**
   * This typed entry point's parameter order defines the slot order used by the vararg invoke
   * above.
   */
  fun invoke(
    uid: GGSubmittalItemUid,
    spec_uid: GGSubmittalSpecUid?,
    package_uid: GGSubmittalPackageUid?,
    title: String,
    typeUid: GGSubmittalTypeUid,
    type_name: String?,
    discipline: String?,
    notes: String?,
    revision: Int,
    spec_section: String?,
    spec_description: String?,
    responded_at: AbsoluteDateTime?,
    due_date: RelativeDate?,
    required_on_job_date: RelativeDate?,
    required_date: RelativeDate?,
    required_approval_date: RelativeDate?,
    lead_time: Int?,
    rejection_comment: String?,
    review_comment: String?,
    submit_comment: String?,
    created_at: AbsoluteDateTime?,
    stateId: String,
    reviewer_name: String?,
    submitter_name: String?,
    submitter_company_name: String?,
    identifier: Int,
    spec_title: String?,
    updated_at: AbsoluteDateTime?,
    created_by_name: String?,
    created_by_email: String?,
    ccList: String,
    consultantsList: String,
    package_identifier: Int?,
    package_title: String?,
    package_lock_flag: String?,
    responded_by_name: String?,
    specIdentifier: String,
    coReviewersList: String,
    watchers: List<GGSubmittalWatcher>
  ): GGSubmittalItem = GGSubmittalItem(
      uid,
      spec_uid,
      package_uid,
      title,
      typeUid,
      type_name,
      discipline,
      notes,
      revision,
      spec_section,
      spec_description,
      responded_at,
      due_date,
      required_on_job_date,
      required_date,
      required_approval_date,
      lead_time,
      rejection_comment,
      review_comment,
      submit_comment,
      created_at,
      stateId,
      reviewer_name,
      submitter_name,
      submitter_company_name,
      identifier,
      spec_title,
      updated_at,
      created_by_name,
      created_by_email,
      ccList,
      consultantsList,
      package_identifier,
      package_title,
      package_lock_flag,
      responded_by_name,
      specIdentifier,
      coReviewersList,
      watchers
  )
}
