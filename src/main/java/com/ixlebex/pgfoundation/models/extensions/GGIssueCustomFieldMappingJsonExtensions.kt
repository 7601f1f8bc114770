/*
 * Converts a wire-level custom field mapping into the feature model, passing every field across by
 * position and widening the order value to a Long.
 */
package com.ixlebex.pgfoundation.models.extensions

import com.ixlebex.pgfoundation.feature.issues.project.GGIssueCustomFieldMapping
import com.ixlebex.pgfoundation.wire_internal.models.issues.customFields.GGIssueCustomFieldMappingJson

fun GGIssueCustomFieldMappingJson.toIssueCustomFieldMapping() = GGIssueCustomFieldMapping(
    uid,
    fieldDefinitionUid,
    mappedItemType,
    mappedItemUid,
    order.toLong(),
    isRequired,
    createdAt,
    createdByUid,
    updatedAt,
    updatedByUid,
    deletedAt,
    deletedByUid
)
