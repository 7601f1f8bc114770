package com.ixlebex.android.push

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/******************************************************
 * Entity is a container class for our data.          *
 * It is stored in the push table of the database.    *
 ******************************************************/
@Entity(
        tableName = "push",
        indices = [Index("method", "project_uid", "dest")]
)
/**
 * Column names match those used by PushItem. Here status is a String and response may be null,
 * while PushItem holds status as an Int and response as a non-null String.
 */
data class PushItemEntity(
        @ColumnInfo(name = "url") val url: String = "",
        @ColumnInfo(name = "project_uid") val projectUid: String = "",
        @ColumnInfo(name = "sheet_uid") val sheetUid: String = "",
        @ColumnInfo(name = "dest") val destinationUid: String = "",
        @ColumnInfo(name = "method") val method: String = "",
        @ColumnInfo(name = "body") val body: String = "",
        @ColumnInfo(name = "description") val description: String = "",
        @ColumnInfo(name = "response") val response: String? = "",
        @ColumnInfo(name = "status") val status: String,
        @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "_id") val id: Long? = -1) {

    companion object {
        /**
         * Same value as PushItem.DEFAULT_ID.
         */
        const val DEFAULT_ID = -1L
    }
}
