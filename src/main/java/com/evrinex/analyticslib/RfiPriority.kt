/*
 * Lists RFI priority levels plus NONE, each with a lowercase rawValue.
 */
package com.evrinex.analyticslib

enum class RfiPriority(val rawValue: String) {
    HIGH("high"),
    NORMAL("normal"),
    LOW("low"),
    NONE("none"),
}
