/*
 * Describes a purchase screen that is either still loading or holds its title, subtitle, purchase
 * type and license key.
 */
package com.ixlebex.android.features.accountexpiration.model

import com.ixlebex.android.domain.account.PurchaseType
import com.ixlebex.pgfoundation.models.license.LicenseKey

sealed class PurchaseState {
    object Loading : PurchaseState()
    data class PurchaseData(
        val title: String,
        val subtitle: String,
        val purchaseType: PurchaseType,
        val licenseKey: LicenseKey,
    ) : PurchaseState()
}
