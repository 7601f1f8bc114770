/*
 * Key function that ignores its argument and always returns null.
 */
package com.ixlebex.android.issues.type

object TemplatesItemsDefaultKey : (Any?) -> Nothing? {
    override fun invoke(it: Any?): Nothing? = null
}
