/*
 * SQLDelight column adapter that maps RelationshipUid to and from its stored string, with no
 * format check on decode.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

object RelationshipUidAdapter : ColumnAdapter<RelationshipUid, String> {
    override fun decode(databaseValue: String): RelationshipUid = RelationshipUid(databaseValue)
    override fun encode(value: RelationshipUid): String = value.uidString
}
