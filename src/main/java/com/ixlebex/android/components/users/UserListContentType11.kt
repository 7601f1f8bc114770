/*
 * Returns null as the content type of every index after reading items[index].
 */
package com.ixlebex.android.components.users

internal class UserListContentType11(
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
