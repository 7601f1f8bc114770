package com.ixlebex.android.core.extensions

/**
 * Use [hasChanged] to easily determine if two instances of the same type of data class differ
 * on just a single property. First, pass in the object to be diffed via the [other] parameter.
 * Next, pass the property selector via the [selector] parameter.
 */
fun <T> T.hasChanged(other: T, selector: (T) -> Any?): Boolean {
    // Compares with equals, so selectors returning arrays compare by identity.
    return selector(this) != selector(other)
}

/**
 * Use [anyHasChanged] to easily determine if two instances of the same type of data class differ
 * on *any* property. First, pass in the object to be diffed via the [other] parameter.
 * Next, pass the properties selector via the [selectors] parameter.
 */
fun <T> T.anyHasChanged(other: T, vararg selectors: (T) -> Any?): Boolean {
    // Stops at the first differing selector; with no selectors it returns false.
    return selectors.any {
        it(this) != it(other)
    }
}

/**
 * Use [allHasChanged] to easily determine if two instances of the same type of data class differ
 * on *every* selected property. First, pass in the object to be diffed via the [other] parameter.
 * Next, pass the properties selector via the [selectors] parameter.
 */
fun <T> T.allHasChanged(other: T, vararg selectors: (T) -> Any?): Boolean {
    // With no selectors this returns true, since all() over nothing is true.
    return selectors.all {
        it(this) != it(other)
    }
}
