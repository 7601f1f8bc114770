/*
 * Maps each row of the sheet_versions table to an immutable Room record. The record is keyed by a
 * string uid and linked to a project uid, with an optional name and two Instant timestamps.
 */
package com.ixlebex.android.room.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.Instant

@Entity(tableName = VersionSetEntity.tableName)
data class VersionSetEntity(
    @PrimaryKey
    @ColumnInfo(name = Columns.uid)
    val uid: String,

    @ColumnInfo(name = Columns.projectUid)
    val projectUid: String,

    @ColumnInfo(name = Columns.name)
    val name: String?,

    @ColumnInfo(name = Columns.createdAt)
    val createdAt: Instant,

    @ColumnInfo(name = Columns.versionDate)
    val versionDate: Instant
) {

    /**
     * Annotations and hand-written SQL share these column names. Renaming one changes the stored
     * schema and needs a migration.
     */
    object Columns {
        const val uid = "uid"
        const val projectUid = "project_uid"
        const val name = "name"
        const val createdAt = "created_at"
        const val versionDate = "version_date"
    }

    companion object {
        const val tableName = "sheet_versions"
    }
}
