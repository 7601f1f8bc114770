/*
 * Maps an index to key(index, items[index]). The index must be within items.
 */
package com.ixlebex.android.components.users

internal class UserListKey4(
    private val key: (index: Int, item: Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
