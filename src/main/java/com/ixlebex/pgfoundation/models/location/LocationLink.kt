/*
 * Tags a Long count with one of five link kinds, so callers can branch on the kind and read the
 * count.
 */
package com.ixlebex.pgfoundation.models.location

sealed class LocationLink {
    /**
     * Every subclass overrides this with its constructor count, so the zero default is not what
     * they return.
     */
    open val count: Long = 0

    data class Issues(override val count: Long): LocationLink()
    data class Assets(override val count: Long): LocationLink()
    data class Forms(override val count: Long): LocationLink()
    data class Rfis(override val count: Long): LocationLink()
    data class Sheets(override val count: Long): LocationLink()
}
