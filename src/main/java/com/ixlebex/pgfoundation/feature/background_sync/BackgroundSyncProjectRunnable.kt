/*
 * Per-project result of the background sync check. Both cases carry projectUid: CanSync adds the
 * last-opened time, while CannotSync adds a reason constant and a free-text debugDescription.
 */
package com.ixlebex.pgfoundation.feature.background_sync

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

sealed class BackgroundSyncProjectRunnable {
  data class CanSync(val projectUid: ProjectUid, val lastOpenedTimestamp: AbsoluteDateTime) :
      BackgroundSyncProjectRunnable()
  data class CannotSync(
    val projectUid: ProjectUid,
    val reason: BackgroundSyncProjectCannotSyncReason,
    val debugDescription: String
  ) : BackgroundSyncProjectRunnable()
}
