/*
 * Holds one resource download record as an immutable value, with its status, priority and failure
 * count.
 */
package com.ixlebex.android.room.entities

data class ResourceDownloadEntity(
    val downloadUrl: String,
    val projectUid: String?,
    val resourceUid: String,
    val fileName: String?,
    val description: String,
    val resourceType: Int,
    val priorityLevel: Int,
    val status: Int,
    val failCount: Int,
    val id: Int? = DEFAULT_ID) {
    companion object {
        /**
         * Default id when none is passed; id also accepts null.
         */
        const val DEFAULT_ID: Int = -1
    }
}
