/*
 * Turns a root cause choice, wrapped in an Optional, into a root cause filter intent for the
 * fragment's view model.
 */
package com.ixlebex.android.features.issues.log

import com.ixlebex.android.domain.helpers.Optional
import com.ixlebex.pgfoundation.feature.issues.models.task.TaskRootCauseModel

class RootCauseSelectionListener(
        private val fragment: TaskListFilterFragment
) : (Optional<TaskRootCauseModel>) -> Unit {

    override fun invoke(optional : Optional<TaskRootCauseModel>) {
        if (optional.isPresent()) {
            fragment.filterViewModel.onIntent(TaskListFilterIntent.RootCauseFilter(optional.get()))
        } else {
            // An empty Optional still sends an intent, carrying a null root cause, rather than
            // doing nothing.
            fragment.filterViewModel.onIntent(TaskListFilterIntent.RootCauseFilter(null))
        }
    }
}
