package com.ixlebex.pgfoundation.models.extensions

import com.ixlebex.pgfoundation.feature.issues.project.GGIssueType
import com.ixlebex.pgfoundation.wire_internal.models.issues.issueTypes.GGIssueTypeJson

/**
 * Map an [GGIssueTypeJson] to a [GGIssueType]
 */
fun GGIssueTypeJson.toType() = GGIssueType(
    uid,
    name,
    isActive,
    categoryUid,
    code,
    fieldsMetadata?: emptyList() // Safe guard against a null list.
)
