package com.ixlebex.pgfoundation.feature.binarydata.project

import app.cash.sqldelight.db.SqlCursor

import kotlin.jvm.functions.Function1

/**
 * Reads the `hasBinariesToDownloadViaNetwork` flag from the first result column
 */
internal object HasBinariesToDownloadViaNetworkMapper : Function1<SqlCursor, Boolean> {
    /**
     * A NULL in this first column throws here instead of reading as false.
     */
    override fun invoke(cursor: SqlCursor): Boolean = cursor.getBoolean(0)!!
}
