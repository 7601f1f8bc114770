/*
 * Serializable link attributes: a required href and an optional target.
 */
package com.ixlebex.pgfoundation.texteditor.parser

import kotlinx.serialization.Serializable

@Serializable
data class LinkAttrs(
    val href: String,
    val target: String = ""
)
