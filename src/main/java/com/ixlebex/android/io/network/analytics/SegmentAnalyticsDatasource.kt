/*
 * Sends analytics events to Segment and mirrors each one as a Bugsnag log breadcrumb. A map of
 * common properties is rebuilt on every access and merged into each event. Vulkan device details
 * are read once at construction and reused for every event after that. User identity goes to
 * Segment's identify with traits from the user data, and clearing the user resets Segment and then
 * identifies again with only the anonymous id.
 */
package com.ixlebex.android.io.network.analytics

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import androidx.annotation.CallSuper
import com.bugsnag.android.BreadcrumbType
import com.bugsnag.android.Client
import com.fasterxml.jackson.databind.ObjectMapper
import com.ixlebex.android.domain.analytics.DeviceAnalytics
import com.ixlebex.android.domain.analytics.RemoteAnalyticsDatasource
import com.ixlebex.android.domain.environment.AppMode
import com.ixlebex.android.domain.extensions.putOptional
import com.ixlebex.android.domain.flags.LocalFlag
import com.ixlebex.android.domain.flags.LocalFlags
import com.ixlebex.android.domain.flags.UserFlags
import com.ixlebex.android.io.network.utils.ConnectionTypeProvider
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.elephant.createElephantContext
import com.ixlebex.pgfoundation.feature.admin.LicenseStore
import com.ixlebex.pgfoundation.network.RegionEnvironment
import com.segment.analytics.Analytics
import com.segment.analytics.Properties
import com.segment.analytics.Traits
import timber.log.Timber

open class SegmentAnalyticsDatasource(
    private val context: Context,
    private val connectionTypeProvider: ConnectionTypeProvider,
    private val bugsnagClient: Client,
    private val analytics: Analytics,
    private val appMode: AppMode,
    private val preferences: Preferences,
    private val licenseStore: LicenseStore,
    private val userFlags: UserFlags,
    private val localFlags: LocalFlags
) : RemoteAnalyticsDatasource {

    companion object {
        /**
         * A single mapper is shared by all instances and is used only by buildBody.
         */
        private val objectMapper = ObjectMapper()
    }

    /**
     * Stays null if the init lookup fails, in which case no Vulkan keys are added to events.
     */
    private var vulkanDeviceInfo: Map<String, String>? = null

    init {
        // Any exception here is logged and swallowed, so a failure to read device support never
        // stops construction.
        try {
            val elephantContext = createElephantContext(context.applicationContext as Application)
            val analyticsInitializer = DeviceAnalytics(this)
            vulkanDeviceInfo = analyticsInitializer.getVulkanDeviceInfo(elephantContext.vulkanDeviceSupport)
        } catch (e: Exception) {
            Timber.e(e, "Error getting vulkan device info")
        }
    }

    override val commonProperties: Map<String, String>
        @CallSuper
        get() {
            // "abi" may be null when no ABI is reported
            @Suppress("UNCHECKED_CAST")
            return mutableMapOf<String, String?>(
                "network_state" to connectionTypeProvider.getCurrentConnectionType().name,
                "orientation" to if (context.resources.configuration.orientation ==
                    Configuration.ORIENTATION_LANDSCAPE
                ) {
                    "landscape"
                } else {
                    "portrait"
                },
                "abi" to Build.SUPPORTED_ABIS.getOrNull(0)
            ).apply {
                // The user_type key and the license keys are sent only while signed in, and the
                // license keys only in ACS_UNIFIED mode.
                if (preferences.isSignedIn) {
                    put(
                        "user_type",
                        when (appMode) {
                            AppMode.ACS_UNIFIED -> "acc"
                            AppMode.IXLEBEX -> "ixlebex"
                        }
                    )
                    if (appMode == AppMode.ACS_UNIFIED) {
                        licenseStore.licenseModel?.type?.name?.lowercase()?.let {
                            put("license", it)
                        }

                        // Active product types are joined as lowercase names, such as "a,b". An
                        // empty list still puts the key, with an empty string as its value.
                        val productTypes = licenseStore.activeProductTypes.joinToString(",") { it.name.lowercase() }

                        put("license_product_types", productTypes)
                    }
                }
                // putAll runs after the earlier puts, so a Vulkan key with the same name as an
                // earlier key replaces it.
                vulkanDeviceInfo?.let {
                    putAll(it)
                }

                put("product_context", preferences.productContext)
            } as Map<String, String>
        }

    override fun logEvent(event: String, properties: Map<String, *>) {
        // The kill switch returns before the logcat output, so a suppressed event is neither
        // tracked nor logged.
        if (userFlags.isAnalyticsKillSwitchEnabled()) {
            return
        }

        if (localFlags.isEnabled(LocalFlag.LOGCAT_ANALYTICS_PROPERTIES)) {
            Timber.d("Analytics event: $event")
            Timber.d("Analytics properties: $properties")
        }

        var propertiesMap: Map<String, Any?> = properties
        // Map.plus lets the right side win, so the common properties override caller keys with the
        // same name. For example, a caller "orientation" of "x" becomes "portrait" or "landscape".
        propertiesMap = propertiesMap.plus(commonProperties)

        // The merged size is used as the initial capacity, and the same merged map goes to both
        // Segment and the breadcrumb.
        Properties(propertiesMap.size).apply {
            putAll(propertiesMap)

            analytics.track(event, this)
            bugsnagClient.leaveBreadcrumb(event, propertiesMap, BreadcrumbType.LOG)
        }
    }

    override fun flush() {
        analytics.flush()
    }

    override fun setUserData(
        userEmail: String?,
        userId: String?,
        userPaymentType: String?,
        userPlan: String?,
        oxygenUserId: String?,
        oxygenAnalyticsId: String?,
        anonymousId: String?,
        environment: RegionEnvironment
    ) {
        // Starts as userId but is always reassigned below according to the app mode.
        var identify = userId

        Traits().apply {
            put("smallestScreenWidthDp", context.resources.configuration.smallestScreenWidthDp)

            userEmail?.let {
                putEmail(it)
                // The domain trait is "" when the email does not contain exactly one "@".
                put("is_employee", AnalyticsEmailFormatter.getIsEmployee(it))
                put("domain", AnalyticsEmailFormatter.getEmailDomainLowerCase(it))
            }

            userPlan?.let { put("plan", it) }
            userPaymentType?.let { put("payment_type", it) }
            put("data_center", environment.analyticsName)
            putOptional("anonymousId", anonymousId)
            putOptional("oxygen_user_id", oxygenUserId)
            putOptional("oxygen_analytics_id", oxygenAnalyticsId)
            putOptional("ixlebex_user_id", userId)

            // Even when this check passes, the mode picks a single id, which can still be null.
            // For example, IXLEBEX mode with only oxygenAnalyticsId set identifies as userId,
            // which is null.
            if (identify.isNullOrEmpty() && oxygenAnalyticsId.isNullOrEmpty()) {
                identify = null
            } else {
                identify = when (appMode) {
                    AppMode.ACS_UNIFIED -> oxygenAnalyticsId
                    AppMode.IXLEBEX -> userId
                }
            }
        }.also {
            analytics.identify(identify, it, null)
        }
    }

    override fun clearUser() {
        // Segment is reset first, then identified again with only the anonymous id and
        // environment. Because userId and oxygenAnalyticsId are both null, the identify id is
        // null, and the traits hold only the screen width, data center and anonymous id.
        analytics.reset()
        setUserData(
            null,
            null,
            null,
            null,
            null,
            null,
            preferences.analyticsAnonymousId,
            preferences.environment
        )
    }

    override fun buildBody(event: RemoteAnalyticsDatasource.LoggableEvent): Map<String, String> {
        // Jackson converts the event's properties into a map of strings. If a value cannot become
        // a String, convertValue throws an IllegalArgumentException.
        return objectMapper.convertValue(
            event,
            objectMapper.typeFactory.constructMapType(Map::class.java, String::class.java, String::class.java)
        )
    }
}
