package com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate

import com.ixlebex.pgfoundation.AssetCategoryGlobalUid
import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.AssetSystemCategoryUid
import kotlinx.serialization.Serializable

/**
 * parentName has a default, so serialized input may omit it.
 */
@Serializable
data class AssetSystemCategoryModel(
    val uid: AssetSystemCategoryUid,
    val name: String,
    val description: String?,
    val parentId: String?,
    val isRoot: Boolean,
    val parentName: String? = null
) {
    /**
     * The same uid string becomes both the category uid and its global uid, and the converted
     * category is always marked active.
     */
    fun toGGAssetCategoryModel() = GGAssetCategoryModel(
        uid = AssetCategoryUid(uid.uidString),
        isActive = true,
        assetCategoryName = name,
        assetCategoryDescription = description,
        globalUid = AssetCategoryGlobalUid(uid.uidString),
        parentId = parentId,
        isRoot = isRoot,
        parentName = parentName
    )
}
