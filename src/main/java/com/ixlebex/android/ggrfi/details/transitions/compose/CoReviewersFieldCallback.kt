/*
 * A string callback that ignores its argument and does nothing.
 */
package com.ixlebex.android.ggrfi.details.transitions.compose

internal object CoReviewersFieldCallback : (String) -> Unit {

    override fun invoke(it: String) = Unit
}
