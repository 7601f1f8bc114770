package com.ixlebex.android.helpers

/**
 * List tag types: ordered (OL) and unordered (UL), as HtmlListTagHandler tracks them.
 */
internal enum class TagType {
    OL, UL
}
