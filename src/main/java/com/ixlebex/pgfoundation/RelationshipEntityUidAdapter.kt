/*
 * Lets SQLDelight store RelationshipEntityUid in a string column: encode writes uidString, and
 * decode wraps the stored text without validation.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

object RelationshipEntityUidAdapter: ColumnAdapter<RelationshipEntityUid, String> {
    override fun decode(databaseValue: String): RelationshipEntityUid = RelationshipEntityUid(databaseValue)
    override fun encode(value: RelationshipEntityUid): String = value.uidString
}
