/*
 * Holds one row of the rfi_v2 table as an immutable value, where nullable timestamp and user
 * fields stay null until that lifecycle step happens, and the companion supplies the table and
 * column names for SQL.
 */
package com.ixlebex.android.features.rfiv2.data

import java.time.Instant
import java.time.LocalDate
import java.util.UUID

/**
 * All properties are val, so an update means building a new instance, for example through copy().
 */
data class RfiV2Entity(
    val answerDueDate: LocalDate?,
    val answeredAt: Instant?,
    val answeredDirectlyAt: Instant?,
    val answeredDirectlyBy: String?,
    val createdAt: Instant,
    val createdBy: String,
    val deletedAt: Instant?,
    val directions: String?,
    val distributedAt: Instant?,
    val distributedBy: String?,
    val number: Int?,
    val projectUid: UUID,
    val question: String?,
    val revision: Int,
    val sentForReviewAt: Instant?,
    val sentForReviewBy: String?,
    val statusUid: UUID,
    val subNumber: String?,
    val submittedAt: Instant?,
    val submitter: String?,
    val title: String?,
    val uid: UUID,
    val updatedAt: Instant,
    val updatedBy: String,
    val userCreatedAt: Instant,
    val voidedAt: Instant?,
    val voidedBy: String?
) {
    /**
     * Column names here are snake_case, unlike the camelCase properties.
     */
    companion object {
        const val TABLE = "rfi_v2"
        const val SQL_UID_FIELD = "uid"
        const val SQL_STATUS_UID_FIELD = "status_uid"
        const val SQL_SHEET_UID_FIELD = "sheet_uid"
    }
}
