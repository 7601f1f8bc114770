/*
 * Provides a stateless function object that builds AssetsNoFilterOrderByNameDesc from nine row
 * values. It uses the same types and order as the other no-filter constructors here and passes
 * each value through without conversion.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.sqldelight.project.assetWithSystemsLists.AssetsNoFilterOrderByNameDesc

internal object AssetsNoFilterOrderByNameDescConstructor :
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
        AssetsNoFilterOrderByNameDesc,
        > {
    /**
     * The String? arguments are interchangeable by type, so the compiler cannot catch a swap; keep
     * this order identical to the constructor's.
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
    ): AssetsNoFilterOrderByNameDesc = AssetsNoFilterOrderByNameDesc(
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
