package com.ixlebex.av2foundation.svg.library

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Represents a CSS selector that can be matched against [SvgElement] instances.
 */
@SvgLib
@Serializable
sealed class CssSelector {

    /**
     * Match the given [SvgElement] against this CSS selector and return true if it matches.
     */
    abstract fun match(element: SvgElement): Boolean

    /**
     * Selector that matches based on ID.
     */
    @Serializable
    @SerialName("id")
    class CssIdSelector(val id: String) : CssSelector() {
        override fun match(element: SvgElement): Boolean {
            // Plain string equality, so the match is exact and case-sensitive.
            return element.id == id
        }
    }

    /**
     * Selector that matches based on class name.
     */
    @Serializable
    @SerialName("class")
    class CssClassSelector(val className: String) : CssSelector() {
        override fun match(element: SvgElement): Boolean {
            return element.classList.contains(className)
        }
    }

    /**
     * Selector that matches when [CssSelector.match] returns true for any of [selectors].
     */
    @Serializable
    @SerialName("or")
    class CssOrSelector(val selectors: List<CssSelector>) : CssSelector() {
        override fun match(element: SvgElement): Boolean {
            // An empty list never matches, and evaluation stops at the first selector that
            // matches.
            return selectors.any { selector -> selector.match(element) }
        }
    }

    /**
     * Selector that always matches.
     */
    @Serializable
    @SerialName("star")
    object CssStarSelector : CssSelector() {
        /**
         * Matches every element it is tested against, so its properties reach all of them.
         */
        override fun match(element: SvgElement): Boolean = true
    }

    /**
     * Placeholder for all unsupported selectors; never matches.
     */
    @Serializable
    @SerialName("unsupported")
    object CssUnsupportedSelector : CssSelector() {
        /**
         * Any rule carrying this selector styles no element.
         */
        override fun match(element: SvgElement): Boolean = false
    }
}
