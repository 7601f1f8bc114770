/*
 * Column change kinds, ADD, REMOVE or NONE, each with a lowercase rawValue.
 */
package com.evrinex.analyticslib

enum class RfiChangeColumnType(val rawValue: String) {
    ADD("add"),
    REMOVE("remove"),
    NONE("none")
}
