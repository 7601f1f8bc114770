package com.ixlebex.pgfoundation.network

import com.ixlebex.pgfoundation.LocalizedString
import com.ixlebex.pgfoundation.Localizer
import com.ixlebex.pgfoundation.domain.featureflags.AnonymousFeatureFlag
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexAnonymousFeatureFlag

/**
 * The data center that the app talks to: the Forge environment and region of its API calls, and
 * the URLs built from them. Stored by [id], so changing an id orphans the stored choice.
 */
enum class RegionEnvironment(
    val id: String,
    val forgeAPIEnvironment: ForgeAPIEnvironment,
    val forgeRegion: ForgeRegion,
    private val displayName: LocalizedString,
) {
    US_PROD("us_prod", ForgeAPIEnvironment.PROD, ForgeRegion.AMERICAS, LocalizedString.ENVIRONMENT_DATACENTER_US),
    EMEA_PROD("emea_prod", ForgeAPIEnvironment.PROD, ForgeRegion.EMEA, LocalizedString.ENVIRONMENT_DATACENTER_EMEA),
    APAC_PROD("apac_prod", ForgeAPIEnvironment.PROD, ForgeRegion.APAC, LocalizedString.ENVIRONMENT_DATACENTER_APAC),
    US_STAGING("us_staging", ForgeAPIEnvironment.STG, ForgeRegion.AMERICAS, LocalizedString.ENVIRONMENT_DATACENTER_STAGING),
    APAC_STAGING("apac_staging", ForgeAPIEnvironment.STG, ForgeRegion.APAC, LocalizedString.ENVIRONMENT_DATACENTER_APAC_STAGING),
    DEV("dev", ForgeAPIEnvironment.QA, ForgeRegion.AMERICAS, LocalizedString.ENVIRONMENT_DATACENTER_DEV);

    /** New accounts are made only where the sign-up service runs: not in the APAC data centers. */
    val canCreateAccount: Boolean
        get() = forgeRegion != ForgeRegion.APAC

    /**
     * The data center's name as the user reads it. The name is the same for the current data
     * center ([current]) and in the list of choices.
     */
    @Suppress("UNUSED_PARAMETER")
    fun getDisplayString(current: Boolean, localizer: Localizer): String = localizer.get(displayName)

    /**
     * The sales phone number for an expired account of either product: the system property
     * "ixlebex.sales.phone.<ixlebex|build>", empty where none is set.
     */
    fun salesPhoneUrl(isIxlebex: Boolean): String =
        System.getProperty("ixlebex.sales.phone." + if (isIxlebex) "ixlebex" else "build").orEmpty()

    /** The Forge API base URL, ending in "/". */
    val forgeApiBaseUrl: String
        get() = serviceUrl("forge")

    /** The base URL of the app's main API, ending in "/" ("v3" and the like are appended to it). */
    val cacahuete: String
        get() = serviceUrl("cacahuete")

    /** The base URL of the construction API, ending in "/". */
    val capi: String
        get() = serviceUrl("capi")

    /** The base URL of the photos backend of BUILD projects, ending in "/" ("v0" is appended). */
    val photosBackendUrl: String
        get() = serviceUrl("photos")

    /** The base URL of the user session service, ending in "/". */
    val userSessionServiceBaseUrl: String
        get() = serviceUrl("user-session")

    /** The host of the web app, ending in "/": deep-link paths ("link/projects/...") are appended to it. */
    val accHost: String
        get() = serviceUrl("acc")

    /** The projects page of the web app. */
    val projectsWebUrl: String
        get() = "${accHost}projects"

    /** The page where a user sets up multi-factor verification. */
    val mfaSetupUrl: String
        get() = "${accHost}mfa-setup"

    /** The new-user marketing form ("-done" appended marks it completed). */
    val marketingFormUrl: String
        get() = "${accHost}survey"

    /** The data center name sent with analytics ("US", "EMEA", "APAC"). */
    val analyticsName: String
        get() = forgeRegion.forgeRegionHeaderValue

    /** The environment that log events are tagged with. */
    val networkLoggerEnvironment: NetworkLoggerEnvironment
        get() = NetworkLoggerEnvironment(type = forgeAPIEnvironment.name.lowercase(), name = id)

    /** The type (prod, stg, qa) and name of an environment in log tags. */
    data class NetworkLoggerEnvironment(val type: String, val name: String)

    /** Where traces go: the access token (system property "ixlebex.lightstep.key") and collector host. */
    val lightStepSatellite: LightStepSatellite
        get() = LightStepSatellite(System.getProperty("ixlebex.lightstep.key").orEmpty(), serviceUrl("lightstep"))

    /** The tracing satellite of an environment. */
    data class LightStepSatellite(val key: String, val url: String)

    /**
     * The system property "ixlebex.server.url.<service>" where set, else [serverUrl]: the services
     * share one server by default (the Retrofit services' absolute paths would drop a path here).
     */
    private fun serviceUrl(service: String): String =
        System.getProperty("ixlebex.server.url.$service") ?: serverUrl

    /** The download URL of one object in an OSS bucket. */
    fun ossDownloadableUrl(ossBucket: String, objectResource: String): String =
        "${forgeApiBaseUrl}oss/v2/buckets/$ossBucket/objects/$objectResource"

    /** The thumbnail URL of a derived design, given its Base64 URN. */
    fun thumbnailDownloadableUrl(urnBase64: String): String =
        "${forgeApiBaseUrl}modelderivative/v2/${forgeRegion.pathSegments}designdata/$urnBase64/thumbnail"

    companion object {
        /**
         * The data centers that the user may choose: the production ones (APAC only with the
         * AU_PG_ONLY_REGION flag), and the others too when [includeNonProd].
         */
        fun getEnvironments(
            includeNonProd: Boolean,
            isFlagEnabled: (AnonymousFeatureFlag) -> Boolean
        ): List<RegionEnvironment> = entries.filter {
            (includeNonProd || it.forgeAPIEnvironment == ForgeAPIEnvironment.PROD) &&
                (it.forgeRegion != ForgeRegion.APAC || isFlagEnabled(IxleBexAnonymousFeatureFlag.AU_PG_ONLY_REGION))
        }

        /**
         * The server (ending in "/") that the environments' services are reached on: the system
         * property "ixlebex.server.url", else this machine. The region goes in the Forge region
         * header, not in the host.
         */
        @JvmStatic
        var serverUrl: String = System.getProperty("ixlebex.server.url") ?: "http://localhost:8080/"

        /**
         * The environment stored under [id]. Older app versions stored the constant name, which
         * is matched too; an unknown id gives null.
         */
        fun getEnvironmentByIdIncludingOldAndroidEnvKey(id: String): RegionEnvironment? =
            entries.firstOrNull { it.id == id } ?: entries.firstOrNull { it.name == id }
    }
}
