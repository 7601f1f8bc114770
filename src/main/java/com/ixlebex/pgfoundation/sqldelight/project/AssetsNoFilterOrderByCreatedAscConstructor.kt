/*
 * Turns nine row values into an AssetsNoFilterOrderByCreatedAsc through a stateless singleton that
 * acts as a nine-argument function. Each value is passed on as is, with no parsing and no defaults
 * for nulls.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.sqldelight.project.assetWithSystemsLists.AssetsNoFilterOrderByCreatedAsc

internal object AssetsNoFilterOrderByCreatedAscConstructor :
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
        AssetsNoFilterOrderByCreatedAsc,
        > {
    /**
     * Only position links these parameters to the constructor, so names like clientAssetId need
     * not match the constructor's own names; keep both parameter orders in step.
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
    ): AssetsNoFilterOrderByCreatedAsc = AssetsNoFilterOrderByCreatedAsc(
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
