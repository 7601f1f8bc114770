package com.ixlebex.android.domain.issues

/**
 * Combines issue category information with issue type fields (uids specifically)
 */
data class IssueTemplateTypeModel(
    val categoryUid: IssueCategoryUid,
    val categoryName: String,
    val typeUid: IssueTypeUid,
    val typeName: String,
    val isActive: Boolean,
    val templates: List<IssueTemplateModel>,
)
