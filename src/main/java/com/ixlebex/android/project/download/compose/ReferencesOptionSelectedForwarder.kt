/*
 * Adapts a callback that receives the bare toggled option into the screen's general result
 * callback. It does this by wrapping the option in a SelectionOptionResult before passing it on.
 */
package com.ixlebex.android.project.download.compose

import com.ixlebex.android.project.download.compose.DownloadOptionsViews.BaseOptionResult
import com.ixlebex.android.project.download.compose.DownloadOptionsViews.BaseOptionResult.SelectionOptionResult
import com.ixlebex.android.project.download.compose.DownloadOptionsViews.SelectionOptionText

/**
 * Wraps a toggled references/attachments option into a [SelectionOptionResult].
 */
internal class ReferencesOptionSelectedForwarder(
    private val onOptionSelected: (BaseOptionResult) -> Unit
) : (SelectionOptionText) -> Unit {
    override fun invoke(option: SelectionOptionText) {
        // Each toggle builds a new result object; the forwarder keeps no state between calls.
        onOptionSelected(SelectionOptionResult(option))
    }
}
