package com.ixlebex.pgfoundation.domain.featureflags

/**
 * The name test_number_flag also appears in IxleBexAnonymousFeatureNumberFlag, under a different
 * interface.
 */
enum class IxleBexProjectFeatureNumberFlag(override val flagName: String) : ProjectFeatureFlag {
    TEST_NUMBER_FLAG("test_number_flag"),
    ;

    override val projectName: String = "IXLEBEX_Ixlebex"

    companion object {
        /**
         * Returns all possible cases as a list
         */
        fun allCases(): List<IxleBexProjectFeatureNumberFlag> = entries

        /**
         * Returns all cases as their string values.
         */
        fun toFlagNames(): List<String> = allCases().map { it.flagName }
    }
}
