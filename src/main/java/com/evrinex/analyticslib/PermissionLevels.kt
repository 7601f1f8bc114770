/*
 * Four constants, MANAGE, CREATE, EDIT and VIEW, with lowercase rawValue strings.
 */
package com.evrinex.analyticslib

enum class PermissionLevels(val rawValue: String) {
    MANAGE("manage"),
    CREATE("create"),
    EDIT("edit"),
    VIEW("view");
}
