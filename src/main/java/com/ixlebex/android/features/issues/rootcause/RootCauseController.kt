package com.ixlebex.android.features.issues.rootcause

import com.airbnb.epoxy.TypedEpoxyController
import com.ixlebex.pgfoundation.feature.issues.models.task.TaskRootCauseCategoryModel
import com.ixlebex.pgfoundation.feature.issues.models.task.TaskRootCauseModel

/**
 *  Controller that renders a list of root cause categories, each with a header and a list of root causes
 */
class RootCauseController(val clickListener: (TaskRootCauseModel) -> Unit) :
        TypedEpoxyController<List<TaskRootCauseCategoryModel>>() {

    /**
     * Each header comes before its own root causes, in list order; an empty list renders nothing.
     */
    override fun buildModels(categories: List<TaskRootCauseCategoryModel>) {
        categories.forEach { category ->
            rootCauseHeader(category.name) {
                // Names serve as ids and must be unique across the whole list, including between
                // headers and root causes.
                id(category.name)
            }

            category.rootCauses.forEach { rootCause ->
                rootCauseItem(rootCause, clickListener) {
                    id(rootCause.name)
                }
            }
        }
    }
}
