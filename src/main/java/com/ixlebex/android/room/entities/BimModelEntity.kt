/*
 * Records a project's model with its creation Instant and archive URL.
 */
package com.ixlebex.android.room.entities

import java.time.Instant

data class BimModelEntity(
    val uid: String,
    val projectUid: String,
    val createdAt: Instant,
    val archiveUrl: String
)
