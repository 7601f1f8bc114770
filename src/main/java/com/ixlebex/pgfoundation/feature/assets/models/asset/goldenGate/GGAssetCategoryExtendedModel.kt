/*
 * Wraps a category with tree data: whether it has children, and its ancestor ids and names joined
 * by ">".
 */
package com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate

import kotlinx.serialization.Serializable

@Serializable
data class GGAssetCategoryExtendedModel(
  val category: GGAssetCategoryModel,
  val hasChildren: Boolean,
  val parentGraphIds: String? = null,
  val parentGraphNames: String? = null,
  val statusColor: String? = null
) {
  companion object {
    const val graphSeparator = ">"
  }

  /**
   * Matches whole ids only, so "a>b" matches "b" but not "a>b"; null parentGraphIds gives false.
   */
  fun isChildOf(possibleParentUid: String) =
    parentGraphIds?.split(graphSeparator)?.contains(possibleParentUid) ?: false
}
