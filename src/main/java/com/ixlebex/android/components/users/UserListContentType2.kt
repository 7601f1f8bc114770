/*
 * Always returns null as the content type, after indexing into items.
 */
package com.ixlebex.android.components.users

internal class UserListContentType2(
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
