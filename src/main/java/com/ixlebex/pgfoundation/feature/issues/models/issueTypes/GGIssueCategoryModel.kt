package com.ixlebex.pgfoundation.feature.issues.models.issueTypes

import com.ixlebex.pgfoundation.GGIssueCategoryUid

/**
 * Data modal class for an Issue Category
 *
 * @property uid the GGIssueCategoryUid to identify the GGIssueCategoryModel
 * @property name the name of the GGIssueCategoryModel
 * @property isActive reflects the active state of the GGIssueCategoryModel
 * @property types the list of GGIssueTypeModels for the GGIssueCategoryModel
 */
data class GGIssueCategoryModel(
    val uid: GGIssueCategoryUid,
    val name: String,
    val isActive: Boolean,
    val types: List<GGIssueTypeModel>
)
