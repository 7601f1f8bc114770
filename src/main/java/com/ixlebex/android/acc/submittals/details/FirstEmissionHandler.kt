package com.ixlebex.android.acc.submittals.details

import com.evrinex.analyticslib.SubmittalsOrigin
import com.ixlebex.android.acc.submittals.analytics.GGSubmittalsAnalytics
import com.ixlebex.android.acc.submittals.details.GGSubmittalV2DetailsMobius.Action
import com.ixlebex.android.acc.submittals.details.GGSubmittalV2DetailsMobius.SubmittalDetailsProcessor
import io.reactivex.functions.Consumer

/**
 * Logs the details view once, for the first loaded details. When the first emission has no
 * details, no view is logged. The details screen is opened by drilling down from the log.
 */
internal class FirstEmissionHandler(
  private val processor: SubmittalDetailsProcessor,
) : Consumer<Action> {
  override fun accept(action: Action) {
    val setDetails = action as? Action.SetSubmittalDetails ?: return
    val details = setDetails.item ?: return
    processor.ggSubmittalAnalytics.detailsView(
      itemId = processor.itemUid,
      origin = SubmittalsOrigin.DRILL_DOWN.rawValue,
      state = details.detailsItem.stateId,
      status = details.status?.uid,
      ballInCourt = GGSubmittalsAnalytics.getAssignedToAnalytics(
        item = details.detailsItem,
        currentAutodeskUserId = setDetails.currentAutodeskUserId,
        currentUser = setDetails.currentUser,
      ),
      isCurrentUserAdmin = setDetails.isCurrentUserAdmin,
      isCurrentUserManager = setDetails.isCurrentUserManager,
    )
  }
}
