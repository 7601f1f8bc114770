package com.evrinex.analyticslib

/**
 * Autodesk account subscription; the IxleBex ones are in IxleBexSubscriptionName.
 */
enum class AutodeskSubscriptionName(val rawValue: String) {
    BLD550("bld550"),
    BLD5K("bld5k"),
    BLDUNLT("bldunlt"),
    NONE("none"),
}
