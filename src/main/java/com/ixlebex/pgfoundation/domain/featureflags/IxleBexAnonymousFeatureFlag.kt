/*
 * Enumerates anonymous feature flags by the names the flag store looks up. Every entry shares one
 * project name. The companion returns all entries, or all their flagName values, in declaration
 * order.
 */
package com.ixlebex.pgfoundation.domain.featureflags

enum class IxleBexAnonymousFeatureFlag(override val flagName: String) : AnonymousFeatureFlag {
    ACC_AUTH_HEADER_INTERCEPTOR("acc_auth_header_interceptor"),
    BUGSNAG_IMPROPER_401_FROM_BACKEND("anonymous_bugsnag_improper_401_from_backend"),
    BUGSNAG_TOKEN_REFRESH_ERRORS("bugsnag_token_refresh_errors"),
    FLASH_SIGNUP("flash_signup"),
    AU_PG_ONLY_REGION("au_pg_only_region"),
    LOG_DATADOG_DEVICE_ANALYTICS("log_datadog_device_analytics"),
    ;

    /**
     * This is declared once in the enum body, so no constant can carry its own project name.
     */
    override val projectName = "IXLEBEX_Ixlebex"

    companion object {
        /**
         * Returns all possible cases as a list
         */
        fun allCases(): List<IxleBexAnonymousFeatureFlag> = entries

        /**
         * Returns all cases as their string values.
         */
        fun toFlagNames(): List<String> = allCases().map { it.flagName }
    }
}
