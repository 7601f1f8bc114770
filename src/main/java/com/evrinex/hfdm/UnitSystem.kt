/*
 * Names the two measurement systems a unit definition can belong to.
 */
package com.evrinex.hfdm

enum class UnitSystem {
    Metric,
    Imperial
}
