/*
 * Builds a ThumbnailModel from a Snapshot, with thumbnail and source fetcher arguments made using
 * the given Context.
 */
package com.ixlebex.android.features.snapshots

import android.content.Context

import com.ixlebex.android.adapters.ThumbnailModel

fun Snapshot.toThumbnailModel(context: Context) =
        ThumbnailModel(uid, title, userCreatedAt, getThumbResourceFetcherArgs(context), getSourceResourceFetcherArgs(context), sheetUid)
