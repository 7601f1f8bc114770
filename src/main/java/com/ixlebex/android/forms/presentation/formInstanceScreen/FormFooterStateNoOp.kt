/*
 * A stateless callback that does nothing, shared as a single instance.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen

object FormFooterStateNoOp: () -> Unit {
    override operator fun invoke() {}
}
