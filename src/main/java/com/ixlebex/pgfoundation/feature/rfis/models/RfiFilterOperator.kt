/*
 * Defines the filter operators with their string form; only IN, written "in", exists.
 */
package com.ixlebex.pgfoundation.feature.rfis.models

enum class RfiFilterOperator(val operator: String) {
    IN("in")
}
