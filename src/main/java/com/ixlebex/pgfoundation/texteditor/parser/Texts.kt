/*
 * Constants naming the text and hard-break node types and the JSON type key.
 */
package com.ixlebex.pgfoundation.texteditor.parser

internal const val TextType = "text"
internal const val HardBreakType = "hardBreak"
internal const val TextKeyJsonName = "type"
