/*
 * Converts a wire-format PackageJson into the project's Package field by field, with no renaming
 * or defaults, giving a value PackageRepositoryImpl.upsert accepts.
 */
package com.ixlebex.pgfoundation.feature.packages_internal.models.extensions

import com.ixlebex.pgfoundation.feature.packages.project.Package
import com.ixlebex.pgfoundation.wire_internal.models.packages.PackageJson

internal fun PackageJson.toPackage(): Package {
    return Package(
        uid = uid,
        name = name,
        description = description,
        displayId = displayId,
        isLocked = isLocked,
        createdAt = createdAt,
        createdBy = createdBy,
        createdByName = createdByName,
        updatedAt = updatedAt,
        updatedBy = updatedBy,
        updatedByName = updatedByName,
        resourceCount = resourceCount,
    )
}
