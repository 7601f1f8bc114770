/*
 * Converts a package association received over the wire into the project's PackageAssociation,
 * copying each field unchanged.
 */
package com.ixlebex.pgfoundation.feature.packages_internal.models.extensions

import com.ixlebex.pgfoundation.feature.packages.project.PackageAssociation
import com.ixlebex.pgfoundation.wire_internal.models.packages.PackageAssociationJson

internal fun PackageAssociationJson.toPackageAssociation(): PackageAssociation {
    return PackageAssociation(
        uid = uid,
        packageUid = packageUid,
        createdAt = createdAt,
        createdBy = createdBy,
        documentVersionUid = documentVersionUid
    )
}
