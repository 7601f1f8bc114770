/*
 * Shows the issue status dropdown under the status view with the shared dropdown offsets. It
 * passes an empty string and the state's canCloseAllTasks flag, and hands the picked status to
 * StatusSelectedHandler.
 */
package com.ixlebex.android.features.issues.log

import android.view.View
import com.ixlebex.android.R
import com.ixlebex.android.features.issues.views.IssueStatusDropDown

class StatusDropdownShower(val fragment: TaskListBatchEditDialogFragment, val statusView: View) : Function1<TaskListBatchEditReaktor.State.Data, Unit> {
    override fun invoke(data: TaskListBatchEditReaktor.State.Data) {
        IssueStatusDropDown(
                fragment.requireContext(),
                "",
                data.canCloseAllTasks,
                StatusSelectedHandler(fragment)
        ).showAsDropDown(statusView,
                fragment.resources.getDimensionPixelOffset(R.dimen.dropdown_window_x_offset),
                fragment.resources.getDimensionPixelOffset(R.dimen.dropdown_window_y_offset))
    }
}
