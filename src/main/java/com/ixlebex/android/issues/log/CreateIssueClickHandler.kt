/*
 * On a create-issue tap, records analytics, keeps the list position, clears any open issue in a
 * split layout, then navigates to issue-type selection for this project.
 */
package com.ixlebex.android.issues.log

import android.view.View
import com.ixlebex.android.components.extensions.isMasterDetailSplit
import com.ixlebex.android.components.navigation.extensions.navigateSafe

internal class CreateIssueClickHandler(
  private val fragment: IssuesLogFragment
) : ((View) -> Unit) {
  override fun invoke(it: View) {
    fragment.viewModel.sendCreateClickAnalytics()

    fragment.viewModel.shouldResetListPosition = false

    // Needs both the flag and a split layout; otherwise any open issue details stay as they are.
    if (fragment.featureFlag.isSplitMasterDetailsEnabled && fragment.isMasterDetailSplit) {
      fragment.clearSelectedIssue()
      fragment.viewModel.closeIssueDetails()
    }

    fragment.navController.navigateSafe(
      IssuesLogFragmentDirections.actionIssueLogToIssueTypes(
        projectUid = fragment.projectUid,
        isIssueActivityContained = fragment.navArgs.isIssueActivityContained,
        openBy = "issuesLog"
      )
    )
  }

}
