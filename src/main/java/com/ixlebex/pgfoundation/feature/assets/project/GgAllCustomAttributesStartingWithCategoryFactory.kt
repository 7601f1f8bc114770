/*
 * Builds a GgAllCustomAttributesStartingWithCategory from eighteen row values, passing each one
 * through unchanged.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import com.ixlebex.pgfoundation.AssetCustomAttributeUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * Only uid is non-null in this Function18, so every other field may arrive as null and stays null
 * in the result.
 */
internal object GgAllCustomAttributesStartingWithCategoryFactory : Function18<AssetCustomAttributeUid, String?, String?, Long?, String?, String?, String?, AbsoluteDateTime?, String?, AbsoluteDateTime?, String?, AbsoluteDateTime?, String?, Long?, String?, Boolean?, String?, Long?, GgAllCustomAttributesStartingWithCategory> {
  /**
   * Each camelCase argument lands on a snake_case field, for example sortOrder goes to sort_order
   * and categoryUid to category_uid; the Function18 type fixes the argument order, so reordering
   * these parameters would change which value fills which field.
   */
  public override fun invoke(
    uid: AssetCustomAttributeUid,
    name: String?,
    description: String?,
    sortOrder: Long?,
    type: String?,
    unit: String?,
    defaultValue: String?,
    createdAt: AbsoluteDateTime?,
    createdBy: String?,
    updatedAt: AbsoluteDateTime?,
    updatedBy: String?,
    deletedAt: AbsoluteDateTime?,
    deletedBy: String?,
    version: Long?,
    categoryUid: String?,
    isRequired: Boolean?,
    categoryName: String?,
    position: Long?,
  ): GgAllCustomAttributesStartingWithCategory = GgAllCustomAttributesStartingWithCategory(
    uid = uid,
    name = name,
    description = description,
    sort_order = sortOrder,
    type = type,
    unit = unit,
    default_value = defaultValue,
    created_at = createdAt,
    created_by = createdBy,
    updated_at = updatedAt,
    updated_by = updatedBy,
    deleted_at = deletedAt,
    deleted_by = deletedBy,
    version = version,
    category_uid = categoryUid,
    is_required = isRequired,
    category_name = categoryName,
    position = position
  )
}
