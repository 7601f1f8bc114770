/*
 * Forwards a Boolean to the fragment's double-tap setting as a callback.
 */
package com.ixlebex.android.sheets

private class DoubleTapEnabledSetter(private val fragment: AcsSheetFragment): (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        fragment.setDoubleTapEnabled(value)
    }
}
