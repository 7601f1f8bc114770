package com.ixlebex.pgfoundation.feature.submittals.models

import com.ixlebex.pgfoundation.domain.datetime.RelativeDate

/**
 * uid is a plain String here, not the SubmittalPackageUid used by the list model; dueDate may be
 * null.
 */
public data class SubmittalPackageModel(
  val uid: String,
  val ballInCourt: List<String>,
  val dueDate: RelativeDate?,
  val items: List<SubmittalItemModel>,
  val manager: String?,
  val name: String?,
  val num: String?,
  val reviewers: List<SubmittalReviewer>,
  val specSection: SubmittalSpecSection,
  val status: SubmittalStatus,
  val submitter: String?,
  val version: Int,
  val watchers: List<String>,
  val files: List<SubmittalFile>,
  val shouldDisplayReviewers: Boolean,
)
