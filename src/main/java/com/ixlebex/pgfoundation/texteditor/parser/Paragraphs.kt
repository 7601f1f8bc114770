/*
 * Shared paragraph JSON constants and a reusable empty paragraph.
 */
package com.ixlebex.pgfoundation.texteditor.parser

const val ParagraphKeyJsonName = "type"

const val ParagraphType = "paragraph"

val EmptyParagraph = Paragraph()
