/*
 * Shows a dropdown of issue types, anchored to the given view in the batch edit dialog, when a
 * list of issue types is passed to this callback. A pick is handed to TypeSelectedHandler for the
 * fragment.
 */
package com.ixlebex.android.features.issues.log

import android.content.Context
import android.view.View
import com.ixlebex.android.R
import com.ixlebex.android.dropDown.DropdownListPopupWindow
import com.ixlebex.android.features.issues.entities.IssueTypeEntity

internal class IssueTypeListCallback(
    private val fragment: TaskListBatchEditDialogFragment,
    private val view: View,
) : (List<IssueTypeEntity>) -> Unit {

    override fun invoke(issueTypes: List<IssueTypeEntity>) {
        val listItems = issueTypes.map {
            IssueTypeDropdownListItem(it)
        }

        // requireContext throws if the fragment is no longer attached when the list arrives.
        val context: Context = fragment.requireContext()
        DropdownListPopupWindow(
            context, listItems, TypeSelectedHandler(fragment),
        ).showAsDropDown(
            view,
            fragment.resources.getDimensionPixelOffset(R.dimen.dropdown_window_x_offset),
            fragment.resources.getDimensionPixelOffset(R.dimen.dropdown_window_y_offset),
        )
    }
}
