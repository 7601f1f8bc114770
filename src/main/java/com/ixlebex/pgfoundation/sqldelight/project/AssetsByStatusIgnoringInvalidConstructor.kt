/*
 * Assembles an AssetsByStatusIgnoringInvalid from seven column values in the order received, with
 * no checks or conversions.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.sqldelight.project.assetLists.AssetsByStatusIgnoringInvalid

/**
 * The Function7 shape matches the mapper parameter of AssetsByStatusIgnoringInvalidCursorMapper,
 * so it can be passed there. Name, attributesJson, thumbnailPath and colorIndexRgb may be null.
 */
internal object AssetsByStatusIgnoringInvalidConstructor :
    Function7<AssetUid, String?, String, String?, String?, String?, Long,
    AssetsByStatusIgnoringInvalid> {
    override fun invoke(
        uid: AssetUid,
        name: String?,
        clientAssetId: String,
        attributesJson: String?,
        thumbnailPath: String?,
        colorIndexRgb: String?,
        createdOn: Long,
    ): AssetsByStatusIgnoringInvalid = AssetsByStatusIgnoringInvalid(
        uid,
        name,
        clientAssetId,
        attributesJson,
        thumbnailPath,
        colorIndexRgb,
        createdOn,
    )
}
