/*
 * Turns search text into an immutable String.
 */
package com.ixlebex.android.ggrfi.log

public object SearchQueryMapper: (CharSequence) -> String {
    override fun invoke(it: CharSequence): String {
        return it.toString()
    }
}
