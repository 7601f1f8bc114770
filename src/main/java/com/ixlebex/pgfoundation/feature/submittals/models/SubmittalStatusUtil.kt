/*
 * Builds the status filter options for submittals. It starts with five built-in package statuses,
 * each labelled with the caller's localized strings, and then adds one option per review response.
 * The options are collected in a map keyed by label text, so a response whose label equals a
 * built-in key takes over that entry. The map's values become the returned list.
 */
package com.ixlebex.pgfoundation.feature.submittals.models

import com.ixlebex.pgfoundation.domain.models.submittal.SubmittalPackageStatus
import com.ixlebex.pgfoundation.domain.models.submittal.SubmittalPackageStatusStrings

object SubmittalStatusUtil {
    fun getFilterStatusItems(
        responses: List<SubmittalReviewResponseModel>,
        submittalPackageStatusStrings: SubmittalPackageStatusStrings
    ): List<StatusFilterItem> {
        // mutableMapOf returns a LinkedHashMap, so the result keeps this declaration order. The
        // keys are toDisplayString() values, while the visible labels come from
        // submittalPackageStatusStrings.
        val statuses = mutableMapOf(
            SubmittalPackageStatus.AwaitingSubmission.toDisplayString() to StatusFilterItem(
                submittalPackageStatusStrings.awaitingSubmission,
                SubmittalPackageStatus.AwaitingSubmission
            ),
            SubmittalPackageStatus.InGcReview.toDisplayString() to StatusFilterItem(
                submittalPackageStatusStrings.inGcReview,
                SubmittalPackageStatus.InGcReview
            ),
            SubmittalPackageStatus.ReviseAndResubmit.toDisplayString() to StatusFilterItem(
                submittalPackageStatusStrings.reviseAndResubmit,
                SubmittalPackageStatus.ReviseAndResubmit
            ),
            SubmittalPackageStatus.Approved.toDisplayString() to StatusFilterItem(
                submittalPackageStatusStrings.approved,
                SubmittalPackageStatus.Approved
            ),
            SubmittalPackageStatus.Published.toDisplayString() to StatusFilterItem(
                submittalPackageStatusStrings.published,
                SubmittalPackageStatus.Published
            )
        )
        // Each response is wrapped with its own label, which also serves as its map key.
        responses.asSequence()
            .map { StatusFilterItem(it.label, it) }
            .forEach {
                // A label already present keeps its position but takes the new item. For example,
                // two responses both labelled X leave a single X entry holding the second
                // response.
                statuses[it.label] = it
            }
        // With an empty responses list, the result is just the five built-in items.
        return statuses.values.toList()
    }
}
