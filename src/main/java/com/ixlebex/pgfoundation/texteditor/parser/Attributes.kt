/*
 * Defines a default font size value for the parser package.
 */
package com.ixlebex.pgfoundation.texteditor.parser

const val DEFAULT_FONT_SIZE = 14
