/*
 * Maps the two incoming license-state types, build license and subscription, onto
 * UserAccountState, pairing the chosen subclass with the same license data. Both mappings check
 * the trial flag first, so for trials it overrides the state, and both throw
 * NoWhenBranchMatchedException for a state that no branch names.
 */
@file:JvmName("UserAccountStateKt")

package com.ixlebex.android.domain.model

import com.ixlebex.android.domain.model.UserAccountState.Active
import com.ixlebex.android.domain.model.UserAccountState.Expired
import com.ixlebex.android.domain.model.UserAccountState.Expiring
import com.ixlebex.android.domain.model.UserAccountState.SheetLimitExceeded
import com.ixlebex.pgfoundation.feature.admin.models.license.BuildLicenseState
import com.ixlebex.pgfoundation.feature.admin.models.subscription.SubscriptionLicenseState
import com.ixlebex.pgfoundation.feature.admin.models.subscription.SubscriptionState

fun BuildLicenseState.toUserState(data: SubscriptionLicenseState): UserAccountState = when {
    // Trials never count as active: anything short of expired or over the sheet limit is expiring.
    data.isTrial ->
        when (this) {
            is BuildLicenseState.SheetLimitExceeded -> SheetLimitExceeded(data)
            is BuildLicenseState.Expired -> Expired(data)
            else -> Expiring(data)
        }
    // Active is matched by equality here, while the other states are matched by type.
    this == BuildLicenseState.Active -> Active(data)
    this is BuildLicenseState.Expired -> Expired(data)
    this is BuildLicenseState.Expiring -> Expiring(data)
    this is BuildLicenseState.SheetLimitExceeded -> SheetLimitExceeded(data)
    else -> throw NoWhenBranchMatchedException()
}

/**
 * Follows the same rules as the build-license mapping, except that Unknown counts as Expired for
 * trials and non-trials alike.
 */
fun SubscriptionState.toUserState(data: SubscriptionLicenseState): UserAccountState = when {
    // For example, a trial in Active state yields Expiring, while a trial in Unknown state yields
    // Expired.
    data.isTrial ->
        when (this) {
            is SubscriptionState.SheetLimitExceeded -> SheetLimitExceeded(data)
            is SubscriptionState.Expired,
            is SubscriptionState.Unknown -> Expired(data)
            else -> Expiring(data)
        }
    this is SubscriptionState.Active -> Active(data)
    this is SubscriptionState.Expired -> Expired(data)
    this is SubscriptionState.Expiring -> Expiring(data)
    this is SubscriptionState.SheetLimitExceeded -> SheetLimitExceeded(data)
    this is SubscriptionState.Unknown -> Expired(data)
    else -> throw NoWhenBranchMatchedException()
}
