/*
 * Toggles the view model's multi-select mode each time it is invoked.
 */
package com.ixlebex.android.issues.log

internal class ToggleMultiSelectHandler(
  private val fragment: IssuesLogFragment
) : () -> Unit {
  override fun invoke() {
    fragment.viewModel.toggleIssueMultiSelectMode()
  }

}
