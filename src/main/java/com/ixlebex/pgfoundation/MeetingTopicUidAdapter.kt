/*
 * Lets SQLDelight store a MeetingTopicUid as a text column holding exactly its uidString, and
 * rebuild it on read.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

object MeetingTopicUidAdapter : ColumnAdapter<MeetingTopicUid, String> {
    override fun decode(databaseValue: String): MeetingTopicUid =
        MeetingTopicUid(databaseValue)

    override fun encode(value: MeetingTopicUid): String = value.uidString
}
