/*
 * Handles a chosen issue uid by updating the view model's new and selected issues, then
 * invalidating the options menu so that it is rebuilt.
 */
package com.ixlebex.android.components.issues

internal class IssueSelectionHandler(
    private val fragment: IssueReferenceLogPickerFragment
) : (String) -> Unit {

    override fun invoke(uid: String) {
        fragment.viewModel.updateNewAndSelectedIssues(uid)
        fragment.activity?.invalidateOptionsMenu()
    }
}
