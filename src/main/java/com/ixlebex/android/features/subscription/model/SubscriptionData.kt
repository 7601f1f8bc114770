package com.ixlebex.android.features.subscription.model

import com.ixlebex.android.domain.model.UserAccountState
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.features.accountexpiration.model.ProductDetailItem
import com.ixlebex.android.helpers.PlanType
import com.ixlebex.pgfoundation.domain.models.user.UserOfferingType
import com.ixlebex.pgfoundation.models.license.LicenseKey

/**
 * Input to SubscriptionMapper; userPgLicense is read only in IXLEBEX mode, userBuildLicense only
 * in BUILD mode.
 */
data class SubscriptionData(
    val projectMode: ProjectMode,
    val productDetails: List<ProductDetailItem>,
    val userOfferingType: UserOfferingType,
    val state: UserAccountState,
    val userPgLicense: PlanType?,
    val userBuildLicense: LicenseKey
)
