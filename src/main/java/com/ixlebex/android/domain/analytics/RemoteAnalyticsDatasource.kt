/*
 * Defines the contract for sending analytics to a remote service: implementers supply user
 * identity handling, flushing, the raw logEvent that takes a property map, and buildBody. Every
 * default overload funnels into logEvent(String, Map), so that is the single place events leave. A
 * typed library event uses its name and parameters, a LoggableEvent uses its eventName plus the
 * map buildBody makes from it, and a bare name sends an empty map. The companion holds the shared
 * property key and value strings.
 */
package com.ixlebex.android.domain.analytics

import com.evrinex.analyticslib.AnalyticsEvent
import com.ixlebex.pgfoundation.network.RegionEnvironment

interface RemoteAnalyticsDatasource {
    val commonProperties: Map<String, String>

    fun setUserData(
        userEmail: String?,
        userId: String?,
        userPaymentType: String?,
        userPlan: String?,
        oxygenUserId: String?,
        oxygenAnalyticsId: String?,
        anonymousId: String?,
        environment: RegionEnvironment
    )

    fun clearUser()

    fun flush()

    fun logAnalyticsEvent(analyticsEvent: AnalyticsEvent) =
        logEvent(analyticsEvent.name, analyticsEvent.parameters)

    /**
     * buildBody runs before sending, so its implementation decides every property of a
     * LoggableEvent.
     */
    fun logEvent(event: LoggableEvent) =
        logEvent(event.eventName, buildBody(event))

    fun logEvent(event: String) =
        logEvent(event, emptyMap<String, String>())

    /**
     * The star-projected map means implementations must accept values of any type, including null.
     */
    fun logEvent(event: String, properties: Map<String, *>)

    fun buildBody(event: LoggableEvent): Map<String, String>

    interface LoggableEvent {
        val eventName: String
    }

    companion object {
        const val IXLEBEX_USER_ID = "ixlebex_user_id"
        const val OXYGEN_USER_ID = "oxygen_user_id"
        const val OXYGEN_ANALYTICS_ID = "oxygen_analytics_id"
        const val ANONYMOUS_ID = "anonymousId"
        const val USER_TYPE = "user_type"
        const val PAYMENT_TYPE = "payment_type"
        const val LICENSE = "license"
        const val PLAN = "plan"
        const val IS_EMPLOYEE = "is_employee"
        const val PRODUCT_CONTEXT = "product_context"
        const val LICENSE_PRODUCT_TYPES = "license_product_types"
        const val PROJECT_ID = "project_id"
        const val PROJECT_TYPE = "project_type"
        const val EMAIL = "email"
        const val DOMAIN = "domain"
        const val ACC = "acc"
        const val DATA_CENTER = "data_center"
        const val IXLEBEX = "ixlebex"

        // Regions for analytics in data centers
        const val US = "US"
        const val AU = "AU"
        const val EMEA = "EMEA"
        const val APAC = "APAC"

        const val NETWORK_STATE = "network_state"
        const val ORIENTATION = "orientation"
        const val PORTRAIT = "portrait"
        const val LANDSCAPE = "landscape"
        const val SMALLEST_SCREEN_WIDTH_DP = "smallestScreenWidthDp"
        const val ABI = "abi"
    }
}
