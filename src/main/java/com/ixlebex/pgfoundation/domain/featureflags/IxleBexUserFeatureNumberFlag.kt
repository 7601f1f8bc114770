/*
 * Lists numeric user feature flags, each looked up under its plain flagName with a shared project
 * name.
 */
package com.ixlebex.pgfoundation.domain.featureflags

enum class IxleBexUserFeatureNumberFlag(
    override val flagName: String
): UserFeatureFlag {
    MAX_CONCURRENT_DOWNLOADS("max_concurrent_downloads_mobile");

    companion object {
        fun allCases(): List<IxleBexUserFeatureNumberFlag> = entries

        /**
         * No platform prefix is added here, so the key is max_concurrent_downloads_mobile.
         */
        fun toFlagNames(): List<String> = allCases().map { flag -> flag.flagName }
    }

    override val projectName: String = "IXLEBEX_Ixlebex"

}
