package com.ixlebex.android.documents.room.entities

import java.time.Instant

/**
 * A version built without a size gets 0 as its size.
 */
data class DocumentVersionEntity(
    val uid: String,
    val projectUid: String,
    val documentUid: String,
    val s3Key: String,
    val createdAt: Instant,
    val size: Int = 0)
