/*
 * Opens the punch picker popup for a project as a dropdown under the stamp view, using the shared
 * dropdown offsets, and keeps it in the fragment's popupWindow.
 */
package com.ixlebex.android.features.issues.log

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.ixlebex.android.R
import com.ixlebex.android.dmodel.Project
import com.ixlebex.android.popups.PunchPickerPopup

class StampPickerShower(private val fragment: TaskListBatchEditDialogFragment, private val stampView: View) : Function1<Project, Unit> {
    override fun invoke(project: Project) {
        // The fragment's activity must be an AppCompatActivity, or the cast throws.
        PunchPickerPopup(fragment.activity as AppCompatActivity, project, fragment, true).also {
            it.showAsDropDown(
                    stampView,
                    fragment.resources.getDimensionPixelOffset(R.dimen.dropdown_window_x_offset),
                    fragment.resources.getDimensionPixelOffset(R.dimen.dropdown_window_y_offset)
            )
            fragment.popupWindow = it
        }
    }
}
