package com.evrinex.analyticslib

/**
 * Contract for types exposing one string as rawValue; the enums in this package declare a property
 * of that name without implementing this interface.
 */
interface UUIDParameterRepresentable {
    val rawValue: String
}
