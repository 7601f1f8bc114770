/*
 * Returns the string unchanged, as the CharSequence that this function type must yield.
 */
package com.ixlebex.android.components.issues

private object NavigationBundleTextTransform : Function1<String, CharSequence> {
    override fun invoke(it: String): CharSequence {
        return it
    }
}
