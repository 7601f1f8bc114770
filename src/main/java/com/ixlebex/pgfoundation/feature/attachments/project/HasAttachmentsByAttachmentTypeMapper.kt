/*
 * Reads column 0 of the row as a Boolean, and throws if that value is NULL.
 */
package com.ixlebex.pgfoundation.feature.attachments.project

import app.cash.sqldelight.db.SqlCursor

private object HasAttachmentsByAttachmentTypeMapper : (SqlCursor) -> Boolean {
    override fun invoke(cursor: SqlCursor): Boolean = cursor.getBoolean(0)!!
}
