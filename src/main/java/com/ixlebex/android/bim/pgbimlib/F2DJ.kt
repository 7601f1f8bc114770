/*
 * Holds geometry lists keyed by database id string.
 */
package com.ixlebex.android.bim.pgbimlib

data class F2DJ(
    val geometriesByDbId: Map<String, List<Geometry>>
)
