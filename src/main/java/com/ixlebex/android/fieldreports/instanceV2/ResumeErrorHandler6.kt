/*
 * Passes each error it receives to the fragment's onError handler.
 */
package com.ixlebex.android.fieldreports.instanceV2

internal class ResumeErrorHandler6(private val fragment: FormInstanceFragment) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) = fragment.onError(throwable)
}
