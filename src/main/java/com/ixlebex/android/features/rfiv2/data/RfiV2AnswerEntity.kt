/*
 * Room table of RFI answers, one row per answer, indexed on rfiUid, the column findByRfi filters
 * on.
 */
package com.ixlebex.android.features.rfiv2.data

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import java.time.Instant
import java.util.UUID

@Entity(
    tableName = "rfi_answers",
    indices = [
        Index("rfiUid")
    ]
)
/**
 * createdBy holds a user uid, which Answer.createdByUser matches against UserEntity.uid.
 */
data class RfiV2AnswerEntity(
    @PrimaryKey
    val uid: UUID,
    val projectUid: UUID,
    val rfiUid: UUID,
    val text: String,
    val createdAt: Instant,
    val createdBy: String,
    val updatedAt: Instant,
    val updatedBy: String,
    val userCreatedAt: Instant
)
