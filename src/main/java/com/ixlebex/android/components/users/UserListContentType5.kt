/*
 * Returns null for every index once items[index] is read.
 */
package com.ixlebex.android.components.users

internal class UserListContentType5(
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
