/*
 * Builds an AssetsByStatusIgnoringInvalid row from seven column values that are already decoded.
 * It passes them to the constructor unchanged and in the same order.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.sqldelight.project.assetWithSystemsLists.AssetsByStatusIgnoringInvalid
import kotlin.jvm.functions.Function7

/**
 * As an object implementing Function7, it can be passed wherever a seven-argument row mapper is
 * expected, and it carries no state.
 */
internal object AssetsByStatusIgnoringInvalidRowFactory : Function7<AssetUid, String?, String, String?, String?, String?, Long, AssetsByStatusIgnoringInvalid> {
  override fun invoke(
    uid: AssetUid,
    name: String?,
    clientAssetId: String,
    category: String?,
    detail: String?,
    description: String?,
    totalCount: Long,
  ): AssetsByStatusIgnoringInvalid = AssetsByStatusIgnoringInvalid(
      uid,
      name,
      clientAssetId,
      category,
      detail,
      description,
      totalCount,
    )
}
