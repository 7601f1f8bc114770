/*
 * Room row for one sheet, keyed by uid and tied to its project by projectUid; every other column
 * is nullable, so a sheet can be stored with only some fields known.
 */
package com.ixlebex.android.room.entities

import androidx.annotation.NonNull
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import java.time.Instant

/**
 * Indexes speed up queries that filter by project or by hasDocuments.
 */
@Entity(indices = [
    Index(value = ["hasDocuments"]),
    Index(value = ["projectUid"])
])
data class SheetEntity(
    @PrimaryKey @NonNull val uid: String,
    val projectUid: String,
    val historySetUid: String?,
    val versionSetUid: String?,
    val title: String?,
    val description: String?,
    val version: String?,
    val width: Int?,
    val height: Int?,
    val pugUrl: String?,
    val createdAt: Instant?,
    val updatedAt: Instant?,
    val countMasterAnnotations: Int?,
    val countPersonalAnnotations: Int?,
    val countStampAnnotations: Int?,
    val countSheetVersions: Int?,
    val hasDocuments: Boolean?
)
