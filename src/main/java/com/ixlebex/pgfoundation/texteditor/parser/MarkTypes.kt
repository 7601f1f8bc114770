/*
 * Mark type strings matched against the JSON discriminator; None has no branch there and falls to
 * the default.
 */
package com.ixlebex.pgfoundation.texteditor.parser

object MarkTypes {
    const val Bold = "bold"
    const val Highlight = "highlight"
    const val Italic = "italic"
    const val Link = "link"
    const val None = "none"
    const val Strike = "strike"
    const val TextStyle = "textStyle"
    const val Underline = "underline"
}
