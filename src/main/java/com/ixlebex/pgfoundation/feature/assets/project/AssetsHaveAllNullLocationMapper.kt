/*
 * Maps the first column of a row to a Boolean, throwing if it is null.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import app.cash.sqldelight.db.SqlCursor

private object AssetsHaveAllNullLocationMapper : Function1<SqlCursor, Boolean> {
    public override fun invoke(cursor: SqlCursor): Boolean = cursor.getBoolean(0)!!
}
