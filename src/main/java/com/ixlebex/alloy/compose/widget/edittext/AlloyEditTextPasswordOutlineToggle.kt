/*
 * Flips the shared password-visibility state, then calls the optional trailing-icon handler, which
 * therefore already sees the flipped value.
 */
package com.ixlebex.alloy.compose.widget.edittext

import androidx.compose.runtime.MutableState

private class AlloyEditTextPasswordOutlineToggle(
    private val onTrailingIconClick: (() -> Unit)?,
    private val isPasswordVisible: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        isPasswordVisible.value = !isPasswordVisible.value
        onTrailingIconClick?.invoke()
    }
}
