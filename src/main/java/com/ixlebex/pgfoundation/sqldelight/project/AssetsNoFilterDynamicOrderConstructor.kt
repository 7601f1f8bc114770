/*
 * Builds an AssetsNoFilterDynamicOrder from nine row values by forwarding each one unchanged. The
 * singleton can therefore stand in wherever a function of exactly these nine types is expected.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.sqldelight.project.assetWithSystemsLists.AssetsNoFilterDynamicOrder

internal object AssetsNoFilterDynamicOrderConstructor :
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
        AssetsNoFilterDynamicOrder,
        > {
    /**
     * Values reach the constructor by position alone. The String? slots share a type, so swapping
     * two of them still compiles but mixes up columns.
     */
    override fun invoke(
        uid: String,
        description: String?,
        name: String,
        categoryName: String?,
        label: String?,
        color: String?,
        openIssuesCount: Long,
        createdAt: AbsoluteDateTime,
        entityType: String,
    ): AssetsNoFilterDynamicOrder = AssetsNoFilterDynamicOrder(
        uid,
        description,
        name,
        categoryName,
        label,
        color,
        openIssuesCount,
        createdAt,
        entityType,
    )
}
