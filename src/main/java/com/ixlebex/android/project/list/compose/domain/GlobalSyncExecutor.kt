/*
 * Contract for starting a global sync and watching its coarse status.
 */
package com.ixlebex.android.project.list.compose.domain

import io.reactivex.Observable

interface GlobalSyncExecutor {
  fun execute(): Observable<Status>

  enum class Status {
    IN_PROGRESS,
    SUCCESS,
    FAILED
  }
}
