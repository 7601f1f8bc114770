/*
 * Reacts to each issue state from the view model by refreshing the publish, export and delete
 * buttons, the toolbar icon and the remove-reference bar. Null states are skipped. An issue whose
 * uid string is empty counts as not found: the fragment either closes or shows an indefinite
 * snackbar with a close action. View analytics are sent once, guarded by a flag on the fragment.
 */
package com.ixlebex.android.issues.details

import com.google.android.material.snackbar.Snackbar
import com.ixlebex.alloy.widget.AlloyToolbar
import com.ixlebex.android.issues.R
import com.ixlebex.pgfoundation.OxygenUid

import timber.log.Timber

internal suspend fun IssueDetailsFragment.collectIssueState(issueUid: OxygenUid) {
    viewModel.issueState.collect { issue ->
        if (issue == null) return@collect

        if (issue.uid.uidString.isEmpty()) {
            Timber.w(
                IssueDetailUidNotFoundException(
                    "Issue not loaded from database - issueUid:${navArgs.issueUid}"
                )
            )

            // This is true whenever the hosting activity's intent has any action, not only a
            // deep-link action.
            val isDeepLinkIntent = activity?.let { it.intent?.action } != null
            // The fragment closes at once only when there is an action but no data URI. All other
            // cases show the snackbar.
            if (isDeepLinkIntent && activity?.intent?.data == null) {
                closeFragment()
            } else {
                // The snackbar is kept in a fragment field and stays up until the user presses
                // close.
                issueNotFoundSnackbar = Snackbar.make(
                    binding.root,
                    R.string.issues_not_found,
                    Snackbar.LENGTH_INDEFINITE
                ).setAction(R.string.issues_close) {
                    closeFragment()
                }.apply { show() }
            }
        }

        // These setups still run after the not-found handling above.
        setUpPublishButton(issue)
        setUpExportButton(issue.title)
        setUpDeleteButton(issue, issueUid.uidString)

        if (navArgs.isIssueActivityContained) {
            // Override the toolbar navigation icon with the back arrow
            requireActivity()
                .findViewById<AlloyToolbar>(com.ixlebex.android.alloy.R.id.toolbar)
                .setNavigationIcon(R.drawable.ic_arrow_left)
        }
        if (navArgs.referenceOtherId != null) {
            setupRemoveReferenceBar(issue)
        }

        // The flag makes later emissions skip analytics, so title or status updates do not send
        // duplicate view events.
        if (!isViewAnalyticsSent) {
            viewModel.sendDrawerViewAnalytics(
                issue.uid.uidString,
                issue.placementType,
                issue.originForAnalytics(
                    navArgs.openedFromPlacement,
                    navArgs.openBy,
                    navArgs.referenceType
                )
            )
            isViewAnalyticsSent = true
        }
    }
}
