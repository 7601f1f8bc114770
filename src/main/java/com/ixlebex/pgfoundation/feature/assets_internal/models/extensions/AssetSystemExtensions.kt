/*
 * Converts wire-format system, system category, system node and category status-set records into
 * their shared project models, with one extension per type and no shared state.
 */
package com.ixlebex.pgfoundation.feature.assets_internal.models.extensions

import com.ixlebex.pgfoundation.feature.assets.project.AssetSystem
import com.ixlebex.pgfoundation.feature.assets.project.AssetSystemCategory
import com.ixlebex.pgfoundation.feature.assets.project.AssetSystemCategoryStatusSet
import com.ixlebex.pgfoundation.feature.assets.project.AssetSystemNode
import com.ixlebex.pgfoundation.wire_internal.models.asset.AssetSystemCategoryJson
import com.ixlebex.pgfoundation.wire_internal.models.asset.AssetSystemCategoryStatusSetJson
import com.ixlebex.pgfoundation.wire_internal.models.asset.AssetSystemJson
import com.ixlebex.pgfoundation.wire_internal.models.asset.AssetSystemNodeJson

fun AssetSystemJson.toSystem(): AssetSystem {
  // Positional arguments, so this order must match the AssetSystem constructor's parameters.
  return AssetSystem(
    uid, createdAt, createdBy, updatedAt, updatedBy, deletedAt, deletedBy,
    isActive, version, name, description, categoryId, statusId
  )
}

/**
 * parentId is passed through and also drives the derived flag: null or blank gives true, while any
 * non-blank id gives false.
 */
fun AssetSystemCategoryJson.toSystemCategory(): AssetSystemCategory {
  // A category without a parent is a top-level one
  return AssetSystemCategory(
    uid, createdAt, createdBy, name, description, parentId,
    parentId.isNullOrBlank(), isActive
  )
}

fun AssetSystemNodeJson.toSystemNode(): AssetSystemNode {
  // Positional as well; parentIds is handed over as the same value, not rebuilt.
  return AssetSystemNode(
    uid, createdAt, createdBy, updatedAt, updatedBy, deletedAt, deletedBy,
    isActive, version, entityType, entityId, parentIds
  )
}

/**
 * Named arguments are needed because the names differ: categoryGlobalUid becomes categoryId and
 * statusSetId becomes statusStepSetId.
 */
fun AssetSystemCategoryStatusSetJson.toSystemCategoryStatusSet(): AssetSystemCategoryStatusSet {
  return AssetSystemCategoryStatusSet(
    uid = uid,
    isActive = isActive,
    categoryId = categoryGlobalUid,
    statusStepSetId = statusSetId,
    categoryType = categoryType
  )
}
