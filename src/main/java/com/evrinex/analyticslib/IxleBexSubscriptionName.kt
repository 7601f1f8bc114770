/*
 * Maps four constants, including NONE, to lowercase rawValue strings.
 */
package com.evrinex.analyticslib

enum class IxleBexSubscriptionName(val rawValue: String) {
    NAILGUN("nailgun"),
    DOZER("dozer"),
    CRANE("crane"),
    NONE("none");
}
