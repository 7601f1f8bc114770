/*
 * Converts a SubscriptionData snapshot into a SubscriptionModel holding trial and in-app-purchase
 * flags, banner type and text, a current-plan code and the product list. map works out the trial
 * and in-app-purchase flags once and reuses them for the plan code and for product selectability.
 * The account state drives both banner fields: Active yields no banner, while Expired and Expiring
 * choose a type by trial status and a text by remaining days. Banner text comes from Android
 * string and plural resources through the injected Context, and the mapper keeps no state between
 * calls.
 */
package com.ixlebex.android.features.subscription.mappers

import android.content.Context
import com.ixlebex.alloy.widget.AlloyBanner
import com.ixlebex.android.R
import com.ixlebex.android.domain.di.AppContext
import com.ixlebex.android.domain.model.UserAccountState
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.features.accountexpiration.model.ProductDetailItem
import com.ixlebex.android.features.subscription.model.SubscriptionData
import com.ixlebex.android.features.subscription.model.SubscriptionModel
import com.ixlebex.android.helpers.LicenseDateHelper
import com.ixlebex.android.helpers.PlanType
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.user.UserOfferingType
import com.ixlebex.pgfoundation.models.license.LicenseKey
import javax.inject.Inject

class SubscriptionMapper @Inject constructor(@AppContext private val context: Context) {
    fun map(data: SubscriptionData): SubscriptionModel {
        // This is true only for Expiring or Expired states that have a trial, so an Active account
        // always counts as non-trial.
        val isTrial = isTrial(data.state)
        val isIAPPlan = isIAP(data.userOfferingType)
        return SubscriptionModel(
            wasPlanPurchasedFromIAP = isIAPPlan,
            isTrial = isTrial,
            bannerType = getBannerType(data.state),
            bannerText = getBannerText(data.state),
            currentPlan = getCurrentPlan(data.projectMode, isTrial, data.userPgLicense, data.userBuildLicense),
            products = mapSelectableProductDetails(data.productDetails, isTrial, isIAPPlan)
        )
    }

    private fun isTrial(accountState: UserAccountState) = when (accountState) {
        is UserAccountState.Expiring -> accountState.hasTrial()
        is UserAccountState.Expired -> accountState.hasTrial()
        else -> false
    }

    private fun isIAP(userOfferingType: UserOfferingType) =
        userOfferingType == UserOfferingType.GOOGLE || userOfferingType == UserOfferingType.APPLE

    /**
     * projectMode decides which license is read, and the other one is ignored; for example, in
     * BUILD mode userPgLicense has no effect.
     */
    private fun getCurrentPlan(
        projectMode: ProjectMode,
        isTrial: Boolean,
        pgPlanType: PlanType?,
        buildPlanType: LicenseKey
    ): String? = when (projectMode) {
        ProjectMode.IXLEBEX -> getPgLicenseSku(isTrial, pgPlanType)
        ProjectMode.BUILD -> getBuildLicenseSku(isTrial, buildPlanType)
    }

    /**
     * A trial hides the current plan, and a null or unlisted PlanType also gives null.
     */
    private fun getPgLicenseSku(isTrial: Boolean, pgPlanType: PlanType?): String? = if (isTrial) {
        null
    } else {
        when (pgPlanType) {
            PlanType.NAILGUN -> "nailgun_31"
            PlanType.DOZER -> "dozer_31"
            PlanType.CRANE -> "crane_31"
            else -> null
        }
    }

    /**
     * A trial suppresses the code here as well, and any LicenseKey other than the three listed
     * maps to null.
     */
    private fun getBuildLicenseSku(isTrial: Boolean, buildPlanType: LicenseKey): String? = if (isTrial) {
        null
    } else {
        when (buildPlanType) {
            LicenseKey.BUILD_SHEETS_UNLIMITED -> "bldunlt"
            LicenseKey.BUILD_SHEETS_550 -> "bld550"
            LicenseKey.BUILD_SHEETS_5000 -> "bld5k"
            else -> null
        }
    }

    /**
     * Every item is copied with the same flag; for example, a paid IAP user (isTrial false, isIAP
     * true) gets all items unselectable.
     */
    private fun mapSelectableProductDetails(
        productsDetailItems: List<ProductDetailItem>,
        isTrial: Boolean,
        isIAP: Boolean
    ): List<ProductDetailItem> =
        productsDetailItems.map { item ->
            item.copy(
                isSelectable = !(isTrial || isIAP) // Products should be disabled for trial and IAP users
            )
        }

    /**
     * Expired and Expiring follow one rule, BLUE when the account has a trial and WARNING
     * otherwise; any other state gets no banner.
     */
    private fun getBannerType(accountState: UserAccountState): AlloyBanner.BannerType? = when (accountState) {
        is UserAccountState.Active -> null
        is UserAccountState.Expired ->
            if (accountState.hasTrial()) AlloyBanner.BannerType.BLUE else AlloyBanner.BannerType.WARNING
        is UserAccountState.Expiring ->
            if (accountState.hasTrial()) AlloyBanner.BannerType.BLUE else AlloyBanner.BannerType.WARNING
        else -> null
    }

    private fun getBannerText(accountState: UserAccountState): String? {
        if (accountState is UserAccountState.Active) {
            return null
        } else {
            return when (accountState) {
                is UserAccountState.Expired -> {
                    // Fixing the count at 0 makes an expired account always show the "ended" text.
                    val remainingDays = 0L
                    if (accountState.hasTrial()) getTextForTrial(remainingDays) else getTextForSubscription(remainingDays)
                }
                is UserAccountState.Expiring -> {
                    // An Expiring account whose count comes back at or below 0 also gets the
                    // "ended" text.
                    val remainingDays = getRemainingDays(accountState.expirationDate())
                    if (accountState.hasTrial()) getTextForTrial(remainingDays) else getTextForSubscription(remainingDays)
                }
                else -> null
            }
        }
    }

    private fun getTextForTrial(remainingDays: Long): String {
        return if (remainingDays <= 0L) {
            context.getString(R.string.trial_has_ended)
        } else {
            // The Int quantity picks the plural form and the Long fills the placeholder; for
            // example, 5 selects the "other" form formatted with 5.
            context.resources.getQuantityString(
                R.plurals.x_days_remaining_in_trial, remainingDays.toInt(), remainingDays
            )
        }
    }

    private fun getTextForSubscription(remainingDays: Long): String {
        return if (remainingDays <= 0L) {
            context.getString(R.string.subscription_has_ended)
        } else {
            context.resources.getQuantityString(
                R.plurals.x_days_remaining_in_subscription, remainingDays.toInt(), remainingDays
            )
        }
    }

    private fun getRemainingDays(expiration: AbsoluteDateTime): Long {
        // Hands the expiration as epoch milliseconds to the helper, whose sign then decides
        // between the ended and the remaining-days text.
        return LicenseDateHelper.getDaysRemainingInTrial(expiration.unixMillis())
    }
}
