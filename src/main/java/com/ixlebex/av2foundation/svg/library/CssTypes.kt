package com.ixlebex.av2foundation.svg.library

/**
 * A CSS property as a name and value pair.
 */
@SvgLib
internal typealias CssProperty = Pair<String, String>

/**
 * A CSS rule set: a selector and the properties it applies.
 */
@SvgLib
internal typealias CssRuleSet = Pair<CssSelector, List<CssProperty>>

/**
 * Represents a CSS stylesheet.
 */
@SvgLib
internal typealias CssSheet = List<CssRuleSet>
