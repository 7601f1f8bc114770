package com.ixlebex.pgfoundation.sqldelight.project

import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.sqldelight.project.assetWithSystemsLists.AssetsNoFilterOrderByCreatedDesc

/**
 * Builds an AssetsNoFilterOrderByCreatedDesc from one row's nine values. The types match the
 * cursor mapper's mapper parameter, so it can be passed there directly.
 */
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
     * Forwarded strictly by position. Reordering the several String? parameters would silently
     * misplace fields, since the types still line up.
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
    ): AssetsNoFilterOrderByCreatedDesc = AssetsNoFilterOrderByCreatedDesc(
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
