package com.ixlebex.pgfoundation.feature.submittals.project

import app.cash.sqldelight.db.SqlCursor
import com.ixlebex.pgfoundation.GGSubmittalAttachmentUid
import com.ixlebex.pgfoundation.GGSubmittalItemUid
import com.ixlebex.pgfoundation.GGSubmittalTaskUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

// Decodes a cursor row through the column adapters and hands the values to the mapper.
internal class SelectAllRowMapper<T : Any>(
    private val mapper: (
        GGSubmittalAttachmentUid,
        GGSubmittalItemUid,
        GGSubmittalTaskUid?,
        kotlin.String,
        kotlin.Boolean,
        kotlin.String?,
        kotlin.String?,
        kotlin.String?,
        kotlin.String?,
        kotlin.Int?,
        kotlin.String?,
        kotlin.Int?,
        kotlin.String?,
        kotlin.String?,
        kotlin.String?,
        kotlin.String?,
        kotlin.String?,
        AbsoluteDateTime?,
        AbsoluteDateTime?,
        kotlin.String?
    ) -> T,
    private val queries: GGSubmittalV2AttachmentQueries,
) : (SqlCursor) -> T {
    /**
     * Reads columns by position, so they must follow the select's column order. Columns 0, 1, 3
     * and 4 are required, and `!!` throws if one is null. Nullable columns skip their adapter on
     * null. Columns 9 and 11 are read as Long and converted to Int by their adapters. Reordering
     * the select without updating these indices would put values in the wrong fields without any
     * error.
     */
    override fun invoke(cursor: SqlCursor): T = mapper(
        queries.GGSubmittalV2AttachmentAdapter.uidAdapter.decode(cursor.getString(0)!!),
        queries.GGSubmittalV2AttachmentAdapter.itemIdAdapter.decode(cursor.getString(1)!!),
        cursor.getString(2)?.let { queries.GGSubmittalV2AttachmentAdapter.taskIdAdapter.decode(it) },
        cursor.getString(3)!!,
        cursor.getBoolean(4)!!,
        cursor.getString(5),
        cursor.getString(6),
        cursor.getString(7),
        cursor.getString(8),
        cursor.getLong(9)?.let { queries.GGSubmittalV2AttachmentAdapter.urnVersionAdapter.decode(it) },
        cursor.getString(10),
        cursor.getLong(11)?.let { queries.GGSubmittalV2AttachmentAdapter.revisionAdapter.decode(it) },
        cursor.getString(12),
        cursor.getString(13),
        cursor.getString(14),
        cursor.getString(15),
        cursor.getString(16),
        cursor.getString(17)?.let { queries.GGSubmittalV2AttachmentAdapter.createdAtAdapter.decode(it) },
        cursor.getString(18)?.let { queries.GGSubmittalV2AttachmentAdapter.updatedAtAdapter.decode(it) },
        cursor.getString(19)
    )
}
