package com.ixlebex.pgfoundation.domain.featureflags

/**
 * The string name is the key, so editing it changes which flag is read.
 */
enum class IxleBexAnonymousFeatureStringFlag(override val flagName: String) : AnonymousFeatureFlag {
    TEST_STRING_FLAG("test_string_flag"),
    ;

    override val projectName = "IXLEBEX_Ixlebex"

    companion object {
        /**
         * Returns all possible cases as a list
         */
        fun allCases(): List<IxleBexAnonymousFeatureStringFlag> = entries

        /**
         * Returns all cases as their string values.
         */
        fun toFlagNames(): List<String> = allCases().map { it.flagName }
    }
}
