/*
 * Copies a core PackageModel into a PackageItemModel one field at a time with no conversion;
 * JvmName fixes the Java class name that holds this extension.
 */
@file:JvmName("PackageItemModelKt")

package com.ixlebex.android.domain.packages

import com.ixlebex.pgfoundation.feature.packages.models.PackageModel

fun PackageModel.toPackageItemModel(): PackageItemModel =
    PackageItemModel(
        uid = uid,
        name = name,
        description = description,
        isLocked = isLocked,
        createdAt = createdAt,
        createdBy = createdBy,
        updatedAt = updatedAt,
        updatedBy = updatedBy,
        displayId = displayId,
        resourceCount = resourceCount,
    )
