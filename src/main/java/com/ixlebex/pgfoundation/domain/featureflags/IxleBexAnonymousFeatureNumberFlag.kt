package com.ixlebex.pgfoundation.domain.featureflags

/**
 * The name test_number_flag also appears in IxleBexProjectFeatureNumberFlag, under a different
 * interface.
 */
enum class IxleBexAnonymousFeatureNumberFlag(override val flagName: String) : AnonymousFeatureFlag {
    TEST_NUMBER_FLAG("test_number_flag"),
    ;

    /**
     * Every entry shares this project.
     */
    override val projectName = "IXLEBEX_Ixlebex"

    companion object {
        /**
         * Returns all possible cases as a list
         */
        fun allCases(): List<IxleBexAnonymousFeatureNumberFlag> = entries

        /**
         * Returns all cases as their string values.
         */
        fun toFlagNames(): List<String> = allCases().map { it.flagName }
    }
}
