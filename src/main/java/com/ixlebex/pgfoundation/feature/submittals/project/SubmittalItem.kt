/*
 * Models one submittal item record and the SQLDelight column adapters that turn its typed
 * identifier and date fields into stored strings and back.
 */
package com.ixlebex.pgfoundation.feature.submittals.project

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.SubmittalItemUid
import com.ixlebex.pgfoundation.SubmittalPackageUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate

/**
 * Only uid and createdAt are non-null, so every other field, including the package link and all
 * three due dates, may be absent and must be handled as null.
 */
data class SubmittalItem(
  val uid: SubmittalItemUid,
  val name: String?,
  val createdAt: AbsoluteDateTime,
  val description: String?,
  val designReviewDueDate: RelativeDate?,
  val leadTimeInDays: Long?,
  val packageUid: SubmittalPackageUid?,
  val requiredOnJobDate: RelativeDate?,
  val specBullet: String?,
  val specDoc: String?,
  val specHeading: String?,
  val specPage: String?,
  val specSection: String?,
  val specSectionName: String?,
  val specSubsectionName: String?,
  val submittalDueDate: RelativeDate?,
  val submittalType: String?
) {
  /**
   * Supplies one String-backed ColumnAdapter for each field whose type is not a plain String or
   * Long; the three RelativeDate columns each take their own adapter instance.
   */
  class Adapter(
    val uidAdapter: ColumnAdapter<SubmittalItemUid, String>,
    val createdAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
    val designReviewDueDateAdapter: ColumnAdapter<RelativeDate, String>,
    val packageUidAdapter: ColumnAdapter<SubmittalPackageUid, String>,
    val requiredOnJobDateAdapter: ColumnAdapter<RelativeDate, String>,
    val submittalDueDateAdapter: ColumnAdapter<RelativeDate, String>
  )
}
