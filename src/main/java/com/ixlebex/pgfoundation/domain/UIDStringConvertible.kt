/*
 * Marks types that can report a string form of their identifier.
 */
package com.ixlebex.pgfoundation.domain

interface UIDStringConvertible {
    val uidString: String
}
