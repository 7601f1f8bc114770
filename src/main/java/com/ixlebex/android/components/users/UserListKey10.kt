/*
 * Returns key(index, items[index]), so each key depends on both position and item.
 */
package com.ixlebex.android.components.users

internal class UserListKey10(
    private val key: (index: Int, item: Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
