/*
 * Builds an AssetsSearchWithAnnotations from seven values, the last a Boolean hasAnnotations, by
 * handing each argument in declared order to its constructor.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.sqldelight.project.assetLists.AssetsSearchWithAnnotations

/**
 * The function type equals the mapper parameter of AssetsSearchWithAnnotationsCursorMapper, so
 * this object can be passed there to yield one AssetsSearchWithAnnotations per cursor row.
 */
internal object AssetsSearchWithAnnotationsRowFactory :
    (AssetUid, String?, String, String?, String?, String?, Boolean) -> AssetsSearchWithAnnotations {
    override fun invoke(
        uid: AssetUid,
        name: String?,
        clientAssetId: String,
        description: String?,
        statusName: String?,
        statusColor: String?,
        hasAnnotations: Boolean
    ): AssetsSearchWithAnnotations = AssetsSearchWithAnnotations(
        uid,
        name,
        clientAssetId,
        description,
        statusName,
        statusColor,
        hasAnnotations
    )
}
