/*
 * Copies a root cause category from JSON into the feature model. Its arguments are positional and
 * must follow the constructor's order.
 */
package com.ixlebex.pgfoundation.models.extensions

import com.ixlebex.pgfoundation.feature.issues.project.GGRootCauseCategory
import com.ixlebex.pgfoundation.wire_internal.models.issues.rootCause.GGRootCauseCategoryJson

fun GGRootCauseCategoryJson.toRootCauseCategory(): GGRootCauseCategory {
    return GGRootCauseCategory(
        uid,
        title,
        createdAt,
        createdByUid,
        deletedAt,
        deletedByUid,
        isActive,
        rootCauseUids,
        updatedAt,
        updatedByUid
    )
}
