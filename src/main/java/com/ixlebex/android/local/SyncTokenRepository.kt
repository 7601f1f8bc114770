/*
 * Stores sync tokens per key name and project uid through the DAO, converting between Room
 * entities and domain objects. A null token is written as an empty string and read back as null.
 * Reads turn the DAO's stream of row lists into an Optional holding the first row, or an empty
 * Optional.
 */
package com.ixlebex.android.local

import com.ixlebex.android.domain.helpers.Optional
import com.ixlebex.android.domain.model.sync.SyncKey
import com.ixlebex.android.domain.model.sync.SyncToken
import com.ixlebex.android.domain.sync.LocalSyncTokenRepository
import com.ixlebex.android.room.daos.SyncTokenDao
import com.ixlebex.android.room.entities.SyncTokenEntity
import io.reactivex.Flowable

open class SyncTokenRepository(private val dao: SyncTokenDao): LocalSyncTokenRepository {

    companion object {

        private val toDomain: (SyncTokenEntity) -> SyncToken = { entity ->
            SyncToken(
                key = stringKeyToSyncKey(entity.key),
                projectUid = entity.projectUid,
                token = if (entity.token.isEmpty()) {
                    null
                } else {
                    entity.token
                })
        }

        private val toEntity: (SyncToken) -> SyncTokenEntity = { token ->
            SyncTokenEntity(
                key = token.key.keyName,
                projectUid = token.projectUid,
                token = token.token ?: "")
        }

        /**
         * Throws when a stored key name has no matching SyncKey, so one unrecognised row makes the
         * whole read stream error instead of being skipped.
         */
        private val stringKeyToSyncKey: (String) -> SyncKey = { stringKey ->
            SyncKey.fromString(stringKey) ?: throw RuntimeException("Unknown SyncKey name: $stringKey")
        }

    }

    override fun get(key: SyncKey, projectUid: String): Flowable<Optional<SyncToken>> {
        return dao.get(key.keyName, projectUid)
                .map { listOfDatabaseObjects -> listOfDatabaseObjects.map { toDomain(it) } }
                .map { listOfDomainObjects ->
                    if (listOfDomainObjects.isNotEmpty()) {
                        // Only the first mapped row is kept, and any further rows for the same key
                        // and project are ignored.
                        Optional.of(listOfDomainObjects.first())
                    } else {
                        Optional.empty()
                    }
                }
                .defaultIfEmpty(Optional.empty())
    }

    override fun insertOrUpdate(syncToken: SyncToken) = dao.insertOrUpdate(toEntity(syncToken))

    override fun delete(key: SyncKey, projectUid: String) {
        dao.delete(key.keyName, projectUid)
    }

}
