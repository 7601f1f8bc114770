/*
 * Holds one thumbnail's id, optional title and sheet id, creation time, and fetch arguments for
 * both thumbnail and source.
 */
package com.ixlebex.android.adapters

import com.ixlebex.android.ResourceFetcher
import java.time.Instant

data class ThumbnailModel(
    val uid: String,
    val title: String?,
    val userCreatedAt: Instant,
    val thumbnailArgs: ResourceFetcher.Args,
    val sourceArgs: ResourceFetcher.Args.PG,
    val sheetUid: String?,
)
