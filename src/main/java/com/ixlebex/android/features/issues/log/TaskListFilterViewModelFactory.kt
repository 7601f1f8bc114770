/*
 * Supplies ViewModelProvider with task list filter view models built from the stored app, project
 * uid, nullable sheet uid and uids of tasks to hide.
 */
package com.ixlebex.android.features.issues.log

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.domain.helpers.Optional

class TaskListFilterViewModelFactory(
    private val application: IxleBexApp,
    private val projectUid: String,
    private val sheetUid: String?,
    private val taskUidsToHide: Set<String> = emptySet()
) : ViewModelProvider.Factory {

    /**
     * Ignores modelClass, always builds the filter view model and casts it unchecked to T;
     * sheetUid is wrapped in Optional.of.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return TaskListFilterViewModel(
            application,
            projectUid,
            Optional.of(sheetUid),
            taskUidsToHide
        ) as T
    }
}
