/*
 * Lists the states a background sync run can report, each sent as its rawValue. rawValue is the
 * constant name in lower case, so renaming a constant must leave rawValue unchanged.
 */
package com.evrinex.analyticslib

/**
 * Whether a background sync run can start, or why not.
 */
enum class BackgroundSyncRunStatusOption(val rawValue: String) {
    PROJECT_SYNC_ACTIVE("project_sync_active"),
    CLIENT_LOCKOUT("client_lockout"),
    GLOBAL_SYNC_FAILED("global_sync_failed"),
    /**
     * From here on the entries are in alphabetical order. For example, KILL_SWITCH_ENABLED is sent
     * as "kill_switch_enabled".
     */
    APP_HAS_BEEN_BACKGROUNDED_TOO_RECENTLY("app_has_been_backgrounded_too_recently"),
    CANNOT_DETERMINE_WHEN_APP_WAS_LAST_BACKGROUNDED("cannot_determine_when_app_was_last_backgrounded"),
    FEATURE_FLAG_DISABLED("feature_flag_disabled"),
    INSUFFICIENT_STORAGE("insufficient_storage"),
    INVALID_APP_INITIALIZATION_STATE("invalid_app_initialization_state"),
    KILL_SWITCH_ENABLED("kill_switch_enabled"),
    MAINTENANCE_MODE("maintenance_mode"),
    USER_NOT_LOGGED_IN("user_not_logged_in"),
}
