/*
 * Describes an issue type under a category; field metadata defaults to null and templates to 0.
 */
package com.ixlebex.android.domain.issues

data class IssueTypeModel(
    val uid: IssueTypeUid,
    val name: String,
    val isActive: Boolean,
    val code: String?,
    val categoryUid: IssueCategoryUid,
    val fieldMetaData: List<IssueFieldMetaDataModel>? = null,
    val templates: Int = 0,
)
