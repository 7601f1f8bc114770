/*
 * Opens a punch picker popup for a project below an anchor view. It stores the popup on the
 * fragment's popupWindow field, so the fragment holds the open window.
 */
package com.ixlebex.android.features.issues.log

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.ixlebex.android.R
import com.ixlebex.android.dmodel.Project
import com.ixlebex.android.popups.PunchPickerPopup

class PunchPickerPopupShower(
        private val fragment: TaskListFilterFragment,
        private val anchor: View
) : (Project) -> Unit {

    override fun invoke(project: Project) {
        // The host activity is cast to AppCompatActivity, and the fragment itself is passed to the
        // popup as well.
        fragment.popupWindow = PunchPickerPopup(fragment.activity as AppCompatActivity, project, fragment, true)
        // Both offsets come from dimension resources and shift the dropdown from the anchor's
        // bottom-left corner.
        fragment.popupWindow!!.showAsDropDown(anchor,
                fragment.resources.getDimensionPixelOffset(R.dimen.dropdown_window_x_offset),
                fragment.resources.getDimensionPixelOffset(R.dimen.dropdown_window_y_offset))
    }
}
