/*
 * Stores the photos sync token string through an upsert.
 */
package com.ixlebex.pgfoundation.feature.photos.repositories

interface PhotosSyncStateRepository {
    fun upsertPhotosSyncToken(syncToken: String)
}
