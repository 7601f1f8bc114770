/*
 * Semantics block that sets an option row's test tag to the option name in lowercase after a fixed
 * prefix, so an option named ABC gets option_selection_abc.
 */
package com.ixlebex.android.project.download.compose

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag
import com.ixlebex.android.project.download.compose.DownloadOptionsViews.SelectionOptionText

internal class ReferencesAttachmentsSelectionOptionTestTag(
    private val option: SelectionOptionText
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.testTag = "option_selection_${option.name.lowercase()}"
    }
}
