/*
 * A boolean callback that ignores its argument and does nothing.
 */
package com.ixlebex.android.texteditorcomponents

object EmptyBooleanAction4: (Boolean) -> Unit {
    override fun invoke(value: Boolean) = Unit
}
