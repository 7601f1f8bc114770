/*
 * Sends the picked status string straight to the fragment's view model as a status filter intent.
 */
package com.ixlebex.android.features.issues.log

class StatusDropdownSelectionHandler(
        private val fragment: TaskListFilterFragment
) : (String) -> Unit {

    override fun invoke(it: String) {
        fragment.filterViewModel.onIntent(TaskListFilterIntent.StatusFilter(it))
    }
}
