/*
 * Passes a clicked issue's uid straight to the view model's onIssueClicked.
 */
package com.ixlebex.android.issues.log

internal class IssueClickHandler(
  private val fragment: IssuesLogFragment
) : (String) -> Unit {
  override fun invoke(issueUid: String) {
    fragment.viewModel.onIssueClicked(issueUid)
  }

}
