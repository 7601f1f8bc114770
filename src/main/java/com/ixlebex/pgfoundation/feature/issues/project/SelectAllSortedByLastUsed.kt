/*
 * Describes one issue type with its field metadata and the time it was last used, as immutable
 * data.
 */
package com.ixlebex.pgfoundation.feature.issues.project

import com.ixlebex.pgfoundation.GGIssueCategoryUid
import com.ixlebex.pgfoundation.GGIssueTypeUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.wire_internal.models.issues.issueTypes.FieldsMetadataToJson

/**
 * Only code and lastUsedAt may be null; fieldsMetadata is a non-null list that can be empty.
 */
data class SelectAllSortedByLastUsed (
    val uid: GGIssueTypeUid,
    val name: String,
    val isActive: Boolean,
    val categoryUid: GGIssueCategoryUid,
    val code: String?,
    val fieldsMetadata: List<FieldsMetadataToJson>,
    val lastUsedAt: AbsoluteDateTime?,
)
