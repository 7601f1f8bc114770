package com.ixlebex.android.domain.sync

import com.ixlebex.android.domain.helpers.Optional
import com.ixlebex.android.domain.model.sync.SyncKey
import com.ixlebex.android.domain.model.sync.SyncToken
import io.reactivex.Flowable

/**
 * Stores a single sync token for a given sync key and project uid
 */
interface LocalSyncTokenRepository {
  /**
   * Keeps a single token per sync key and project, so this replaces any earlier one.
   */
  fun insertOrUpdate(syncToken: SyncToken)

  fun get(
    key: SyncKey,
    projectUid: String
  ): Flowable<Optional<SyncToken>>

  fun delete(
    key: SyncKey,
    projectUid: String
  )
}
