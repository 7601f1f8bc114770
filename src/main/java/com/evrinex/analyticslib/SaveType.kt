/*
 * Tells an edit save from a create save by lowercase rawValue.
 */
package com.evrinex.analyticslib

enum class SaveType(val rawValue: String) {
    EDIT("edit"),
    CREATE("create"),
}
