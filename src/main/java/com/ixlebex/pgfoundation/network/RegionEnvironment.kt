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

    /** The Forge API host, ending in "/" ("https://developer.api.evrinex.com/" in production). */
    val forgeApiBaseUrl: String
        get() = "https://developer${forgeAPIEnvironment.domainSuffix}.api.evrinex.com/"

    /** The download URL of one object in an OSS bucket. */
    fun ossDownloadableUrl(ossBucket: String, objectResource: String): String =
        "${forgeApiBaseUrl}oss/v2/buckets/$ossBucket/objects/$objectResource"

    /** The thumbnail URL of a derived design, given its Base64 URN. */
    fun thumbnailDownloadableUrl(urnBase64: String): String =
        "${forgeApiBaseUrl}modelderivative/v2/${forgeRegion.pathSegments}designdata/$urnBase64/thumbnail"

    companion object {
        /**
         * The environment stored under [id]. Older app versions stored the constant name, which
         * is matched too; an unknown id gives null.
         */
        fun getEnvironmentByIdIncludingOldAndroidEnvKey(id: String): RegionEnvironment? =
            entries.firstOrNull { it.id == id } ?: entries.firstOrNull { it.name == id }
    }
}
