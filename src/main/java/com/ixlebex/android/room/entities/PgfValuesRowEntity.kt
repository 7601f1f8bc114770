/*
 * Holds one row of form values, keyed by uid and linked to a project, form and schema. It offers
 * many optional typed value columns and an update timestamp; only deleted has a default (false).
 */
package com.ixlebex.android.room.entities

/**
 * Only uid is non-null, so every other field may be absent for a given row.
 */
data class PgfValuesRowEntity(
    val uid: String,
    val projectUid: String?,
    val formUid: String?,
    val schemaUid: String?,
    val schemaAlias: String?,
    val deleted: Boolean? = false,
    val rank: Int?,
    val partiallySavedRow: String?,
    val trade: String?,
    val company_id: String?,
    val role_id: String?,
    val timespan: Long?,
    val ot_timespan: Long?,
    val checked: String?,
    val description: String?,
    val headcount: Int?,
    val item: String?,
    val name: String?,
    val notes: String?,
    val quantity: Double?,
    val unit: String?,
    val numericValue: Double?,
    val textValue: String?,
    val arrayValue: List<String>?,
    val choiceValue: String?,
    val toggleValue: Int?,
    val modifier: String?,
    val dateValue: String?,
    val svgValue: String?,
    val updatedAt: Long?
)
