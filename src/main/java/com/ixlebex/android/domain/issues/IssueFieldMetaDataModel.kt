/*
 * Describes how one issue field is treated: its metadata type and field id, both optional, and
 * whether it is visible and required.
 */
package com.ixlebex.android.domain.issues

import com.ixlebex.pgfoundation.feature.issues.models.issueTypes.GGIssueFieldMetaDataTypeEnum

/**
 * With no arguments the defaults give a visible field that is not required.
 */
data class IssueFieldMetaDataModel(val type: GGIssueFieldMetaDataTypeEnum? = null,
                                   val fieldId: String? = null,
                                   val visible: Boolean = true,
                                   val requiredField: Boolean = false)
