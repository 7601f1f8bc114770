/*
 * Holds one annotation record for a sheet and project, keeping its payload as a raw JSON string;
 * seven fields may be null.
 */
package com.ixlebex.android.room.entities

data class AnnotationEntity(
    val uid: String,
    val sheetUid: String,
    val projectUid: String,
    val visibility: String,
    val color: String,
    val json: String,
    val createdBy: String?,
    val type: String?,
    val issueUid: String?,
    val string: String?,
    val lock: String?,
    val to: String?,
    val mode: String?
)
