/*
 * Turns a SubmittalPackageStatus into display text that the caller supplies through the
 * constructor, one string per case.
 */
package com.ixlebex.pgfoundation.domain.models.submittal

class SubmittalPackageStatusStrings(
    val awaitingSubmission: String,
    val initialStatus: String,
    val reviseAndResubmit: String,
    val inGcReview: String,
    val approved: String,
    val published: String,
    val void: String,
    val finalizeReview: String,
    val awaitingReview: String,
    val unknown: String
) {
    fun fromSubmittalPackageStatus(submittalPackageStatus: SubmittalPackageStatus): String =
        when (submittalPackageStatus) {
            SubmittalPackageStatus.AwaitingSubmission -> awaitingSubmission
            SubmittalPackageStatus.ReviseAndResubmit -> reviseAndResubmit
            SubmittalPackageStatus.InGcReview -> inGcReview
            SubmittalPackageStatus.Published -> published
            SubmittalPackageStatus.Approved -> approved
            SubmittalPackageStatus.InitialStatus -> initialStatus
            // AwaitingGcReview, AwaitingDesignReview, InDesignReview and every Unknown all get the
            // unknown text. The when has no else and relies on the sealed class, so adding a
            // status stops this from compiling until the status gets a branch.
            SubmittalPackageStatus.AwaitingGcReview,
            SubmittalPackageStatus.AwaitingDesignReview,
            SubmittalPackageStatus.InDesignReview,
            is SubmittalPackageStatus.Unknown -> unknown
        }

}
