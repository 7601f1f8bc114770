/*
 * Actions on an RFI attribute, NONE among them, with rawValue holding each lowercase string.
 */
package com.evrinex.analyticslib

enum class RfiAtributeAction(val rawValue: String) {
    ADD("add"),
    EDIT("edit"),
    OPEN("open"),
    REMOVE("remove"),
    TRANSITION("transition"),
    NONE("none")
}
