/*
 * Three constants, USER, ROLE and COMPANY, each rawValue being the lowercased name.
 */
package com.evrinex.analyticslib

enum class PermissionEntityTypes(val rawValue: String) {
    USER("user"),
    ROLE("role"),
    COMPANY("company");
}
