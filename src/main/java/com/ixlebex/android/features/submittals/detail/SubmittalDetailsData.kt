/*
 * Immutable bundle that the submittal detail screen renders: the package model plus the users,
 * groups and documents its ids resolved to.
 */
package com.ixlebex.android.features.submittals.detail

import com.ixlebex.android.dmodel.ProjectUserOrGroup
import com.ixlebex.android.domain.documents.model.Document
import com.ixlebex.pgfoundation.feature.submittals.models.SubmittalPackageModel
import com.ixlebex.pgfoundation.feature.submittals.models.SubmittalStatus

/**
 * reviewers pairs each resolved reviewer with that reviewer's status; shouldDisplayReviewers is
 * false when omitted.
 */
data class SubmittalDetailsData(
  val packageModel: SubmittalPackageModel,
  val manager: ProjectUserOrGroup?,
  val submitter: ProjectUserOrGroup?,
  val watchers: List<ProjectUserOrGroup>,
  val reviewers: List<Pair<ProjectUserOrGroup, SubmittalStatus>>,
  val files: List<Document>,
  val ballInCourt: List<ProjectUserOrGroup>,
  val shouldDisplayReviewers: Boolean = false
)
