/*
 * Maps FileCustomAttributeUid to and from a SQLDelight string column through uidString, so encode
 * then decode yields an equal value.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

object FileCustomAttributeUidAdapter : ColumnAdapter<FileCustomAttributeUid, String> {

    override fun decode(databaseValue: String): FileCustomAttributeUid {
        return FileCustomAttributeUid(databaseValue)
    }

    override fun encode(value: FileCustomAttributeUid): String {
        return value.uidString
    }
}
