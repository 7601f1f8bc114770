package com.ixlebex.android.features.rfiv2.create

import androidx.lifecycle.ViewModel
import com.jakewharton.rxrelay2.PublishRelay

/**
 * UI events of the RFI creation flow, such as finishing it.
 */
internal class RfiV2CreateEvents: ViewModel() {
  /**
   * A PublishRelay never completes or errors, and it replays nothing to subscribers that arrive
   * after an emission.
   */
  private val eventsSubject = PublishRelay.create<RfiV2CreateEvent>()

  val events = eventsSubject

  fun finish(rfiV2Uid: String) {
    eventsSubject.accept(RfiV2CreateEvent.Finished(rfiV2Uid))
  }
}
