/*
 * Builds an AssetsNoFilterOrderByCreatedAsc from seven values by handing each argument, in
 * declared order, to its constructor.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.sqldelight.project.assetLists.AssetsNoFilterOrderByCreatedAsc

/**
 * This function type equals the mapper parameter of AssetsNoFilterOrderByCreatedAscCursorMapper,
 * so the object can be passed there to yield one AssetsNoFilterOrderByCreatedAsc per cursor row.
 */
internal object AssetsNoFilterOrderByCreatedAscRowFactory :
    (AssetUid, String?, String, String?, String?, String?, Long) -> AssetsNoFilterOrderByCreatedAsc {
    override fun invoke(
        uid: AssetUid,
        name: String?,
        clientAssetId: String,
        description: String?,
        statusName: String?,
        statusColor: String?,
        ordinal: Long
    ): AssetsNoFilterOrderByCreatedAsc = AssetsNoFilterOrderByCreatedAsc(
        uid,
        name,
        clientAssetId,
        description,
        statusName,
        statusColor,
        ordinal
    )
}
