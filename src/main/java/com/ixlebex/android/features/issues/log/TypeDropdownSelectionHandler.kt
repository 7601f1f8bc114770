/*
 * Sends the issue type entity held by a picked dropdown item to the view model as a type filter
 * intent.
 */
package com.ixlebex.android.features.issues.log

class TypeDropdownSelectionHandler(
        private val fragment: TaskListFilterFragment
) : (IssueTypeDropdownListItem) -> Unit {

    override fun invoke(dropdownItem: IssueTypeDropdownListItem) {
        fragment.filterViewModel.onIntent(TaskListFilterIntent.TypeFilter(dropdownItem.issueTypeEntity))
    }
}
