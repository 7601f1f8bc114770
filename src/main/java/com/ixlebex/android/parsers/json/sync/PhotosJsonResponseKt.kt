/*
 * Converts a deserialized photo sync page into PhotoSyncData, turning each Photo into its domain
 * form and passing deleted, token and flag through unchanged.
 */
@file:JvmName("PhotosJsonResponseKt")

package com.ixlebex.android.parsers.json.sync

import com.ixlebex.android.dmodel.Photo
import com.ixlebex.android.domain.model.sync.PhotoSyncData
import com.ixlebex.android.extensions.toDomain

fun PhotosJsonResponse.toDomain(): PhotoSyncData = PhotoSyncData(
    current.data.map(Photo::toDomain),
    deleted.data,
    nextSyncToken,
    moreData
)
