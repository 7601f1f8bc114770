/*
 * Saves sync tokens through the base dao-backed repository and also writes every non-null token
 * into the project's photo sync state. A token whose value is null updates only the base store.
 */
package com.ixlebex.android.nettasks

import com.ixlebex.android.domain.model.sync.SyncToken
import com.ixlebex.android.local.SyncTokenRepository
import com.ixlebex.android.room.daos.SyncTokenDao
import com.ixlebex.pgfoundation.feature.photos.repositories.PhotosSyncStateRepository

class PhotosSyncTokenRepository(
    dao: SyncTokenDao,
    private val photosSyncStateRepository: PhotosSyncStateRepository
) : SyncTokenRepository(dao) {
    override fun insertOrUpdate(syncToken: SyncToken) {
        super.insertOrUpdate(syncToken)
        syncToken.token?.let {
            photosSyncStateRepository.upsertPhotosSyncToken(it)
        }
    }
}
