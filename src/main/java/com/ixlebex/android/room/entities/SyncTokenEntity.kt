/*
 * Room row holding one sync token per key, along with its project; version falls back to VERSION
 * when it is not given.
 */
package com.ixlebex.android.room.entities

import androidx.annotation.NonNull
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = SyncTokenEntity.TABLE)
data class SyncTokenEntity(
    @PrimaryKey @NonNull
    val key: String,
    val projectUid: String,
    val token: String,
    val version: Int = VERSION
) {
    companion object {
        const val TABLE = "download_sync_state"

        const val VERSION = 1
    }
}
