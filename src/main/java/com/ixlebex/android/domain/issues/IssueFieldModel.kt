/*
 * Sealed type joining issue metadata fields and custom field definitions, so a when over both
 * kinds stays exhaustive.
 */
package com.ixlebex.android.domain.issues

import com.ixlebex.pgfoundation.feature.issues.models.customFields.GGIssueCustomFieldDefinitionModel

sealed interface IssueFieldModel {
    data class FieldMetaData(val field: IssueFieldMetaDataModel) : IssueFieldModel
    data class CustomFieldDefinition(
        val definition: GGIssueCustomFieldDefinitionModel,
        val visible: Boolean,
        val requiredField: Boolean = false
    ) : IssueFieldModel
}
