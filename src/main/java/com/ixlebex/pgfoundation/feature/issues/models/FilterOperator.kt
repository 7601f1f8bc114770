/*
 * Enum with one constant, IN, that carries the string in.
 */
package com.ixlebex.pgfoundation.feature.issues.models

enum class FilterOperator(val operator: String) {
    IN("in")
}
