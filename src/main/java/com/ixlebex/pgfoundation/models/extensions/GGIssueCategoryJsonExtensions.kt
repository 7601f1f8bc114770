/*
 * Converts an issue category wire record into GGIssueCategory, copying uid, name, active flag and
 * type uids unchanged.
 */
package com.ixlebex.pgfoundation.models.extensions

import com.ixlebex.pgfoundation.feature.issues.project.GGIssueCategory
import com.ixlebex.pgfoundation.wire_internal.models.issues.issueTypes.GGIssueCategoryJson

fun GGIssueCategoryJson.toCategory(): GGIssueCategory {
    return GGIssueCategory(
        uid = uid,
        name = name,
        isActive = isActive,
        typeUids = typeUids
    )
}
