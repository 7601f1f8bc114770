/*
 * Exposes AssetsNoFilterOrderByNameAsc construction as a nine-argument function object that
 * forwards every value by position and unchanged.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.sqldelight.project.assetWithSystemsLists.AssetsNoFilterOrderByNameAsc

internal object AssetsNoFilterOrderByNameAscConstructor :
    Function9<String, String?, String, String?, String?, String?, Long, AbsoluteDateTime, String, AssetsNoFilterOrderByNameAsc> {
    /**
     * Nothing is validated here: a null categoryName, label or color, or an openIssuesCount of 0,
     * lands in the result exactly as given.
     */
    override fun invoke(
        uid: String,
        assetDescription: String?,
        name: String,
        categoryName: String?,
        label: String?,
        color: String?,
        openIssuesCount: Long,
        createdAt: AbsoluteDateTime,
        entityType: String,
    ): AssetsNoFilterOrderByNameAsc = AssetsNoFilterOrderByNameAsc(
        uid,
        assetDescription,
        name,
        categoryName,
        label,
        color,
        openIssuesCount,
        createdAt,
        entityType,
    )
}
