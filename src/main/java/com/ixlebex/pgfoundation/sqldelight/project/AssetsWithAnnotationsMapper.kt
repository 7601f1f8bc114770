/*
 * Turns the seven column values of one asset row into an AssetsWithAnnotations object and passes
 * each argument into the constructor in the same order.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.sqldelight.project.assetWithSystemsLists.AssetsWithAnnotations

/**
 * As a Function7 object, it can be handed to any code that expects a seven-argument row factory.
 */
internal object AssetsWithAnnotationsMapper : Function7<AssetUid, String?, String, String?, String?, String?, Boolean, AssetsWithAnnotations> {
    override fun invoke(
        uid: AssetUid,
        assetDescription: String?,
        clientAssetId: String,
        categoryName: String?,
        label: String?,
        color: String?,
        isAnnotated: Boolean,
    ): AssetsWithAnnotations =
        AssetsWithAnnotations(
            uid,
            assetDescription,
            clientAssetId,
            categoryName,
            label,
            color,
            isAnnotated,
        )
}
