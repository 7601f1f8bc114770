/*
 * Holds one meeting item row tied to a topic, plus the SQLDelight column adapters that turn its
 * typed ids and timestamps into String columns and back.
 */
package com.ixlebex.pgfoundation.feature.meetings.project

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.MeetingItemUid
import com.ixlebex.pgfoundation.MeetingTopicUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * An immutable value whose equality compares all fourteen fields, so two items with the same uid
 * but a different status or flag are not equal.
 */
data class MeetingItem(
    val uid: MeetingItemUid,
    val topicId: MeetingTopicUid,
    val orderIndex: Long,
    val message: String?,
    val status: String,
    val notes: String?,
    val noteTaker: String?,
    val crossSeriesId: String?,
    val dueDate: AbsoluteDateTime?,
    val createdAt: AbsoluteDateTime,
    val createdBy: String,
    val updatedAt: AbsoluteDateTime?,
    val updatedBy: String?,
    val flagged: Boolean
) {
    /**
     * Only the two id fields and three date fields get adapters, each mapping a non-null value to
     * a String; the remaining fields take no adapter here.
     */
    class Adapter(
        val uidAdapter: ColumnAdapter<MeetingItemUid, String>,
        val topicIdAdapter: ColumnAdapter<MeetingTopicUid, String>,
        val dueDateAdapter: ColumnAdapter<AbsoluteDateTime, String>,
        val createdAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
        val updatedAtAdapter: ColumnAdapter<AbsoluteDateTime, String>
    )
}
