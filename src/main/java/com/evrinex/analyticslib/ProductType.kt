/*
 * Seven constants whose rawValue is the lowercased name, e.g. BLD5K giving "bld5k", plus UNKNOWN.
 */
package com.evrinex.analyticslib

enum class ProductType(val rawValue: String) {
    NAILGUN_31("nailgun_31"),
    DOZER_31("dozer_31"),
    CRANE_31("crane_31"),
    BLD550("bld550"),
    BLD5K("bld5k"),
    BLDUNLT("bldunlt"),
    UNKNOWN("unknown");
}
