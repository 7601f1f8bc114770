/*
 * Pairs an optional sheet uid with an optional stamp frame.
 */
package com.ixlebex.android.features.issues.detail

import android.graphics.RectF

internal data class LocationMetadata(
        val sheetUid: String?,
        val stampFrame: RectF?
)
