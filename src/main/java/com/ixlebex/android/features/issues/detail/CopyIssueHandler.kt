package com.ixlebex.android.features.issues.detail

import com.fasterxml.jackson.core.JsonProcessingException
import com.ixlebex.android.features.issues.dmodel.Issue
import com.ixlebex.pgfoundation.ProjectUid
import io.reactivex.schedulers.Schedulers
import java.time.Instant
import timber.log.Timber

internal class CopyIssueHandler(
    private val fragment: IssueDetailFragment
) : (Issue) -> Unit {
    override fun invoke(issue: Issue) {
        // Disabled before the blocking copy so a second tap can't start another copy meanwhile.
        fragment.binding.detailButtonBar.copy.isEnabled = false
        try {
            // blockingGet holds the calling thread until the copy finishes, and !! throws if it
            // yields null.
            val newIssue = fragment.issueRepository.copyIssueAsync(
                fragment.requireContext(),
                ProjectUid(fragment.projectUid),
                issue.toJson(),
                null,
                true,
                Instant.now(),
                Schedulers.io()
            ).blockingGet()!!
            fragment.taskDetailEvents.onSheetlessIssueCopy(newIssue.uid)
        } catch (e: JsonProcessingException) {
            Timber.e(e)
        }
    }
}
