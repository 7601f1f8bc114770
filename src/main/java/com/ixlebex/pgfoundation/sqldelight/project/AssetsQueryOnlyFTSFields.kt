/*
 * Singleton seven-argument function that builds AssetsQueryOnlyFTS, typed to match the mapper
 * lambda of AssetsQueryOnlyFTSMapper.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import com.ixlebex.pgfoundation.AssetUid

internal object AssetsQueryOnlyFTSFields: Function7<AssetUid, String?, String, String?, String?, String?, Long, AssetsQueryOnlyFTS> {
    override operator fun invoke(
        uid: AssetUid,
        documentId: String?,
        clientAssetId: String,
        categoryUid: String?,
        statusUid: String?,
        locationUid: String?,
        offset: Long
    ): AssetsQueryOnlyFTS {
        return AssetsQueryOnlyFTS(uid, documentId, clientAssetId, categoryUid, statusUid, locationUid, offset)
    }
}
