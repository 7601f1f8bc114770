/*
 * Callback that first clears the current Compose focus, then resets the flag override search query
 * to an empty string.
 */
package com.ixlebex.android.features.flagoverride

import androidx.compose.ui.focus.FocusManager

class ClearFocusAndQueryAction(
    private val focusManager: FocusManager,
    private val flagOverrideMobius: FlagOverrideMobius
) : () -> Unit {
    override fun invoke() {
        focusManager.clearFocus()
        flagOverrideMobius.setQuery("")
    }
}
