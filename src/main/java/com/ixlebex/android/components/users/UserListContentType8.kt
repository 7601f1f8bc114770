/*
 * Indexes into items, which throws if out of range, then returns null.
 */
package com.ixlebex.android.components.users

internal class UserListContentType8(
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
