/*
 * True when the list holds the constructor's permission string; empty lists give false.
 */
package com.ixlebex.android.permissions

internal class HasPermissionPredicate(private val permission: String) : (List<String>) -> Boolean {
    override fun invoke(it: List<String>): Boolean {
        return permission in it
    }
}
