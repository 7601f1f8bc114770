/*
 * Wraps a no-argument callback and forwards each invocation to it unchanged.
 */
package com.ixlebex.android.ggrfi.details.transitions.compose

internal class DontIncludeAttachmentsDialogContinueClick(
    private val onContinueClick: () -> Unit
) : () -> Unit {

    override fun invoke() = onContinueClick()
}
