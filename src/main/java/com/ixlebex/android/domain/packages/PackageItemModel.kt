/*
 * Flat, immutable summary of a package with audit fields, a display number and a resource count,
 * as returned by PackageRepository.getAllPackages.
 */
package com.ixlebex.android.domain.packages

import com.ixlebex.pgfoundation.PackageUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

data class PackageItemModel(
    val uid: PackageUid,
    val name: String,
    val description: String?,
    val isLocked: Boolean,
    val createdAt: AbsoluteDateTime,
    val createdBy: String,
    val updatedAt: AbsoluteDateTime,
    val updatedBy: String,
    val displayId: Int,
    val resourceCount: Int,
)
