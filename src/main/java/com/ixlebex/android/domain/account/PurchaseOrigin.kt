/*
 * Three fixed values for tagging where a purchase began, with no behavior attached.
 */
package com.ixlebex.android.domain.account

enum class PurchaseOrigin {
    LICENSING_REQUEST, EXPIRING_BANNER, ACCOUNT_DETAILS
}
