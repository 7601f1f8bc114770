package com.ixlebex.pgfoundation.network

/**
 * The data center that the app talks to: the Forge environment and region of its API calls, and
 * the URLs built from them. Stored by [id], so changing an id orphans the stored choice.
 */
enum class RegionEnvironment(
    val id: String,
    val forgeAPIEnvironment: ForgeAPIEnvironment,
    val forgeRegion: ForgeRegion,
) {
    US_PROD("us_prod", ForgeAPIEnvironment.PROD, ForgeRegion.AMERICAS),
    EMEA_PROD("emea_prod", ForgeAPIEnvironment.PROD, ForgeRegion.EMEA),
    APAC_PROD("apac_prod", ForgeAPIEnvironment.PROD, ForgeRegion.APAC);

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

    /** The host of the web app, with no trailing "/": deep-link paths bring their own. */
    val accHost: String
        get() = serviceUrl("acc").removeSuffix("/")

    /** The projects page of the web app. */
    val projectsWebUrl: String
        get() = "$accHost/projects"

    /** The page where a user sets up multi-factor verification. */
    val mfaSetupUrl: String
        get() = "$accHost/mfa-setup"

    /** The new-user marketing form ("-done" appended marks it completed). */
    val marketingFormUrl: String
        get() = "$accHost/survey"

    /** The data center name sent with analytics ("US", "EMEA", "APAC"). */
    val analyticsName: String
        get() = forgeRegion.forgeRegionHeaderValue

    /** The environment that log events are tagged with. */
    val networkLoggerEnvironment: NetworkLoggerEnvironment
        get() = NetworkLoggerEnvironment(type = forgeAPIEnvironment.name.lowercase(), name = id)

    /** The type (prod, stg, qa) and name of an environment in log tags. */
    data class NetworkLoggerEnvironment(val type: String, val name: String)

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
