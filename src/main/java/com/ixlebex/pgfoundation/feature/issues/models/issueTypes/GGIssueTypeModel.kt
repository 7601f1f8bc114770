package com.ixlebex.pgfoundation.feature.issues.models.issueTypes

import com.ixlebex.pgfoundation.GGIssueCategoryUid
import com.ixlebex.pgfoundation.GGIssueTypeUid

/**
 * Data modal class for an Issue Type
 *
 * @property uid the GGIssueTypeUid to identify the GGIssueTypeModel
 * @property name the name of the GGIssueTypeModel
 * @property isActive reflects the active state of the GGIssueTypeModel
 * @property categoryUid the GGIssueCategoryUid to identify the parent GGIssueCategoryModel
 * @property code the code of the GGIssueTypeModel
 * @property fieldsMetadataToJson the List<GGIssueFieldMetaDataModel> the GGIssueTypeModel uses
 * @property templates the number of GGIssueTemplateUid's linked to the GGIssueTypeModel
 */
data class GGIssueTypeModel(
    val uid: GGIssueTypeUid,
	val name: String,
    val isActive: Boolean,
    val categoryUid: GGIssueCategoryUid,
    val code: String?,
    val fieldsMetadataToJson: List<GGIssueFieldMetaDataModel>,
    val templates: Int = 0
)
