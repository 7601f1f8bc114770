/*
 * Sends a type filter intent with a null issue type to the fragment's view model.
 */
package com.ixlebex.android.features.issues.log

class TypeDropdownClearHandler(
        private val fragment: TaskListFilterFragment
) : () -> Unit {

    override fun invoke() {
        fragment.filterViewModel.onIntent(TaskListFilterIntent.TypeFilter(null))
    }
}
