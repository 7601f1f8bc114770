/*
 * Classifies an account as active, over its sheet limit, expired or expiring, with every state
 * reading the same license data and substituting defaults for missing fields so callers never see
 * null.
 */
package com.ixlebex.android.domain.model

import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.feature.admin.models.subscription.SubscriptionLicenseState
import com.ixlebex.pgfoundation.models.license.LicenseKey

sealed class UserAccountState(private val data: SubscriptionLicenseState) {

    fun hasTrial(): Boolean = data.isTrial

    /**
     * Absent sheet counts read as 0, so an unset limit looks the same as a limit of zero.
     */
    fun currentValue(): Int = data.sheetCount ?: 0

    fun limitValue(): Int = data.sheetMax ?: 0

    fun expirationDate(): AbsoluteDateTime = data.expirationDate ?: AbsoluteDateTime.now()

    fun featureKey(): LicenseKey = data.featureKey ?: LicenseKey.UNKNOWN

    class Active(data: SubscriptionLicenseState) : UserAccountState(data)
    class SheetLimitExceeded(data: SubscriptionLicenseState) : UserAccountState(data)
    class Expired(data: SubscriptionLicenseState) : UserAccountState(data)
    class Expiring(data: SubscriptionLicenseState) : UserAccountState(data)
}
