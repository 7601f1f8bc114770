/*
 * Holds list attributes; start defaults to 1 when missing from serialized input.
 */
package com.ixlebex.pgfoundation.texteditor.parser

import kotlinx.serialization.Serializable

@Serializable
data class ListAttrs(
    val start: Int = 1
)
