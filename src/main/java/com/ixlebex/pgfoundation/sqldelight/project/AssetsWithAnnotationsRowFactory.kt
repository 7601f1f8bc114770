/*
 * Builds an AssetsWithAnnotations from seven values, the last a Boolean hasAnnotations, by handing
 * each argument in declared order to its constructor.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.sqldelight.project.assetLists.AssetsWithAnnotations

/**
 * Its function type equals the mapper parameter of AssetsWithAnnotationsCursorMapper, so passing
 * this object there turns each cursor row into an AssetsWithAnnotations.
 */
internal object AssetsWithAnnotationsRowFactory :
    (AssetUid, String?, String, String?, String?, String?, Boolean) -> AssetsWithAnnotations {
    override fun invoke(
        uid: AssetUid,
        name: String?,
        clientAssetId: String,
        description: String?,
        statusName: String?,
        statusColor: String?,
        hasAnnotations: Boolean
    ): AssetsWithAnnotations = AssetsWithAnnotations(
        uid,
        name,
        clientAssetId,
        description,
        statusName,
        statusColor,
        hasAnnotations
    )
}
