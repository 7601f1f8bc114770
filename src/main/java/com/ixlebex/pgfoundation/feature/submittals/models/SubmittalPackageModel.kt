/*
 * Holds the full detail of a submittal package and maps domain package statuses to display labels
 * and review-response buckets. The data class only carries values, while the two extension
 * functions on SubmittalPackageStatus each choose a result by branching on the status.
 */
package com.ixlebex.pgfoundation.feature.submittals.models

import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.domain.models.submittal.SubmittalPackageStatus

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

/**
 * Some labels differ from the case names: InGcReview shows as "In Review" and InitialStatus as
 * "Requested".
 */
internal fun SubmittalPackageStatus.toDisplayString(): String = when (this) {
    SubmittalPackageStatus.AwaitingSubmission -> "Awaiting Submission"
    SubmittalPackageStatus.ReviseAndResubmit -> "Revise & Resubmit"
    SubmittalPackageStatus.InGcReview -> "In Review"
    SubmittalPackageStatus.Published -> "Published"
    SubmittalPackageStatus.Approved -> "Approved"
    SubmittalPackageStatus.InitialStatus -> "Requested"
    /**
     * Three named review statuses get the same "Unknown" label as the Unknown case, so this text
     * cannot tell them apart.
     */
    SubmittalPackageStatus.AwaitingGcReview,
    SubmittalPackageStatus.AwaitingDesignReview,
    SubmittalPackageStatus.InDesignReview,
    is SubmittalPackageStatus.Unknown,
        -> "Unknown"
}

/**
 * Only ReviseAndResubmit gives NEEDS_REVISION and only Approved or Published give APPROVED; every
 * other status, Unknown included, reaches VOID through the else branch.
 */
internal fun SubmittalPackageStatus.toBucket() =
    when (this) {
        SubmittalPackageStatus.ReviseAndResubmit -> SubmittalReviewResponseBucket.NEEDS_REVISION
        SubmittalPackageStatus.Approved,
        SubmittalPackageStatus.Published,
            -> SubmittalReviewResponseBucket.APPROVED
        else -> SubmittalReviewResponseBucket.VOID
    }
