/*
 * Carries a unit error message and an optional underlying cause.
 */
package com.evrinex.hfdm

class UnitException(message: String, cause: Throwable? = null) : Exception(message, cause)
