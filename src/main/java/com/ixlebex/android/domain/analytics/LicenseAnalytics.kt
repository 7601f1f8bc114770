/*
 * Turns licensing and purchase moments in the app into typed analytics-library events and hands
 * each to the remote analytics datasource through one logAnalyticsEvent call. Private extension
 * functions map the app's subscription state, purchase type, purchase origin and sync origin onto
 * the library's own types. These when expressions have no else branch, so adding a value to those
 * app types stops compilation until a mapping is added here. Sync origins that map to null are
 * dropped without logging.
 */
package com.ixlebex.android.domain.analytics

import com.evrinex.analyticslib.AnalyticsEvents
import com.evrinex.analyticslib.AnalyticsLibUid
import com.evrinex.analyticslib.Outcome
import com.evrinex.analyticslib.ProjectLocation
import com.evrinex.analyticslib.SyncOrigin
import com.ixlebex.android.domain.account.PurchaseOrigin
import com.ixlebex.android.domain.account.PurchaseType
import com.ixlebex.pgfoundation.feature.admin.models.subscription.SubscriptionState
import javax.inject.Inject

class LicenseAnalytics @Inject constructor(
    private val analytics: RemoteAnalyticsDatasource
) {

    /**
     * Nothing is logged when the origin maps to null, as FORMS_POLLING and GLOBAL_SYNC do.
     */
    fun projectSync(subscriptionState: SubscriptionState, syncOrigin: ProjectSyncOrigin) {
        val state = subscriptionState.analyticsState()
        syncOrigin.analyticsValue()?.let {
            analytics.logAnalyticsEvent(AnalyticsEvents.ProdexMobileLicenseProjectSync(state, it))
        }
    }

    fun expiringBannerView(subscriptionName: String) =
        analytics.logAnalyticsEvent(AnalyticsEvents.ProdexMobileLicenseExpiringBannerView(subscriptionName))

    fun projectSelect(
        subscriptionState: SubscriptionState,
        isOnDevice: Boolean,
        projectUid: String
    ) {
        val state = subscriptionState.analyticsState()
        // Any project not on the device is reported as CLOUD.
        val location = if (isOnDevice) ProjectLocation.ON_DEVICE else ProjectLocation.CLOUD
        analytics.logAnalyticsEvent(
            AnalyticsEvents.ProdexMobileLicenseProjectSelect(
                state,
                location,
                AnalyticsLibUid(projectUid)
            )
        )
    }

    fun subscriptionExpiredResolve(subscriptionState: SubscriptionState, isAuthorized: Boolean) {
        val state = subscriptionState.analyticsState()
        // True gives ALLOW and false gives BLOCK.
        val outcome = if (isAuthorized) Outcome.ALLOW else Outcome.BLOCK
        analytics.logAnalyticsEvent(
            AnalyticsEvents.ProdexMobileLicenseProjectSubscriptionExpiredResolve(
                state,
                outcome,
            )
        )
    }

    /**
     * sheetLimit is passed on as given, with no parsing or check.
     */
    fun purchaseView(
        subscriptionName: String,
        purchaseType: PurchaseType,
        purchaseOrigin: PurchaseOrigin,
        sheetLimit: String,
    ) =
        analytics.logAnalyticsEvent(
            AnalyticsEvents.ProdexMobileLicensePurchaseView(
                subscriptionName,
                purchaseType.analyticsValue(),
                purchaseOrigin.analyticsValue(),
                sheetLimit,
            )
        )

    /**
     * The library enum is fully qualified because its simple name clashes with the imported
     * app-side SubscriptionState; SheetLimitExceeded becomes EXCEEDED_SHEET_LIMIT.
     */
    private fun SubscriptionState.analyticsState(): com.evrinex.analyticslib.SubscriptionState =
        when(this) {
            is SubscriptionState.Active -> com.evrinex.analyticslib.SubscriptionState.ACTIVE
            is SubscriptionState.Expired -> com.evrinex.analyticslib.SubscriptionState.EXPIRED
            is SubscriptionState.Expiring -> com.evrinex.analyticslib.SubscriptionState.EXPIRING
            is SubscriptionState.SheetLimitExceeded -> com.evrinex.analyticslib.SubscriptionState.EXCEEDED_SHEET_LIMIT
            is SubscriptionState.Unknown -> com.evrinex.analyticslib.SubscriptionState.UNKNOWN
        }

    /**
     * Maps by name, and the library type is qualified so it does not clash with the imported app
     * PurchaseType.
     */
    private fun PurchaseType.analyticsValue(): com.evrinex.analyticslib.PurchaseType =
        when(this) {
            PurchaseType.SHEETS -> com.evrinex.analyticslib.PurchaseType.SHEETS
            PurchaseType.SUBSCRIPTION -> com.evrinex.analyticslib.PurchaseType.SUBSCRIPTION
            PurchaseType.UNKNOWN -> com.evrinex.analyticslib.PurchaseType.UNKNOWN
        }

    private fun PurchaseOrigin.analyticsValue(): com.evrinex.analyticslib.PurchaseOrigin =
        when(this) {
            PurchaseOrigin.LICENSING_REQUEST -> com.evrinex.analyticslib.PurchaseOrigin.LICENSING_REQUEST
            PurchaseOrigin.EXPIRING_BANNER -> com.evrinex.analyticslib.PurchaseOrigin.EXPIRING_BANNER
            PurchaseOrigin.ACCOUNT_DETAILS -> com.evrinex.analyticslib.PurchaseOrigin.ACCOUNT_DETAILS
        }

    /**
     * A null result tells projectSync to skip the event.
     */
    private fun ProjectSyncOrigin.analyticsValue(): SyncOrigin? =
        when(this) {
            ProjectSyncOrigin.SYNC_BUTTON -> SyncOrigin.SYNC_BUTTON
            ProjectSyncOrigin.FORCE_REFRESH -> SyncOrigin.FORCE_REFRESH
            // A sync started from the project update popup is counted as OPEN_PROJECT_SYNC, so the
            // two cannot be told apart in the data.
            ProjectSyncOrigin.OPEN_PROJECT_SYNC,
            ProjectSyncOrigin.PROJECT_UPDATE_POPUP-> SyncOrigin.OPEN_PROJECT_SYNC
            ProjectSyncOrigin.DEEP_LINK -> SyncOrigin.DEEP_LINK
            ProjectSyncOrigin.RETRY_FAILED_SYNC -> SyncOrigin.RETRY_FAILED_SYNC
            ProjectSyncOrigin.BACKGROUND_SYNC -> SyncOrigin.BACKGROUND_SYNC
            // These two origins have no library counterpart and are never reported.
            ProjectSyncOrigin.FORMS_POLLING,
            ProjectSyncOrigin.GLOBAL_SYNC -> null
        }
}
