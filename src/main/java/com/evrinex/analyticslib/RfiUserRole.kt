/*
 * Lists the RFI user roles plus NONE, each with a lowercase rawValue.
 */
package com.evrinex.analyticslib

enum class RfiUserRole(val rawValue: String) {
    MANAGER("manager"),
    ADMIN("admin"),
    CREATOR("creator"),
    REVIEWER("reviewer"),
    COORDINATOR("coordinator"),
    NONE("none"),
}
