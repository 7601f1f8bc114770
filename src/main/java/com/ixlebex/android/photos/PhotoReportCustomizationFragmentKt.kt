/*
 * Converts a PhotoGroup into the PhotoReportAnnotation that a Sheet carries, reading
 * createdAt.date as epoch milliseconds.
 */
@file:JvmName("PhotoReportCustomizationFragmentKt")

package com.ixlebex.android.photos

import com.ixlebex.android.annotations.PhotoGroup
import java.time.Instant

/**
 * Throws NullPointerException for a group with no frame, because frame is forced non-null.
 */
fun PhotoGroup.toPhotoReportAnnotation(): PhotoReportAnnotation =
    PhotoReportAnnotation(
        uid = uid,
        frame = frame!!,
        color = color,
        createdBy = createdByEmail,
        userCreatedAt = Instant.ofEpochMilli(createdAt.date),
        photoUids = photoUids,
        title = title
    )
