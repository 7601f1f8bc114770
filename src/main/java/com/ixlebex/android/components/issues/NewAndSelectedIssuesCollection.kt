/*
 * For each emitted list of new and selected issues, updates the adapter's selection, rebuilds the
 * options menu and passes the list's size to the add button.
 */
package com.ixlebex.android.components.issues

internal suspend fun collectNewAndSelectedIssues(fragment: IssueReferenceLogPickerFragment) {
    fragment.viewModel.newAndSelectedIssuesState.collect { list ->
        fragment.issuesItemAdapter.updateItemsSelection(list)
        fragment.activity?.invalidateOptionsMenu()
        fragment.updateAddButton(list.size)
    }
}
