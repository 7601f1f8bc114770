/*
 * Builds a SelectSystemsListbyUids from nine column values that are already decoded and keeps the
 * argument order.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import com.ixlebex.pgfoundation.AssetSystemUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * Its types match the mapper parameter of SelectSystemsListbyUidsCursorMapper, so it can be passed
 * there. The results then come back typed as Any?.
 */
internal object SelectSystemsListbyUidsMapper :
    Function9<AssetSystemUid, String?, String, String?, String?, String?, Long, AbsoluteDateTime, String, SelectSystemsListbyUids> {
    override operator fun invoke(
        uid_: AssetSystemUid,
        description: String?,
        name: String,
        category: String?,
        label: String?,
        color: String?,
        count: Long,
        createdAt: AbsoluteDateTime,
        entityType: String,
    ): SelectSystemsListbyUids = SelectSystemsListbyUids(
        uid_,
        description,
        name,
        category,
        label,
        color,
        count,
        createdAt,
        entityType,
    )
}
