/*
 * Epoxy row for one project during bulk upload, showing its name and an icon for on-device or
 * cloud, plus a check box shown only when the project is selected. bind reads the selection from
 * isProjectSelected, set by the controller. Clicks change the row's look at once and then report
 * the project through clickListener. The lasting selection is kept by whatever clickListener and
 * isProjectSelected rely on.
 */
package com.ixlebex.android.photos.bulkUpload

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.android.R
import com.ixlebex.android.domain.model.ProjectModel
import com.ixlebex.android.epoxy.KotlinEpoxyHolder

@EpoxyModelClass
abstract class BulkUploadProjectModel(
    var projectModel: ProjectModel,
    var onDevice: Boolean,
    var clickListener: (ProjectModel) -> Unit
) : EpoxyModelWithHolder<BulkUploadProjectModel.Holder>() {

    /**
     * Tells whether a project is selected; set by the controller and read at every bind.
     */
    var isProjectSelected: (ProjectModel) -> Boolean = { false }

    class Holder : KotlinEpoxyHolder() {
        val projectImageView: ImageView by bind(R.id.projectImage)
        val projectTitleTextView: TextView by bind(R.id.projectTitle)
        val projectCheckBox: CheckBox by bind(R.id.checkBox)
    }

    override fun getDefaultLayout(): Int = R.layout.project_row

    override fun bind(holder: Holder) {
        holder.apply {
            projectTitleTextView.text = projectModel.name
            // ic_sheet marks a project stored on the device; ic_cloud marks one that is not.
            projectImageView.setImageResource(if (onDevice) R.drawable.ic_sheet else R.drawable.ic_cloud)
            // A reused row shows this project's own selection, not the one it was last bound to.
            val selected = isProjectSelected(projectModel)
            view.isSelected = selected
            projectCheckBox.visibility = if (selected) View.VISIBLE else View.GONE
            projectCheckBox.isChecked = selected
            // A row click flips the row's selected flag, shows or hides the box to match, flips
            // the box's check and then reports the project.
            view.setOnClickListener {
                it.isSelected = !it.isSelected
                holder.projectCheckBox.visibility = if (it.isSelected) View.VISIBLE else View.GONE
                // This flips the check rather than setting it from the selected flag, so the two
                // stay in step only because bind started them equal.
                holder.projectCheckBox.isChecked = !holder.projectCheckBox.isChecked
                clickListener(projectModel)
            }
            // A CheckBox toggles its own checked state when clicked, so this handler flips only
            // the row's selected flag before reporting.
            projectCheckBox.setOnClickListener {
                holder.view.isSelected  = !holder.view.isSelected
                it.visibility = if (it.isSelected) View.VISIBLE else View.GONE
                clickListener(projectModel)
            }
        }
    }
}
