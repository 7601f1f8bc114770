/*
 * Copies a root cause from JSON into the feature model. Its arguments are positional, so their
 * order must match the constructor.
 */
package com.ixlebex.pgfoundation.models.extensions

import com.ixlebex.pgfoundation.feature.issues.project.GGRootCause
import com.ixlebex.pgfoundation.wire_internal.models.issues.rootCause.GGRootCauseJson

fun GGRootCauseJson.toRootCause(): GGRootCause {
    return GGRootCause(
        uid,
        title,
        categoryUid,
        createdAt,
        createdByUid,
        deletedAt,
        deletedByUid,
        isActive,
        updatedAt,
        updatedByUid

    )
}
