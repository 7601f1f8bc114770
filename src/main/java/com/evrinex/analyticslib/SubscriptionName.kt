/*
 * Maps each subscription name constant to its lowercase spelling in rawValue, with NONE carried as
 * "none".
 */
package com.evrinex.analyticslib

enum class SubscriptionName(val rawValue: String) {
    NAILGUN("nailgun"),
    DOZER("dozer"),
    CRANE("crane"),
    BLD550("bld550"),
    BLD5K("bld5k"),
    BLDUNLT("bldunlt"),
    NONE("none")
}
