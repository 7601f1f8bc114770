/*
 * On a task-list State, closes the task list dialog, then asks the form's mobius for unpublished
 * punches of the selected UIDs.
 */
package com.ixlebex.android.fieldreports.instanceV2

import com.ixlebex.android.features.issues.log.State
import com.ixlebex.android.fieldreports.fragments.FieldReportsTaskListDialogFragment
import com.ixlebex.android.fieldreports.instanceV2.mobius.FormInstanceMobius

internal class TaskListSelectionHandler(
    private val taskListFragment: FieldReportsTaskListDialogFragment,
    private val formFragment: FormInstanceFragment
) : Function1<State, Unit> {
    override fun invoke(state: State) {
        // Allowing state loss keeps dismissal from throwing after the fragment's state is saved.
        taskListFragment.dismissAllowingStateLoss()
        formFragment.mobius.dispatch(FormInstanceMobius.Action.GetUnPublishedPunches(state.selectedUids))
    }
}
