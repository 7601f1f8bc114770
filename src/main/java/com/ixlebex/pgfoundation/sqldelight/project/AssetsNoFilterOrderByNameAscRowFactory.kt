/*
 * Builds an AssetsNoFilterOrderByNameAsc from seven values by handing each argument, in declared
 * order, to its constructor.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.sqldelight.project.assetLists.AssetsNoFilterOrderByNameAsc

/**
 * The function type equals the mapper parameter of AssetsNoFilterOrderByNameAscCursorMapper, so
 * this object can be passed there to yield one AssetsNoFilterOrderByNameAsc per cursor row.
 */
internal object AssetsNoFilterOrderByNameAscRowFactory :
    (AssetUid, String?, String, String?, String?, String?, Long) -> AssetsNoFilterOrderByNameAsc {
    override fun invoke(
        uid: AssetUid,
        name: String?,
        clientAssetId: String,
        description: String?,
        statusName: String?,
        statusColor: String?,
        ordinal: Long
    ): AssetsNoFilterOrderByNameAsc = AssetsNoFilterOrderByNameAsc(
        uid,
        name,
        clientAssetId,
        description,
        statusName,
        statusColor,
        ordinal
    )
}
