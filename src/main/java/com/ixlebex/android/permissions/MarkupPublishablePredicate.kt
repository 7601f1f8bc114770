/*
 * True only when the list holds "annotations.pushMaster"; empty lists give false.
 */
package com.ixlebex.android.permissions

internal object MarkupPublishablePredicate : (List<String>) -> Boolean {
    override fun invoke(it: List<String>): Boolean {
        return "annotations.pushMaster" in it
    }
}
