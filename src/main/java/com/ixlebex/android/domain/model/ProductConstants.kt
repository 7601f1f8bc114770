/*
 * Holds two fixed subscription management web addresses, one for Build and one for IxleBex.
 */
package com.ixlebex.android.domain.model

object ProductConstants {

    const val BUILD_SUBSCRIPTION_MANAGEMENT_URL = "http://billing-portal.example/billing/subscriptions-contracts"
    const val IXLEBEX_SUBSCRIPTION_MANAGEMENT_URL = "https://app.example/users/account"
}
