package com.ixlebex.pgfoundation.sqldelight.project

import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.sqldelight.project.assetWithSystemsLists.AssetsNoFilterOrderByNameDesc

/**
 * Builds an AssetsNoFilterOrderByNameDesc from one row's nine values. Its type signature lets it
 * be passed straight to the matching cursor mapper.
 */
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
     * Values are forwarded by position. Reordering the same-typed String? parameters would
     * misplace data with no compile error.
     */
    override fun invoke(
        uid: String,
        p2: String?,
        name: String,
        p4: String?,
        p5: String?,
        p6: String?,
        p7: Long,
        createdAt: AbsoluteDateTime,
        entityType: String,
    ): AssetsNoFilterOrderByNameDesc = AssetsNoFilterOrderByNameDesc(
        uid,
        p2,
        name,
        p4,
        p5,
        p6,
        p7,
        createdAt,
        entityType,
    )
}
