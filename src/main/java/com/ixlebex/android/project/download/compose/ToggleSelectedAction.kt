/*
 * Switch change handler that ignores the new checked value, so the callback receives the same
 * bound option whichever way the switch moves.
 */
package com.ixlebex.android.project.download.compose

import com.ixlebex.android.project.download.compose.DownloadOptionsViews.SelectionOptionText

internal class ToggleSelectedAction(
    private val onToggleSelected: (SelectionOptionText) -> Unit,
    private val option: SelectionOptionText
) : (Boolean) -> Unit {
    override fun invoke(@Suppress("UNUSED_PARAMETER") value: Boolean) {
        onToggleSelected(option)
    }
}
