/*
 * Shows a dropdown of issue types under an anchor view, with each entity wrapped as a list item.
 * Picks and clears are routed through the type selection and clear handlers to the fragment's view
 * model.
 */
package com.ixlebex.android.features.issues.log

import android.view.View
import com.ixlebex.android.R
import com.ixlebex.android.dropDown.DropdownListPopupWindow
import com.ixlebex.android.features.issues.entities.IssueTypeEntity

class TypeDropdownPopupShower(
        private val fragment: TaskListFilterFragment,
        private val anchor: View
) : (List<IssueTypeEntity>) -> Unit {

    override fun invoke(list: List<IssueTypeEntity>) {
        val dropDownListItems: List<IssueTypeDropdownListItem> = list.map {
            IssueTypeDropdownListItem(it)
        }
        // Unlike the punch picker, this popup is not kept on the fragment, and offsets come from
        // the same dimension resources.
        DropdownListPopupWindow(fragment.requireContext(), dropDownListItems, TypeDropdownSelectionHandler(fragment), TypeDropdownClearHandler(fragment))
                .showAsDropDown(anchor,
                        fragment.resources.getDimensionPixelOffset(R.dimen.dropdown_window_x_offset),
                        fragment.resources.getDimensionPixelOffset(R.dimen.dropdown_window_y_offset))
    }
}
