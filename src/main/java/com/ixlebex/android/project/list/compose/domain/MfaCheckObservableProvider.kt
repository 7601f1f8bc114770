/*
 * Reports whether the user is MFA-blocked each time global sync reaches a completed state. The
 * flag is read from GlobalContext at that moment, and subscription happens on the IO scheduler.
 */
package com.ixlebex.android.project.list.compose.domain

import com.ixlebex.android.domain.di.IoScheduler
import com.ixlebex.android.domain.sync.GlobalSyncStatusState
import com.ixlebex.pgfoundation.GlobalContext
import io.reactivex.Observable
import io.reactivex.Scheduler
import javax.inject.Inject

class MfaCheckObservableProvider @Inject constructor(
  private val globalSyncStatusState: GlobalSyncStatusState,
  private val globalContext: GlobalContext,
  @IoScheduler private val ioScheduler: Scheduler
) {
  operator fun invoke(): Observable<Boolean> =
    globalSyncStatusState
      .streamState()
      .filter { it.isCompleted() }
      .map { globalContext.isUserMFABlocked() }
      .subscribeOn(ioScheduler)
}
