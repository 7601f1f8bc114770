/*
 * Turns issue categories and their types into flat rows for display, where both kinds share one
 * shape and isCategory tells them apart. The list converter gives each active category followed by
 * its active types, so callers get one grouped, ordered list.
 */
package com.ixlebex.android.components.issues.models

import com.ixlebex.android.domain.issues.IssueCategoryModel
import com.ixlebex.android.domain.issues.IssueTypeModel

/**
 * Simplified Issue Category/Types for display.
 */
data class IssueTypeDisplay(
    val uid: String,
    var name: String,
    val isCategory: Boolean,
    val code: String? = null,
    val category: String = name,
    val categoryUid: String = uid,
    val selected: Boolean = false,
    val templates: Int = 0,
) {
    companion object {
        fun from(issueCategoryModel: IssueCategoryModel): IssueTypeDisplay {
            // A category row points at itself, because category and categoryUid default to its own
            // name and uid.
            return IssueTypeDisplay(issueCategoryModel.uid.uidString, issueCategoryModel.name, true)
        }

        fun from(issueTypeModel: IssueTypeModel): IssueTypeDisplay {
            // With no category model at hand, category falls back to its default, the type's own
            // name, while categoryUid comes from the type.
            return IssueTypeDisplay(issueTypeModel.uid.uidString, issueTypeModel.name, false, issueTypeModel.code, categoryUid = issueTypeModel.categoryUid.uidString, templates = issueTypeModel.templates)
        }

        fun from(issueTypeModel: IssueTypeModel, category: IssueCategoryModel): IssueTypeDisplay {
            return IssueTypeDisplay(issueTypeModel.uid.uidString, issueTypeModel.name, false, issueTypeModel.code, category = category.name, categoryUid = category.uid.uidString, templates = issueTypeModel.templates)
        }

        fun from(categoryList: List<IssueCategoryModel>): List<IssueTypeDisplay> {
            // Inactive categories drop out with all their types: active category A with active
            // type x and inactive type y gives [A, x].
            return categoryList.filter { it.isActive }.flatMap { category ->
                listOf(from(category)) + category.types.filter { it.isActive }.map { from(it, category) }
            }
        }
    }
}
