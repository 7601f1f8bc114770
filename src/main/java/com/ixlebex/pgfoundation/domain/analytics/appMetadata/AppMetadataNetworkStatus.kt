/*
 * Lists device reachability states, each with the lowercase string used as its attribute value.
 */
package com.ixlebex.pgfoundation.domain.analytics.appMetadata

enum class AppMetadataNetworkStatus(val status: String) {
    NOT_REACHABLE("not_reachable"),
    REACHABLE_VIA_CELLULAR("reachable_via_cellular"),
    REACHABLE_VIA_WIFI("reachable_via_wifi")
}
