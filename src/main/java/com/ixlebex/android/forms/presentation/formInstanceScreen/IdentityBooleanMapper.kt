/*
 * Returns its Boolean argument unchanged, as a (Boolean) -> Boolean function.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen

private object IdentityBooleanMapper : (Boolean) -> Boolean {

    override operator fun invoke(hasChanges: Boolean) = hasChanges
}
