/*
 * Builds an AssetsNoFilterOrderByNameDesc from seven values by handing each argument, in declared
 * order, to its constructor.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.sqldelight.project.assetLists.AssetsNoFilterOrderByNameDesc

/**
 * Its function type equals the mapper parameter of AssetsNoFilterOrderByNameDescCursorMapper, so
 * passing this object there turns each cursor row into an AssetsNoFilterOrderByNameDesc.
 */
internal object AssetsNoFilterOrderByNameDescRowFactory :
    (AssetUid, String?, String, String?, String?, String?, Long) -> AssetsNoFilterOrderByNameDesc {
    override fun invoke(
        uid: AssetUid,
        name: String?,
        clientAssetId: String,
        description: String?,
        statusName: String?,
        statusColor: String?,
        ordinal: Long
    ): AssetsNoFilterOrderByNameDesc = AssetsNoFilterOrderByNameDesc(
        uid,
        name,
        clientAssetId,
        description,
        statusName,
        statusColor,
        ordinal
    )
}
