/*
 * Pairs a named location on a sheet with its RectF bounding box.
 */
package com.ixlebex.android.room.entities

import android.graphics.RectF

data class BimLocationEntity(
    val uid: String,
    val projectUid: String,
    val sheetUid: String,
    val name: String,
    val boundingBox: RectF
)
