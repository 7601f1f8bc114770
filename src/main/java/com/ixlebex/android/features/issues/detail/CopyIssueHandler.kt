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
        // Disabled before the copy so a second tap can't start another copy meanwhile.
        fragment.binding.detailButtonBar.copy.isEnabled = false
        try {
            // The copy runs off the main thread; its result is handed back on the UI thread.
            fragment.issueRepository.copyIssueAsync(
                fragment.requireContext(),
                ProjectUid(fragment.projectUid),
                issue.toJson(),
                null,
                true,
                Instant.now(),
                Schedulers.io()
            ).subscribeOn(Schedulers.io()).subscribe({ newIssue ->
                fragment.activity?.runOnUiThread {
                    if (fragment.isAdded) fragment.taskDetailEvents.onSheetlessIssueCopy(newIssue!!.uid)
                }
            }, { t ->
                fragment.activity?.runOnUiThread {
                    if (fragment.isAdded) fragment.onCriticalModelError(t)
                }
            })
        } catch (e: JsonProcessingException) {
            Timber.e(e)
            fragment.binding.detailButtonBar.copy.isEnabled = true
        }
    }
}
