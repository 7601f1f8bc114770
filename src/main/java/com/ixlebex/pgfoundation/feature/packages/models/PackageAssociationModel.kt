/*
 * Holds one immutable record linking a package to a document version, with the time it was created
 * and a creator string.
 */
package com.ixlebex.pgfoundation.feature.packages.models

import com.ixlebex.pgfoundation.DocumentVersionUid
import com.ixlebex.pgfoundation.PackageAssociationUid
import com.ixlebex.pgfoundation.PackageUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

data class PackageAssociationModel(
    val uid: PackageAssociationUid,
    val packageUid: PackageUid,
    val documentVersionUid: DocumentVersionUid,
    val createdAt: AbsoluteDateTime,
    val createdBy: String
)
