/*
 * Flattens root-cause categories and their root causes into one display list, with each category
 * row followed by its own root causes and isCategory telling them apart.
 */
package com.ixlebex.android.components.issues.models

import com.ixlebex.android.domain.issues.RootCauseCategoryModel
import com.ixlebex.android.domain.issues.RootCauseModel

data class RootCauseDisplay(
    val uid: String,
    val name: String,
    val isActive: Boolean,
    val isCategory: Boolean,
    val categoryUid: String? = null,
) {
    companion object {
        fun from(rootCauseCategory: RootCauseCategoryModel): RootCauseDisplay {
            return RootCauseDisplay(rootCauseCategory.uid.uidString, rootCauseCategory.title, rootCauseCategory.isActive, true)
        }

        fun from(rootCauseModel: RootCauseModel): RootCauseDisplay {
            return RootCauseDisplay(rootCauseModel.uid.uidString, rootCauseModel.title, rootCauseModel.isActive, false, categoryUid = rootCauseModel.categoryUid.uidString)
        }

        fun from(rootCauseList: List<RootCauseCategoryModel>): List<RootCauseDisplay> {
            // Filtering comes after flattening, so an inactive category is dropped while its
            // active root causes stay in the list.
            return rootCauseList.flatMap { category ->
                listOf(from(category)) + category.rootCauses.map { rootCause -> from(rootCause) }
            }.filter { it.isActive }
        }
    }
}
