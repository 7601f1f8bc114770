package com.ixlebex.android.helpers

/**
 * List tag types: ordered (OL) and unordered (UL).
 */
private enum class TagType {
    /**
     * Private, so it can be used only within this file.
     */
    OL, UL
}
