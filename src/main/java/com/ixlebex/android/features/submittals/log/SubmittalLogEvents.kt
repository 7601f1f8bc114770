package com.ixlebex.android.features.submittals.log

import com.jakewharton.rxrelay2.PublishRelay

/**
 * Simple object to notify listeners of events from within the log
 */
internal class SubmittalLogEvents {

  /**
   * A relay never terminates, and subscribers only receive events accepted after they subscribe.
   */
  private val eventsSubject: PublishRelay<SubmittalLogEvent> = PublishRelay.create()
  val events: PublishRelay<SubmittalLogEvent> = eventsSubject

  fun selectSubmittalPackage(submittalPackageUid: String) =
    eventsSubject.accept(SubmittalLogEvent.SelectSubmittalPackage(submittalPackageUid))
}
