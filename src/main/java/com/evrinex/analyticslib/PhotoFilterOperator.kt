/*
 * Two constants, AND and OR, with rawValue strings "and" and "or".
 */
package com.evrinex.analyticslib

enum class PhotoFilterOperator(val rawValue: String) {
    AND("and"),
    OR("or");
}
