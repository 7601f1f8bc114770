/*
 * Builds an AssetsNoFilterOrderByCreatedDesc from seven values by handing each argument, in
 * declared order, to its constructor.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.sqldelight.project.assetLists.AssetsNoFilterOrderByCreatedDesc

/**
 * Its function type equals the mapper parameter of AssetsNoFilterOrderByCreatedDescCursorMapper,
 * so passing this object there turns each cursor row into an AssetsNoFilterOrderByCreatedDesc.
 */
internal object AssetsNoFilterOrderByCreatedDescRowFactory :
    (AssetUid, String?, String, String?, String?, String?, Long) -> AssetsNoFilterOrderByCreatedDesc {
    override fun invoke(
        uid: AssetUid,
        name: String?,
        clientAssetId: String,
        description: String?,
        statusName: String?,
        statusColor: String?,
        ordinal: Long
    ): AssetsNoFilterOrderByCreatedDesc = AssetsNoFilterOrderByCreatedDesc(
        uid,
        name,
        clientAssetId,
        description,
        statusName,
        statusColor,
        ordinal
    )
}
