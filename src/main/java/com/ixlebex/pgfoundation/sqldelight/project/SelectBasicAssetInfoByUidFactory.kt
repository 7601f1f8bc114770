/*
 * A stateless singleton function that builds a SelectBasicAssetInfoByUid from eight column values,
 * matching the row-builder lambda shape the mapper expects.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import com.ixlebex.pgfoundation.AssetUid

private object SelectBasicAssetInfoByUidFactory : (
    uid: AssetUid,
    name: String?,
    clientAssetId: String,
    categoryName: String,
    `package`: String?,
    imagePath: String?,
    sortLevel_1: Long,
    sortLevel_2: Long
) -> SelectBasicAssetInfoByUid {
    override fun invoke(
        uid: AssetUid,
        name: String?,
        clientAssetId: String,
        categoryName: String,
        `package`: String?,
        imagePath: String?,
        sortLevel_1: Long,
        sortLevel_2: Long
    ): SelectBasicAssetInfoByUid {
        // Arguments are passed by position, so their order must match the constructor's parameter
        // order.
        return SelectBasicAssetInfoByUid(uid, name, clientAssetId, categoryName, `package`, imagePath, sortLevel_1, sortLevel_2)
    }
}
