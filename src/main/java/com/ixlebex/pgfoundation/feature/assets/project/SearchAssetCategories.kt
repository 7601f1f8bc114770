/*
 * Holds one row of a category search result, pairing the category's own columns with fields
 * describing its parent and whether it has children.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * As a data class, equality and copy cover all eleven fields.
 */
public data class SearchAssetCategories(
  public val uid: AssetCategoryUid,
  public val createdAt: AbsoluteDateTime?,
  public val createdBy: String?,
  public val categoryName: String,
  public val categoryDescription: String?,
  public val parentId: String?,
  public val isRoot: Boolean,
  public val isActive: Boolean,
  public val hasChildren: Boolean,
  public val parents: String?,
  public val parentName: String,
)
