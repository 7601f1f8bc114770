package com.ixlebex.pgfoundation.sqldelight.project

import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.sqldelight.project.assetWithSystemsLists.AssetsNoFilterOrderByCreatedAsc

/**
 * Builds an AssetsNoFilterOrderByCreatedAsc from one row's nine values. This lets it serve as the
 * mapper for AssetsNoFilterOrderByCreatedAscCursorMapper.
 */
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
     * Arguments are passed positionally. Swapping any of the adjacent String? parameters still
     * compiles but stores values in the wrong fields.
     */
    override fun invoke(
        uid: String,
        p2: String?,
        clientAssetId: String,
        p4: String?,
        p5: String?,
        p6: String?,
        p7: Long,
        createdAt: AbsoluteDateTime,
        entityType: String,
    ): AssetsNoFilterOrderByCreatedAsc = AssetsNoFilterOrderByCreatedAsc(
        uid,
        p2,
        clientAssetId,
        p4,
        p5,
        p6,
        p7,
        createdAt,
        entityType,
    )
}
