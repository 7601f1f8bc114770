/*
 * Builds a list key from the index and items[index] through the key function.
 */
package com.ixlebex.android.components.users

internal class UserListKey1(
    private val key: (index: Int, item: Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
