/*
 * Gives each submittals user role a lowercase rawValue string that keeps spaces and hyphens, as in
 * "responsible contractor" and "co-reviewer".
 */
package com.evrinex.analyticslib

enum class SubmittalsUserRole(val rawValue: String) {
    MANAGER("manager"),
    REVIEWER("reviewer"),
    RESPONSIBLE_CONTRACTOR("responsible contractor"),
    CO_REVIEWER("co-reviewer"),
    WATCHER("watcher"),
    OTHER("other"),
    UNKNOWN("unknown")
}
