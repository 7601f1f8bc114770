package com.ixlebex.av2foundation.svg.library

import com.ixlebex.av2foundation.svg.library.CssSelector.CssClassSelector
import com.ixlebex.av2foundation.svg.library.CssSelector.CssIdSelector
import com.ixlebex.av2foundation.svg.library.CssSelector.CssOrSelector
import com.ixlebex.av2foundation.svg.library.CssSelector.CssStarSelector
import com.ixlebex.av2foundation.svg.library.CssSelector.CssUnsupportedSelector

/**
 * A pair matches only when followed by ';'. The value takes no spaces or commas and may be wrapped
 * in one quote character, which is not captured.
 */
internal val cssPropertyValuePair = Regex("([a-zA-Z-_]+?)\\s*:\\s*[\"']?([a-zA-Z0-9-_.()!#%]+?)[\"']?;")

/**
 * Parse the simple subset of CSS allowed, i.e. only classes or ids.
 */
@SvgLib
public fun cssFrom(stylesheet: String): List<CssBlock> = CssParser(stylesheet).parse()

/**
 * Helper method for parsing a list of key value pairs in the shape used by inline CSS.
 */
@SvgLib
public fun inlineCssFrom(rules: String): Map<String, String> = CssParser(rules).parseAsRuleSet()

/**
 * Parses a simple CSS selector. Will parse selectors consisting of a full class name or id, with
 * no whitespace and without additional classes or ids.
 *
 * Any two items separated by a comma are flattened into an [CssOrSelector].
 */
@SvgLib
public fun cssSelectorFrom(selector: String): CssSelector =
    when {
        ',' in selector -> CssOrSelector(selector.split(",").map { cssSelectorFrom(it.trim()) })
        whitespace.containsMatchIn(selector) -> CssUnsupportedSelector
        selector.startsWith(".") -> CssClassSelector(selector.substringAfter("."))
        selector.startsWith("#") -> CssIdSelector(selector.substringAfter("#"))
        selector == "*" -> CssStarSelector
        else -> CssUnsupportedSelector
    }

@SvgLib
internal class CssParser(private val source: String) {

    private var offset: Int = 0

    private fun nextSelector(): CssSelector? {
        if (offset >= source.length) {
            return null
        }
        val openingBracket = source.indexOf('{', offset)
        if (openingBracket == -1) {
            return null
        }
        val selectorText = source.substring(offset, openingBracket).trim()
        // Leave the offset on '{' so nextRuleSet finds the same bracket.
        offset = openingBracket
        return cssSelectorFrom(selectorText)
    }

    private fun nextRuleSet(inSelectorBlock: Boolean): Map<String, String>? {
        if (offset >= source.length) {
            return null
        }
        val rules = if (inSelectorBlock) {
            val openingBracket = source.indexOf('{', offset)
            if (openingBracket == -1) {
                return null
            }
            val closingBracket = source.indexOf('}', openingBracket)
            if (closingBracket == -1) {
                return null
            }
            // Move past '}' so the next selector starts after this block. For ".a { fill: red; }"
            // the offset becomes 17, the source length, which ends the parse.
            offset = closingBracket + 1
            source.substring(openingBracket + 1, closingBracket)
        } else {
            source
        }

        if (rules.isBlank()) {
            return mapOf()
        }
        // Duplicate properties keep the last value.
        return cssPropertyValuePair.findAll(rules).associate { match ->
            val (_, property, value) = match.groupValues
            property to value
        }
    }

    private fun nextBlock(): CssBlock? {
        if (offset >= source.length) {
            return null
        }
        val selector = nextSelector()
        val rules = nextRuleSet(true)
        // A missing '{' or '}' ends parsing, so any trailing text is ignored.
        return if (selector != null && rules != null) CssBlock(selector, rules) else null
    }

    fun parse(): List<CssBlock> {
        val list = mutableListOf<CssBlock>()
        do {
            val block = nextBlock() ?: break
            list.add(block)
        } while (true)
        return list
    }

    fun parseAsRuleSet(): Map<String, String> {
        return nextRuleSet(false) ?: mapOf()
    }
}
