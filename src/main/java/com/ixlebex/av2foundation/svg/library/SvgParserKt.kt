/*
 * Shared parsing regex and tag-name delimiters, plus svgFrom, a one-call entry to SvgParser.
 */
@file:JvmName("SvgParserKt")

package com.ixlebex.av2foundation.svg.library

import kotlin.text.Regex

val attributePair: Regex = Regex("([a-zA-Z0-9-_:]+?)\\s*=\\s*['\"](.*?)['\"]")

val tagNameTerminalChars = charArrayOf(' ', '>', '/', '\t', '\n', '\r')

@SvgLib
fun svgFrom(str: String): SvgRootElement? {
    return SvgParser(str).parse()
}
