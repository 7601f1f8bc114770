/*
 * Enumerates project string flags. Each flag resolves its lookup name through stringFlagName: two
 * flags get the platform prefix, and the rest keep their plain flagName. toFlagNames lists those
 * resolved names.
 */
package com.ixlebex.pgfoundation.domain.featureflags

enum class IxleBexProjectFeatureStringFlag(override val flagName: String) : ProjectFeatureFlag {
    SCHEDULE_HOMEPAGE_BANNER_CONTENT("schedule-homepage-banner-content"),
    SCHEDULE_WORKPLAN_LEARN_MORE_LINK("schedule-workplan-creating-learn-more-link"),
    GG_RFI_SHORT_CREATE("gg_rfi_create_small_form"),
    GG_RFI_MAINTENANCE_MODE("gg_rfi_maintenance_mode"),
    GG_RFI_USERS_ME_SYNC("gg_rfi_users_me_sync_1"),
    GG_RFI_PROJECT_TIME_ZONE("gg_rfi_project_time_zone"),
    ;

    override val projectName: String = "IXLEBEX_Ixlebex"

    /**
     * Uses flagName whenever legacyStringFlagName returns null.
     */
    fun stringFlagName(): String {
        return legacyStringFlagName() ?: flagName
    }

    /**
     * Return value follows pattern: <platform>_<flagName>
     */
    private fun legacyStringFlagName(): String? {
        val platformPrefix = PlatformFeatureFlagSettings.platformFeatureFlagPrefix
        return when (this) {
            // If the prefix is p, this gives p_gg_rfi_create_small_form. Any constant not matched
            // here yields null.
            GG_RFI_SHORT_CREATE -> "${platformPrefix}_$flagName"
            GG_RFI_MAINTENANCE_MODE -> "${platformPrefix}_$flagName"
            else -> null
        }
    }

    /**
     * Unlike the sibling enums, toFlagNames here maps through stringFlagName, so the prefixed
     * names appear in its list.
     */
    companion object {
        /**
         * Returns all possible cases as a list
         */
        fun allCases(): List<IxleBexProjectFeatureStringFlag> = entries

        /**
         * Returns all cases as their string values.
         */
        fun toFlagNames(): List<String> = allCases().map { it.stringFlagName() }
    }
}
