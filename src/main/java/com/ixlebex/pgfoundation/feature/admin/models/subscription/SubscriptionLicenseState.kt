/*
 * Flattens either a build license or a subscription state into one record of expiry, trial flag,
 * feature key and sheet usage, so callers can read both sources the same way.
 */
package com.ixlebex.pgfoundation.feature.admin.models.subscription

import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.feature.admin.models.license.BuildLicenseState
import com.ixlebex.pgfoundation.models.license.LicenseKey
import com.ixlebex.pgfoundation.models.license.LicenseModel
import com.ixlebex.pgfoundation.models.license.LicenseType

data class SubscriptionLicenseState(
  val isExpired: Boolean,
  val expirationDate: AbsoluteDateTime?,
  val isTrial: Boolean,
  val featureKey: LicenseKey?,
  val sheetCount: Int?,
  val sheetMax: Int?
) {

  /**
   * A null license state counts as expired; with a null model every other field is null or false.
   */
  constructor(licenseState: BuildLicenseState?, licenseModel: LicenseModel?) : this(
    licenseState == null || licenseState is BuildLicenseState.Expired,
    licenseModel?.expiration,
    licenseModel?.type == LicenseType.TRIAL,
    licenseModel?.featureKey,
    licenseModel?.currentValue,
    licenseModel?.limitValue
  )

  /**
   * Only the Expired variant sets isExpired, so Expiring stays unexpired; sheetMax comes from the
   * offering's limit, and all fields are null or false without a subscription.
   */
  constructor(subscriptionState: SubscriptionState) : this(
    subscriptionState is SubscriptionState.Expired,
    subscriptionState.subscription?.endDate,
    subscriptionState.subscription?.type == LicenseType.TRIAL,
    subscriptionState.subscription?.offeringPlc,
    subscriptionState.subscription?.sheetCount,
    subscriptionState.subscription?.offeringPlc?.maxSheets
  )
}
