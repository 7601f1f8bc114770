/*
 * Copies a fetched user and an optional Oxygen identity response into persisted Preferences. When
 * identity-related values change, it also refreshes analytics user data and the Bugsnag setup.
 * updateCurrentUser compares each stored preference with the incoming value and writes only on a
 * difference. While doing so it tracks whether analytics data went stale and whether Pendo should
 * be started. updateEntitlements hands the first sheet_limit entitlement to
 * mapSheetLimitEntitlement, which stores its enabled flag, count and organization scope.
 */
package com.ixlebex.android.helpers

import android.content.Context
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.analytics.AnalyticsFacade
import com.ixlebex.android.dmodel.User
import com.ixlebex.android.domain.di.AppContext
import com.ixlebex.android.domain.di.EnvironmentScope
import com.ixlebex.android.domain.environment.AppMode
import com.ixlebex.android.init.BugsnagOnErrorInitializer
import com.ixlebex.android.init.PendoInitializer
import com.ixlebex.android.io.json.entitlements.EntitlementJson
import com.ixlebex.android.io.json.entitlements.SheetLimitEntitlementMetadataJson
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.nettasks.OxygenCurrentUserResponse
import com.ixlebex.pgfoundation.network.RegionEnvironment
import kotlin.NoWhenBranchMatchedException
import timber.log.Timber
import javax.inject.Inject

@EnvironmentScope
class UserAccountMapper @Inject constructor(
    @AppContext private val context: Context,
    private val appMode: AppMode,
    private var preferences: Preferences,
    private val environment: RegionEnvironment,
    private val analytics: AnalyticsFacade,
    private val pendoInitializer: PendoInitializer,
    private val bugsnagOnErrorInitializer: BugsnagOnErrorInitializer
) {

    /**
     * Saves the user first, then syncs preferences. Each preference is written only when it
     * differs from the stored value.
     */
    fun updateCurrentUser(user: User, oxygenCurrentUserResponse: OxygenCurrentUserResponse?) {
        // Set only when the user id, payment type, plan or an Oxygen id changes. Changes to email,
        // name, sheet count, expire date or role alone do not trigger an analytics refresh.
        var isAnalyticsDataStale = false
        // Becomes true only when the Oxygen analytics id changes while appMode reports ACS
        // Unified.
        var initializePendo = false

        // Save the User object
        user.save(context)

        // Update Preferences
        if (preferences.currentUserEmail != user.email) {
            preferences.currentUserEmail = user.email
        }

        val currentUserName = user.getFullName(context.resources)
        if (preferences.currentUserName != currentUserName) {
            preferences.currentUserName = currentUserName
        }

        if (preferences.currentUserSheetCount != user.sheetCount) {
            preferences.currentUserSheetCount = user.sheetCount
        }

        if (preferences.currentUserTrialExpireDate != user.expireDate) {
            preferences.currentUserTrialExpireDate = user.expireDate
        }

        if (preferences.currentUserRoleUid != user.roleUid) {
            preferences.currentUserRoleUid = user.roleUid
        }

        if (preferences.currentUserId != user.userId) {
            preferences.currentUserId = user.userId
            isAnalyticsDataStale = true
        }

        if (preferences.currentUserPaymentType != user.paymentType) {
            preferences.currentUserPaymentType = user.paymentType
            isAnalyticsDataStale = true
        }

        if (preferences.currentUserPlan != user.plan?.planId) {
            preferences.currentUserPlan = user.plan?.planId
            isAnalyticsDataStale = true
        }

        // Both Oxygen ids are null for an Error or a null response. Any other response subtype
        // ends in NoWhenBranchMatchedException.
        val oxygenUserId = if (oxygenCurrentUserResponse is OxygenCurrentUserResponse.Success) {
            oxygenCurrentUserResponse.data.autodeskId.uidString
        } else if (oxygenCurrentUserResponse is OxygenCurrentUserResponse.Error
            || oxygenCurrentUserResponse == null
        ) {
            null
        } else {
            throw NoWhenBranchMatchedException()
        }

        val oxygenAnalyticsId = if (oxygenCurrentUserResponse is OxygenCurrentUserResponse.Success) {
            oxygenCurrentUserResponse.data.analyticsId
        } else if (oxygenCurrentUserResponse is OxygenCurrentUserResponse.Error
            || oxygenCurrentUserResponse == null
        ) {
            null
        } else {
            throw NoWhenBranchMatchedException()
        }

        // Only a Success response can change the stored Oxygen ids. After an Error, Preferences
        // keeps the previous ids, yet the analytics call below still receives null ids if other
        // data went stale.
        when (oxygenCurrentUserResponse) {
            is OxygenCurrentUserResponse.Success -> {
                // If the Oxygen user ID differs from the one held in Preferences, update Preferences.
                if (preferences.oxygenUserId != oxygenUserId) {
                    preferences.oxygenUserId = oxygenUserId
                    isAnalyticsDataStale = true
                }

                if (preferences.oxygenAnalyticsId != oxygenAnalyticsId) {
                    preferences.oxygenAnalyticsId = oxygenAnalyticsId
                    // In any mode other than ACS Unified, this leaves Pendo unstarted even though
                    // the id changed.
                    initializePendo = appMode.isAcsUnified()

                    isAnalyticsDataStale = true
                }
            }

            // Nothing is updated for an Oxygen error response.
            is OxygenCurrentUserResponse.Error -> {
            }

            // If we see a "null" response from the Oxygen API and...
            null -> when (appMode) {
                // ... we are in ACS Unified mode, we log an Error
                AppMode.ACS_UNIFIED -> {
                    // The problem is logged rather than thrown, so the rest of the update still
                    // runs.
                    Timber.e(
                            UserAccountMapperException(
                            "Error! Received null ${OxygenCurrentUserResponse::class.simpleName} in $appMode."))
                }
                // ... we are in any other mode, we do nothing.
                else -> {}
            }
        }

        // Requested only after every preference above has been written.
        if (initializePendo) {
            IxleBexApp.runOnUiThread {
                pendoInitializer.execute()
            }
        }

        if (isAnalyticsDataStale) {
            // The identity values come from the user and the response. Only the anonymous id is
            // read from Preferences.
            analytics.setUserData(
                user.email,
                user.userId,
                user.paymentType,
                user.plan?.toJsonValue(),
                oxygenUserId,
                oxygenAnalyticsId,
                preferences.analyticsAnonymousId,
                environment
            )

            // Bugsnag setup is requested again each time analytics user data is refreshed.
            IxleBexApp.runOnUiThread {
                bugsnagOnErrorInitializer.execute()
            }
        }
    }

    /**
     * Only the first sheet_limit entitlement is applied, and later ones are logged and ignored.
     * With none present, the stored sheet limit preferences are left unchanged.
     */
    fun updateEntitlements(entitlements: List<EntitlementJson>) {
        var mappedSheetLimitEntitlement = false
        entitlements.map { entitlement ->
            if (entitlement.type == "sheet_limit") {
                if (mappedSheetLimitEntitlement) {
                    Timber.e("Currently not supporting multiple sheet limit entitlements.")
                } else {
                    mapSheetLimitEntitlement(entitlement)
                    mappedSheetLimitEntitlement = true
                }
            }
        }
    }

    /**
     * Overwrites the enabled flag, the count and the org id on every call.
     */
    private fun mapSheetLimitEntitlement(entitlement: EntitlementJson) {
        preferences.entitlementSheetLimitEnabled = entitlement.enabled
        // The cast throws ClassCastException if the metadata has any other type.
        val metadata = entitlement.metadata as SheetLimitEntitlementMetadataJson
        val sheetLimit = metadata.count
        // For example, a count of 25 stores 25, while a null count stores Integer.MAX_VALUE.
        if (sheetLimit == null) {
            // A null sheet limit means that there is no limit.
            preferences.entitlementSheetLimitCount = Integer.MAX_VALUE
        } else {
            preferences.entitlementSheetLimitCount = sheetLimit
        }

        // Only an organization scope keeps its id. Any other scope type, or a missing scope,
        // clears the stored org id to null.
        entitlement.scope?.let { scope ->
            if (scope.type == "organization") {
                preferences.setEntitlementSheetLimitOrgId(scope.id)
            } else {
                Timber.e("Unsupported entitlement scope type ${scope.type}")
                preferences.setEntitlementSheetLimitOrgId(null)
            }
        } ?: preferences.setEntitlementSheetLimitOrgId(null)
    }
}
