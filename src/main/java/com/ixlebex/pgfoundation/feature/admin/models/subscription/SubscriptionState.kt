/*
 * Models where a subscription stands as a closed set of variants, each holding a subscription
 * model that may be null, plus any data that variant needs. The companion holds a thirty-day
 * window in milliseconds, and toProjectSelectionStatus maps each variant onto the status enum.
 */
package com.ixlebex.pgfoundation.feature.admin.models.subscription

import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.models.subscription.SubscriptionModel

sealed class SubscriptionState(open val subscription: SubscriptionModel?) {
  companion object {
    /**
     * The Long literal keeps the product, 2,592,000,000 ms, from overflowing Int, whose maximum is
     * 2,147,483,647.
     */
    private const val THIRTY_DAYS_IN_MS = 30L * 24 * 60 * 60 * 1000
    const val SUBSCRIPTION_EXPIRATION_WINDOW_IN_MS = THIRTY_DAYS_IN_MS
  }

  data class Active(override val subscription: SubscriptionModel?) :
    SubscriptionState(subscription)

  data class Expiring(
    override val subscription: SubscriptionModel?,
    val expiration: AbsoluteDateTime,
    val isTrial: Boolean
  ) : SubscriptionState(subscription)

  data class Expired(override val subscription: SubscriptionModel?, val isTrial: Boolean) :
    SubscriptionState(subscription)

  data class SheetLimitExceeded(
    override val subscription: SubscriptionModel?,
    val currentValue: Int,
    val limitValue: Int
  ) : SubscriptionState(subscription)

  data class Unknown(override val subscription: SubscriptionModel?) :
    SubscriptionState(subscription)

  val toProjectSelectionStatus: ProjectSelectionStatus
    get() {
      // Expiring still maps to ACTIVE; this exhaustive when over the sealed class must gain a
      // branch for any new variant.
      return when (this) {
        is Active -> ProjectSelectionStatus.ACTIVE
        is Expiring -> ProjectSelectionStatus.ACTIVE
        is Expired -> ProjectSelectionStatus.EXPIRED
        is SheetLimitExceeded -> ProjectSelectionStatus.SHEET_LIMIT_EXCEEDED
        is Unknown -> ProjectSelectionStatus.UNKNOWN
      }
    }
}
