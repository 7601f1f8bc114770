/*
 * Wraps construction of AssetsNoFilterOrderByCreatedDesc in a stateless nine-argument function
 * object. Each value reaches the constructor untouched and in the same order, so nullable inputs
 * such as assetDescription stay null.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.sqldelight.project.assetWithSystemsLists.AssetsNoFilterOrderByCreatedDesc

internal object AssetsNoFilterOrderByCreatedDescConstructor :
    Function9<
        String,
        String?,
        String,
        String?,
        String?,
        String?,
        Long,
        AbsoluteDateTime,
        String,
        AssetsNoFilterOrderByCreatedDesc,
        > {
    /**
     * Any change to the row class's parameter order must be mirrored here, because neighbouring
     * String? slots accept swapped values without a compile error.
     */
    override fun invoke(
        uid: String,
        assetDescription: String?,
        clientAssetId: String,
        categoryName: String?,
        label: String?,
        color: String?,
        openIssuesCount: Long,
        createdAt: AbsoluteDateTime,
        entityType: String,
    ): AssetsNoFilterOrderByCreatedDesc = AssetsNoFilterOrderByCreatedDesc(
        uid,
        assetDescription,
        clientAssetId,
        categoryName,
        label,
        color,
        openIssuesCount,
        createdAt,
        entityType,
    )
}
