/*
 * Builds a key by passing the index and its item to key.
 */
package com.ixlebex.android.components.users

internal class UserListKey7(
    private val key: (index: Int, item: Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
