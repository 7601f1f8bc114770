/*
 * Converts an issue custom field definition wire record into its GGIssueCustomFieldDefinition
 * entity.
 */
package com.ixlebex.pgfoundation.models.extensions

import com.ixlebex.pgfoundation.domain.models.issues.customFields.GGIssueCustomFieldDefinitionJson
import com.ixlebex.pgfoundation.feature.issues.project.GGIssueCustomFieldDefinition

/**
 * Every field is copied unchanged, including the deletion time and user. Definitions marked
 * deleted are therefore mapped as well, not filtered out.
 */
fun GGIssueCustomFieldDefinitionJson.toDefinition(): GGIssueCustomFieldDefinition {
    return GGIssueCustomFieldDefinition(
        uid = uid,
        title = title,
        description = description,
        fieldType = fieldType,
        metadata = metadata,
        isRequiredDefault = isRequiredDefault,
        createdAt = createdAt,
        createdByUid = createdByUid,
        updatedAt = updatedAt,
        updatedByUid = updatedByUid,
        deletedAt = deletedAt,
        deletedByUid = deletedByUid
    )
}
