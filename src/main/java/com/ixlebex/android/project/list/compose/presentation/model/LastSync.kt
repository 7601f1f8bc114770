package com.ixlebex.android.project.list.compose.presentation.model

import androidx.compose.runtime.Stable
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import io.reactivex.Observable

/**
 * A data class to hold the information used to update the UI about when the user last synced
 *
 * @property dateTime The last sync datetime.
 * @property refreshTimerObservable Observable that emits on a refresh timer.
 */
@Stable
data class LastSync(
  val dateTime: AbsoluteDateTime,
  val refreshTimerObservable: Observable<Unit>
)
