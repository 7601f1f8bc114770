/*
 * SQLDelight column adapter that writes AnnotationUid as its uid string and wraps stored strings
 * back unchecked.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

object AnnotationUidAdapter : ColumnAdapter<AnnotationUid, String> {
    override fun decode(databaseValue: String): AnnotationUid = AnnotationUid(databaseValue)

    override fun encode(value: AnnotationUid): String = value.uidString
}
