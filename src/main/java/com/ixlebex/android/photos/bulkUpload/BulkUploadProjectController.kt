/*
 * Builds one row model for each (project, onDevice) pair, in list order. Every row gets the same
 * click listener and the same isSelected lookup, which rows call when bound.
 */
package com.ixlebex.android.photos.bulkUpload

import com.airbnb.epoxy.TypedEpoxyController
import com.ixlebex.android.domain.model.ProjectModel

class BulkUploadProjectController(
    val clickListener: (ProjectModel) -> Unit,
    val isSelected: (ProjectModel) -> Boolean
) : TypedEpoxyController<List<Pair<ProjectModel, Boolean>>>() {

    override fun buildModels(projects: List<Pair<ProjectModel, Boolean>>) {
        for (pair in projects) {
            val (project, onDevice) = pair
            val model = BulkUploadProjectModel_(project, onDevice, clickListener)
            // Pair's hash combines both parts, so the same project marked on-device or not gets a
            // different id.
            model.id(pair.hashCode())
            model.isProjectSelected = isSelected
            add(model)
        }
    }
}
