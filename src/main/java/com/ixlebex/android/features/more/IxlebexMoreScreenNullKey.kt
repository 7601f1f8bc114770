/*
 * A key or content-type function that returns null for any item it is given.
 */
package com.ixlebex.android.features.more

internal object IxlebexMoreScreenNullKey : (Any?) -> Nothing? {
    override fun invoke(index: Any?): Nothing? {
        return null
    }
}
