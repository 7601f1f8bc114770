/*
 * Builds a GetAssetsWithInitialStatus from seven values, given in the order the row mapper reads
 * columns 0 to 6. Title, location, status and category may be null, while clientAssetId and
 * statusJson may not.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import com.ixlebex.pgfoundation.AssetUid

private object GetAssetsWithInitialStatusConstructor : Function7<AssetUid, String?, String, String?,
    String?, String?, String, GetAssetsWithInitialStatus> {
    public override fun invoke(
        uid: AssetUid,
        title: String?,
        clientAssetId: String,
        location: String?,
        status: String?,
        category: String?,
        statusJson: String,
    ): GetAssetsWithInitialStatus = GetAssetsWithInitialStatus(
        uid,
        title,
        clientAssetId,
        location,
        status,
        category,
        statusJson)
}
