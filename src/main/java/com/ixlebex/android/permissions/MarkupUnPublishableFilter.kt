/*
 * Matches permission lists holding "annotations.removeMaster" exactly; an empty list yields false.
 */
package com.ixlebex.android.permissions

internal object MarkupUnPublishableFilter : (List<String>) -> Boolean {
    override fun invoke(it: List<String>) = it.contains("annotations.removeMaster")
}
