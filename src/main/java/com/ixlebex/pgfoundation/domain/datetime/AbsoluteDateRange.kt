/*
 * Holds an optional start and end time. Either bound may be null, and both default to null.
 */
package com.ixlebex.pgfoundation.domain.datetime

data class AbsoluteDateRange(val from: AbsoluteDateTime? = null, val to: AbsoluteDateTime? = null)
