/*
 * Handles clicks on the batch edit sheet field. If any selected task is sheet based, it shows a
 * remove-from-sheets alert tagged TAG_FRAGMENT_SHEET_DISASSOCIATION; otherwise it clears the field
 * and opens the sheet picker.
 */
package com.ixlebex.android.features.issues.log

import android.view.View
import com.ixlebex.android.R
import com.ixlebex.android.views.dialog.alertDialog.AlertDialogFragment

/**
 * The state is fixed when the listener is built, so clicks act on that snapshot and not on later
 * state.
 */
class SheetClickListenerLambda(val state: TaskListBatchEditReaktor.State.Data, val fragment: TaskListBatchEditDialogFragment) : Function1<View, Unit> {
    override fun invoke(it: View) {
        if (state.containsSheetBasedTasks) { // current state of whether or not any of the selected tasks are sheet based
            AlertDialogFragment.Builder(fragment.context)
                    .setPositiveLabel(R.string.remove_from_sheets)
                    .setNegativeLabel(R.string.cancel)
                    .setTitle(R.string.remove_tasks_from_sheets)
                    .setMessage(R.string.remove_tasks_from_sheets_message)
                    .show(fragment.requireActivity(), fragment.childFragmentManager, "TAG_FRAGMENT_SHEET_DISASSOCIATION")
        } else {
            fragment.binding.taskSheet.setText(null)
            fragment.showSheetPicker()
        }
    }
}
