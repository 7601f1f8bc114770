/*
 * Immutable record of a package with its name, optional description, lock flag, audit fields,
 * display id and resource count.
 */
package com.ixlebex.pgfoundation.feature.packages.models

import com.ixlebex.pgfoundation.PackageUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * As a data class, equality compares all fields, including the counts.
 */
data class PackageModel(
        val uid: PackageUid,
        val name: String,
        val description: String?,
        val isLocked: Boolean,
        val createdAt: AbsoluteDateTime,
        val createdBy: String,
        val createdByName: String,
        val updatedAt: AbsoluteDateTime,
        val updatedBy: String,
        val updatedByName: String,
        val displayId: Int,
        val resourceCount: Int,
)
