/*
 * A key function that ignores its item and always returns null.
 */
package com.ixlebex.elephant.compose.toolbar

object FillToolbarDataNullKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
