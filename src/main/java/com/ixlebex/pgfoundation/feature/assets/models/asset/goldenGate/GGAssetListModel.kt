/*
 * Holds one asset row for a list view: its uid, client asset id and description, plus optional
 * status, category, issue count and location. isSystem is true only when entityType equals
 * "system".
 */
package com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate

import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.models.location.GGLocationModel
import kotlinx.serialization.Serializable

@Serializable
data class GGAssetListModel(
  val uid: AssetUid,
  val assetDescription: String?,
  val clientAssetId: String,
  val status: String? = null,
  val statusColor: String? = null,
  val categoryName: String? = null,
  val rowId: Int? = null,
  val openIssueCount: Int? = null,
  val location: GGLocationModel? = null,
  val entityType: String = ASSET_ENTITY_TYPE
) {
  // Serialized, but not part of equals/hashCode/toString/copy.
  val isSystem: Boolean = (entityType == ASSET_SYSTEM_ENTITY_TYPE)

  companion object {
    // Default for entityType, so rows built without one get isSystem false.
    const val ASSET_ENTITY_TYPE = "asset"
    const val ASSET_SYSTEM_ENTITY_TYPE = "system"
  }
}
