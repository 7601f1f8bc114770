package com.ixlebex.pgfoundation.feature.binarydata.project

import app.cash.sqldelight.db.SqlCursor

import kotlin.jvm.functions.Function1

/**
 * Reads the `hasAnyToDownload` flag from the first result column
 */
internal object HasAnyToDownloadMapper : Function1<SqlCursor, Boolean> {
    /**
     * A NULL in this column throws here rather than reading as false.
     */
    override fun invoke(cursor: SqlCursor): Boolean = cursor.getBoolean(0)!!
}
