/*
 * Packs the six values from the uid-lookup row reader into a Uid row object, in the same order.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import com.ixlebex.pgfoundation.AssetSystemCategoryUid

internal object AssetSystemCategoryQueriesUid2 : (AssetSystemCategoryUid, String, String?, String?,
    Boolean, String?) -> Uid {
  /**
   * The nullability of each parameter matches the corresponding column read by the uid-lookup
   * reader.
   */
  public override fun invoke(
    uid: AssetSystemCategoryUid,
    name: String,
    description: String?,
    parentUid: String?,
    isSystem: Boolean,
    parentName: String?
  ): Uid = Uid(
    uid,
    name,
    description,
    parentUid,
    isSystem,
    parentName
  )
}
