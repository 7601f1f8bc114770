/*
 * Handles the activity-viewed effect only as a side effect: it records an activity-log view for
 * the processor's item uid in analytics and always returns NoAction.
 */
package com.ixlebex.android.acc.submittals.details

import com.ixlebex.android.acc.submittals.details.GGSubmittalV2DetailsMobius.Action
import com.ixlebex.android.acc.submittals.details.GGSubmittalV2DetailsMobius.Effect
import com.ixlebex.android.acc.submittals.details.GGSubmittalV2DetailsMobius.SubmittalDetailsProcessor

internal class ReportActivityViewedHandler(
  private val processor: SubmittalDetailsProcessor,
) : (Effect.ReportActivityViewed) -> Action {
  override fun invoke(effect: Effect.ReportActivityViewed): Action {
    processor.ggSubmittalAnalytics.viewActivityLog(processor.itemUid)
    return Action.NoAction
  }
}
