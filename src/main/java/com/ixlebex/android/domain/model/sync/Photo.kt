/*
 * Describes one synced photo: only uid, projectUid and userCreatedAt must be given, and every
 * other field defaults to null or false, so callers may omit them.
 */
package com.ixlebex.android.domain.model.sync

import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.OxygenUid
import java.time.Instant

/**
 * userCreatedAt is non-null, while createdAt and takenOn may be null, so only the first timestamp
 * is guaranteed.
 */
data class Photo(
    val uid: String,
    val title: String? = null,
    val projectUid: String,
    val userEmail: String? = null,
    val sheetUid: String? = null,
    val annotationUid: String? = null,
    val issueUid: String? = null,
    val userCreatedAt: Instant,
    val createdAt: Instant? = null,
    val takenOn: Instant? = null,
    val deleted: Boolean = false,
    val urls: UrlsJson? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val type: String? = null,
    val imageType: String? = null,
    val creatorUid: OxygenUid? = null,
    val isLocked: Boolean = false,
    val locationId: GGLocationUid? = null
)
